/*
 * Keeps 1365 public static int fields, one per declared name, whose values are distinct and climb
 * by exactly one per field in declaration order, from 2131951616 for the first field to 2131952980
 * for the last. Nothing in this class reads or changes them; other code names a field to get its
 * number. The fields are not final, so they are not compile-time constants. Every read fetches the
 * current value at run time, and the first such read from another class triggers this class's
 * static initialization, which assigns all 1365 values in one pass.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one. An instance made that way carries no state, so all use goes through the
 * static fields. Because no field is final, none of them can serve as a case label in a Java
 * switch, which needs constant expressions; callers must compare with if/else or use a map
 * instead.
 */
public final class StringResources {
    /**
     * Base of the whole sequence: 2131951616, which is 0x7F130000 in hexadecimal. Each later field
     * equals this base plus the number of fields declared before it, so this one is offset 0. The
     * last field is offset 1364, or 0x554. That stays well under 0xFFFF, so all 1365 values share
     * the same upper sixteen bits, 0x7F13.
     */
    public static int CronetProviderClassName = 2131951616;
    /**
     * Offset 1, giving 2131951617. Java identifiers are case-sensitive, so this capitalised name
     * and a lower-case spelling of the same word would be two unrelated fields with two different
     * numbers. The two capitalised names come before the underscore and lower-case names, matching
     * ASCII order at this point: uppercase letters (0x41–0x5A) sort before '_' (0x5F), which sorts
     * before lowercase letters (0x61–0x7A).
     */
    public static int Refresh = 2131951617;
    /**
     * A leading underscore is a legal start for a Java identifier as long as more characters
     * follow. A lone underscore is reserved from Java 9 on. The five underscore-prefixed names
     * that follow run from 2131951618 to 2131951622.
     */
    public static int _ad_advertisement = 2131951618;
    /**
     * The two "part" fields take neighbouring values, 2131951619 and 2131951620. Nothing ties them
     * together beyond that adjacency. If a field were inserted between them and the one-step
     * pattern kept, every value after the insertion point would shift up by one.
     */
    public static int _ad_part_1_of_2 = 2131951619;
    public static int _ad_part_2_of_2 = 2131951620;
    public static int _ad_sponsored = 2131951621;
    public static int _close = 2131951622;
    public static int _nova_ad = 2131951623;
    public static int _nova_skip = 2131951624;
    public static int a_great_start = 2131951625;
    /**
     * The 27 fields with the abc_ prefix take 2131951626 through 2131951652, offsets 10 to 36. The
     * ordering within the block follows the characters of the names, so abc_capital_off
     * (2131951632) comes before abc_capital_on (2131951633) because "f" sorts before "n".
     */
    public static int abc_action_bar_home_description = 2131951626;
    public static int abc_action_bar_up_description = 2131951627;
    public static int abc_action_menu_overflow_description = 2131951628;
    public static int abc_action_mode_done = 2131951629;
    public static int abc_activity_chooser_view_see_all = 2131951630;
    public static int abc_activitychooserview_choose_application = 2131951631;
    public static int abc_capital_off = 2131951632;
    public static int abc_capital_on = 2131951633;
    public static int abc_menu_alt_shortcut_label = 2131951634;
    public static int abc_menu_ctrl_shortcut_label = 2131951635;
    public static int abc_menu_delete_shortcut_label = 2131951636;
    public static int abc_menu_enter_shortcut_label = 2131951637;
    public static int abc_menu_function_shortcut_label = 2131951638;
    public static int abc_menu_meta_shortcut_label = 2131951639;
    public static int abc_menu_shift_shortcut_label = 2131951640;
    public static int abc_menu_space_shortcut_label = 2131951641;
    public static int abc_menu_sym_shortcut_label = 2131951642;
    public static int abc_prepend_shortcut_label = 2131951643;
    public static int abc_search_hint = 2131951644;
    public static int abc_searchview_description_clear = 2131951645;
    public static int abc_searchview_description_query = 2131951646;
    public static int abc_searchview_description_search = 2131951647;
    public static int abc_searchview_description_submit = 2131951648;
    public static int abc_searchview_description_voice = 2131951649;
    public static int abc_shareactionprovider_share_with = 2131951650;
    public static int abc_shareactionprovider_share_with_application = 2131951651;
    public static int abc_toolbar_collapse_description = 2131951652;
    /**
     * Offset 37, giving 2131951653. The three "about" names are separate ints, 2131951653 to
     * 2131951655. The longer names are not derived from the shorter one at run time; each value
     * comes only from its own initializer.
     */
    public static int about = 2131951653;
    public static int about_description = 2131951654;
    public static int about_version_name = 2131951655;
    public static int accept = 2131951656;
    public static int achievement = 2131951657;
    public static int ad_loading_text = 2131951658;
    public static int add_note = 2131951659;
    public static int afternoon_verse_alarm = 2131951660;
    public static int all = 2131951661;
    public static int all_book = 2131951662;
    public static int all_books_finish = 2131951663;
    public static int all_testament_short = 2131951664;
    public static int allow = 2131951665;
    public static int amen = 2131951666;
    public static int amen_detail_tips = 2131951667;
    public static int amen_perfect_week_tip = 2131951668;
    public static int androidx_compose_foundation_autofill = 2131951669;
    public static int androidx_compose_ui_autofill = 2131951670;
    public static int androidx_startup = 2131951671;
    public static int angry = 2131951672;
    public static int anxious = 2131951673;
    /**
     * app_name (2131951674) and app_name_app (2131951675) differ by one like every neighbouring
     * pair. Sharing a prefix gives no relationship in code, so changing one value does not affect
     * the other.
     */
    public static int app_name = 2131951674;
    public static int app_name_app = 2131951675;
    public static int app_store_name = 2131951676;
    public static int app_store_url = 2131951677;
    public static int appbar_scrolling_view_behavior = 2131951678;
    /**
     * The eleven fields sharing the prefix that starts here span 2131951679 to 2131951689.
     * Counting check: 2131951689 − 2131951679 + 1 = 11. This agrees with the one-step rule, with
     * no gaps or repeats inside the run.
     */
    public static int applovin_agree_message = 2131951679;
    public static int applovin_alt_privacy_policy_text = 2131951680;
    public static int applovin_continue_button_text = 2131951681;
    public static int applovin_creative_debugger_disabled_text = 2131951682;
    public static int applovin_creative_debugger_no_ads_text = 2131951683;
    public static int applovin_list_item_image_description = 2131951684;
    public static int applovin_pp_and_tos_title = 2131951685;
    public static int applovin_pp_title = 2131951686;
    public static int applovin_privacy_policy_text = 2131951687;
    public static int applovin_terms_of_service_text = 2131951688;
    public static int applovin_terms_of_use_text = 2131951689;
    public static int aps_mraid_close_button = 2131951690;
    public static int asset_statements = 2131951691;
    public static int audio_detail = 2131951692;
    public static int audio_for_today = 2131951693;
    public static int audio_loading_wait = 2131951694;
    public static int audio_speed = 2131951695;
    public static int audio_timer = 2131951696;
    public static int awarded_medals = 2131951697;
    public static int back = 2131951698;
    public static int be_with_god = 2131951699;
    public static int bedtime_verse_alarm = 2131951700;
    public static int bible = 2131951701;
    public static int bible_audio_order_play = 2131951702;
    public static int bible_audio_single_loop = 2131951703;
    public static int bible_read_end_tips = 2131951704;
    public static int bible_read_middle_tips = 2131951705;
    public static int bible_reader = 2131951706;
    public static int bible_reader_detail_tips = 2131951707;
    /**
     * These two fields are separate ids, 2131951708 for the "more" form and 2131951709 for the
     * "one" form. Nothing here links them, so any choice between them based on a count must be
     * made by whatever code reads these fields.
     */
    public static int bible_search_result_count_more = 2131951708;
    public static int bible_search_result_count_one = 2131951709;
    public static int bible_study_progress = 2131951710;
    /**
     * The run of 51 fields that starts here spans 2131951711 to 2131951761, offsets 95 to 145. It
     * is the second-largest prefix block in the class, after the tt_ block.
     */
    public static int bigo_ad_about_app_default = 2131951711;
    public static int bigo_ad_click_to_try = 2131951712;
    public static int bigo_ad_comment_num_text = 2131951713;
    public static int bigo_ad_cta_default = 2131951714;
    public static int bigo_ad_cta_download_default = 2131951715;
    public static int bigo_ad_description_default = 2131951716;
    public static int bigo_ad_double_video_choose_video = 2131951717;
    public static int bigo_ad_double_video_count_down = 2131951718;
    public static int bigo_ad_download_num_text = 2131951719;
    public static int bigo_ad_feedback_copied = 2131951720;
    public static int bigo_ad_feedback_copy_ad_id = 2131951721;
    public static int bigo_ad_feedback_copy_link = 2131951722;
    public static int bigo_ad_feedback_hide_ads = 2131951723;
    public static int bigo_ad_feedback_link_copied = 2131951724;
    public static int bigo_ad_feedback_rec_rule = 2131951725;
    public static int bigo_ad_feedback_report_ads = 2131951726;
    public static int bigo_ad_feedback_user_privacy = 2131951727;
    public static int bigo_ad_feedback_why_this_ad = 2131951728;
    public static int bigo_ad_form_agree = 2131951729;
    public static int bigo_ad_form_cancel = 2131951730;
    public static int bigo_ad_form_privacy_content = 2131951731;
    public static int bigo_ad_form_privacy_notice = 2131951732;
    public static int bigo_ad_form_question_hint = 2131951733;
    public static int bigo_ad_form_submit = 2131951734;
    public static int bigo_ad_form_warning = 2131951735;
    public static int bigo_ad_ic_application = 2131951736;
    public static int bigo_ad_ic_blank = 2131951737;
    public static int bigo_ad_ic_everyone = 2131951738;
    public static int bigo_ad_ic_recommended = 2131951739;
    public static int bigo_ad_ic_web = 2131951740;
    public static int bigo_ad_interaction_jump_hint = 2131951741;
    public static int bigo_ad_interaction_shake = 2131951742;
    public static int bigo_ad_interaction_slide = 2131951743;
    public static int bigo_ad_interaction_twist = 2131951744;
    public static int bigo_ad_link_copied = 2131951745;
    public static int bigo_ad_lose_reward = 2131951746;
    public static int bigo_ad_multi_img_more_text = 2131951747;
    public static int bigo_ad_resume = 2131951748;
    public static int bigo_ad_skip = 2131951749;
    public static int bigo_ad_skip_video = 2131951750;
    public static int bigo_ad_splash_skip = 2131951751;
    public static int bigo_ad_splash_skip_after = 2131951752;
    public static int bigo_ad_tag = 2131951753;
    public static int bigo_ad_tag_back = 2131951754;
    public static int bigo_ad_tag_close = 2131951755;
    public static int bigo_ad_tag_forward = 2131951756;
    public static int bigo_ad_tag_progressbar = 2131951757;
    public static int bigo_ad_tag_title = 2131951758;
    public static int bigo_ad_title_default = 2131951759;
    public static int bigo_ad_webview_loading = 2131951760;
    public static int bigo_ad_word_icon_guid = 2131951761;
    /**
     * Offset 146, giving 2131951762. The book-related names that follow keep stepping by one.
     * book_finished is 2131951763 and books_finished is 2131951770: the plural form is its own
     * field seven places later, not a computed variant.
     */
    public static int book = 2131951762;
    public static int book_finished = 2131951763;
    public static int book_in_progress = 2131951764;
    public static int book_with_count = 2131951765;
    public static int bookmark = 2131951766;
    public static int bookmark_delete_confirmation = 2131951767;
    public static int bookmark_succeed = 2131951768;
    public static int bookmarks = 2131951769;
    public static int books_finished = 2131951770;
    public static int books_in_progress = 2131951771;
    public static int bottom_sheet_behavior = 2131951772;
    public static int bottom_view_behavior = 2131951773;
    public static int bottom_view_layout_behavior = 2131951774;
    public static int bottomsheet_action_collapse = 2131951775;
    public static int bottomsheet_action_expand = 2131951776;
    public static int bottomsheet_action_expand_halfway = 2131951777;
    public static int bottomsheet_drag_handle_content_description = 2131951778;
    public static int browser_hostname_content_description = 2131951779;
    public static int brvah_app_name = 2131951780;
    public static int brvah_load_end = 2131951781;
    public static int brvah_load_failed = 2131951782;
    public static int brvah_loading = 2131951783;
    public static int btn_browser_backward_content_description = 2131951784;
    public static int btn_browser_close_content_description = 2131951785;
    public static int btn_browser_forward_content_description = 2131951786;
    public static int btn_browser_open_content_description = 2131951787;
    public static int btn_browser_refresh_content_description = 2131951788;
    /**
     * The seven call_notification_ fields run 2131951789 to 2131951795. The "answer" names come
     * first and "screening" last because the block follows the character order of the suffixes.
     */
    public static int call_notification_answer_action = 2131951789;
    public static int call_notification_answer_video_action = 2131951790;
    public static int call_notification_decline_action = 2131951791;
    public static int call_notification_hang_up_action = 2131951792;
    public static int call_notification_incoming_text = 2131951793;
    public static int call_notification_ongoing_text = 2131951794;
    public static int call_notification_screening_text = 2131951795;
    /**
     * The three campaign_ fields keep camel-case suffixes exactly as written, and they hold
     * 2131951796 to 2131951798. References must match that capitalisation, since campaign_appname
     * would be a different identifier.
     */
    public static int campaign_appName = 2131951796;
    public static int campaign_iconUrl = 2131951797;
    public static int campaign_imageUrl = 2131951798;
    public static int cancel = 2131951799;
    public static int change_mood = 2131951800;
    public static int change_remind_tips = 2131951801;
    public static int chapter = 2131951802;
    public static int chapters = 2131951803;
    /**
     * The three character_counter_ fields hold 2131951804 to 2131951806. "content_description"
     * sorts before "overflowed_content_description", which sorts before "pattern", so they appear
     * in that order.
     */
    public static int character_counter_content_description = 2131951804;
    public static int character_counter_overflowed_content_description = 2131951805;
    public static int character_counter_pattern = 2131951806;
    public static int choose_a_book = 2131951807;
    public static int clear_cache = 2131951808;
    public static int clear_cache_success = 2131951809;
    public static int clear_text_end_icon_content_description = 2131951810;
    public static int click_to_set_alarm = 2131951811;
    public static int close = 2131951812;
    public static int close_button_description = 2131951813;
    public static int close_card_votes = 2131951814;
    public static int close_drawer = 2131951815;
    public static int close_sheet = 2131951816;
    public static int close_the_timer = 2131951817;
    public static int collector = 2131951818;
    public static int collector_detail_tips = 2131951819;
    public static int com_crashlytics_android_build_id = 2131951820;
    /**
     * The 23 fields sharing the prefix that starts here span 2131951821 to 2131951843. The check
     * 2131951843 − 2131951821 + 1 = 23 confirms there are no gaps.
     */
    public static int com_facebook_device_auth_instructions = 2131951821;
    public static int com_facebook_image_download_unknown_error = 2131951822;
    public static int com_facebook_internet_permission_error_message = 2131951823;
    public static int com_facebook_internet_permission_error_title = 2131951824;
    public static int com_facebook_like_button_liked = 2131951825;
    public static int com_facebook_like_button_not_liked = 2131951826;
    public static int com_facebook_loading = 2131951827;
    public static int com_facebook_loginview_cancel_action = 2131951828;
    public static int com_facebook_loginview_log_in_button = 2131951829;
    public static int com_facebook_loginview_log_in_button_continue = 2131951830;
    public static int com_facebook_loginview_log_in_button_long = 2131951831;
    public static int com_facebook_loginview_log_out_action = 2131951832;
    public static int com_facebook_loginview_log_out_button = 2131951833;
    public static int com_facebook_loginview_logged_in_as = 2131951834;
    public static int com_facebook_loginview_logged_in_using_facebook = 2131951835;
    public static int com_facebook_send_button_text = 2131951836;
    public static int com_facebook_share_button_text = 2131951837;
    public static int com_facebook_smart_device_instructions = 2131951838;
    public static int com_facebook_smart_device_instructions_or = 2131951839;
    public static int com_facebook_smart_login_confirmation_cancel = 2131951840;
    public static int com_facebook_smart_login_confirmation_continue_as = 2131951841;
    public static int com_facebook_smart_login_confirmation_title = 2131951842;
    public static int com_facebook_tooltip_default = 2131951843;
    public static int com_moloco_sdk_xenoss_player_learn_more = 2131951844;
    public static int com_moloco_sdk_xenoss_player_skip = 2131951845;
    /**
     * The 18 common_ fields take 2131951846 through 2131951863. The block closes with
     * common_open_on_phone (2131951861) and the two common_signin_ names, so the longest shared
     * sub-prefix ends three fields before the block does.
     */
    public static int common_google_play_services_enable_button = 2131951846;
    public static int common_google_play_services_enable_text = 2131951847;
    public static int common_google_play_services_enable_title = 2131951848;
    public static int common_google_play_services_install_button = 2131951849;
    public static int common_google_play_services_install_text = 2131951850;
    public static int common_google_play_services_install_title = 2131951851;
    public static int common_google_play_services_notification_channel_name = 2131951852;
    public static int common_google_play_services_notification_ticker = 2131951853;
    public static int common_google_play_services_unknown_issue = 2131951854;
    public static int common_google_play_services_unsupported_text = 2131951855;
    public static int common_google_play_services_update_button = 2131951856;
    public static int common_google_play_services_update_text = 2131951857;
    public static int common_google_play_services_update_title = 2131951858;
    public static int common_google_play_services_updating_text = 2131951859;
    public static int common_google_play_services_wear_update_text = 2131951860;
    public static int common_open_on_phone = 2131951861;
    public static int common_signin_button_text = 2131951862;
    public static int common_signin_button_text_long = 2131951863;
    public static int completed_today = 2131951864;
    public static int confirm = 2131951865;
    public static int confirm_close = 2131951866;
    public static int confirm_your_purchase = 2131951867;
    public static int congrats = 2131951868;
    public static int connection_with_god = 2131951869;
    public static int content_copied = 2131951870;
    public static int content_info_icon = 2131951871;
    /**
     * continue_t (2131951872) and continue_text (2131951873) are distinct fields one apart. A
     * reference that drops or adds the trailing characters silently picks the other number rather
     * than failing, because both names exist.
     */
    public static int continue_t = 2131951872;
    public static int continue_text = 2131951873;
    public static int copy = 2131951874;
    public static int copy_toast_msg = 2131951875;
    public static int created_date = 2131951876;
    public static int cta_app_icon_image = 2131951877;
    public static int cta_overlay_button_text = 2131951878;
    public static int custom_cta_ad_customisation_label = 2131951879;
    public static int custom_cta_button = 2131951880;
    /**
     * Offset 265, giving 2131951881. daily, daily_devotion and daily_reminder are three
     * consecutive, independent values.
     */
    public static int daily = 2131951881;
    public static int daily_devotion = 2131951882;
    public static int daily_reminder = 2131951883;
    public static int dark_mode = 2131951884;
    public static int data_sync = 2131951885;
    public static int data_sync_fail = 2131951886;
    public static int data_sync_success = 2131951887;
    /**
     * The seven weekday fields are in alphabetical order of the day name, not week order. Friday
     * is 2131951888, Monday 2131951889, Saturday 2131951890, Sunday 2131951891, Thursday
     * 2131951892, Tuesday 2131951893 and Wednesday 2131951894. Code that maps a weekday index to
     * one of these must look each field up by name. Adding an index to the first value gives a
     * wrong day: Monday plus one yields Saturday's number.
     */
    public static int date_friday_short = 2131951888;
    public static int date_monday_short = 2131951889;
    public static int date_saturday_short = 2131951890;
    public static int date_sunday_short = 2131951891;
    public static int date_thursday_short = 2131951892;
    public static int date_tuesday_short = 2131951893;
    public static int date_wednesday_short = 2131951894;
    public static int day_1_finished = 2131951895;
    public static int day_streak = 2131951896;
    public static int days_plan = 2131951897;
    /**
     * debug (2131951898) sorts before the debugger_ names (2131951899 to 2131951902) because a
     * shorter name that is a prefix of a longer one comes first in character order.
     */
    public static int debug = 2131951898;
    public static int debugger_destroy = 2131951899;
    public static int debugger_lack_of_placement_hint = 2131951900;
    public static int debugger_load_ad = 2131951901;
    public static int debugger_placement_helper_text = 2131951902;
    public static int default_error_message = 2131951903;
    public static int default_popup_window_title = 2131951904;
    public static int default_web_client_id = 2131951905;
    public static int defaults = 2131951906;
    public static int define_roundedimageview = 2131951907;
    public static int delete = 2131951908;
    public static int delete_account = 2131951909;
    public static int delete_account_confirm_message = 2131951910;
    public static int delete_account_confirm_title = 2131951911;
    public static int delete_account_fail = 2131951912;
    public static int delete_account_message = 2131951913;
    public static int delete_account_success = 2131951914;
    /**
     * delete_failed is 2131951915. The delete_ names span 2131951908 to 2131951918, each its own
     * value.
     */
    public static int delete_failed = 2131951915;
    public static int delete_in_bulk = 2131951916;
    public static int delete_this_note = 2131951917;
    public static int deleting = 2131951918;
    public static int desc_download = 2131951919;
    public static int desc_next_day = 2131951920;
    public static int desc_previous_day = 2131951921;
    public static int devotion = 2131951922;
    public static int discard = 2131951923;
    public static int discard_edits = 2131951924;
    public static int dod_list_devotions = 2131951925;
    public static int done = 2131951926;
    /**
     * The field is spelled donwload_failed and holds 2131951927. References must use that exact
     * spelling, because download_failed is not declared in this class.
     */
    public static int donwload_failed = 2131951927;
    public static int download = 2131951928;
    public static int download_audio = 2131951929;
    public static int download_now = 2131951930;
    public static int downloaded_all_audio = 2131951931;
    public static int downloading = 2131951932;
    public static int downloads = 2131951933;
    public static int dp_name = 2131951934;
    public static int dropdown_menu = 2131951935;
    public static int dv_option_dark_text = 2131951936;
    public static int dv_option_text_size = 2131951937;
    public static int dv_option_transparent_background = 2131951938;
    /**
     * The dyAction_, dyEffect_ and dyStrategy_ fields, 17 in all, hold 2131951939 to 2131951955.
     * The uppercase letter after "dy" sorts A before E before S, which fixes the order of the
     * three groups.
     */
    public static int dyAction_getClick = 2131951939;
    public static int dyAction_getLogicClick = 2131951940;
    public static int dyAction_getLongClick = 2131951941;
    public static int dyAction_getMove = 2131951942;
    public static int dyAction_getWobble = 2131951943;
    public static int dyEffect_getCountDown = 2131951944;
    public static int dyEffect_getVisible = 2131951945;
    public static int dyEffect_getVisibleParam = 2131951946;
    public static int dyEffect_getWobble = 2131951947;
    public static int dyStrategy_feedback = 2131951948;
    public static int dyStrategy_getActivity = 2131951949;
    public static int dyStrategy_getClose = 2131951950;
    public static int dyStrategy_getDeeplink = 2131951951;
    public static int dyStrategy_getDownload = 2131951952;
    public static int dyStrategy_notice = 2131951953;
    public static int dyStrategy_permissionInfo = 2131951954;
    public static int dyStrategy_privateAddress = 2131951955;
    public static int edited_date = 2131951956;
    public static int edited_time = 2131951957;
    /**
     * The two enable_alram_ fields are spelled with "alram" and hold 2131951958 and 2131951959.
     * enable_prayer_alram follows two places later at 2131951961.
     */
    public static int enable_alram_receive_text = 2131951958;
    public static int enable_alram_receive_title = 2131951959;
    public static int enable_persistent_activity_bar = 2131951960;
    public static int enable_prayer_alram = 2131951961;
    public static int end_of_chapter = 2131951962;
    public static int error_a11y_label = 2131951963;
    public static int error_icon_content_description = 2131951964;
    public static int evening_devotional = 2131951965;
    public static int evening_verse_alarm = 2131951966;
    /**
     * The twenty excitation_ fields follow character order, not numeric order. excitation_1 is
     * 2131951967, excitation_10 is 2131951968, excitation_19 is 2131951977, excitation_2 is
     * 2131951978 and excitation_20 is 2131951979. A value for a given n cannot be computed as
     * excitation_1 + n − 1. For n = 2 that formula gives 2131951968, which belongs to
     * excitation_10.
     */
    public static int excitation_1 = 2131951967;
    public static int excitation_10 = 2131951968;
    public static int excitation_11 = 2131951969;
    public static int excitation_12 = 2131951970;
    public static int excitation_13 = 2131951971;
    public static int excitation_14 = 2131951972;
    public static int excitation_15 = 2131951973;
    public static int excitation_16 = 2131951974;
    public static int excitation_17 = 2131951975;
    public static int excitation_18 = 2131951976;
    public static int excitation_19 = 2131951977;
    public static int excitation_2 = 2131951978;
    public static int excitation_20 = 2131951979;
    public static int excitation_3 = 2131951980;
    public static int excitation_4 = 2131951981;
    public static int excitation_5 = 2131951982;
    public static int excitation_6 = 2131951983;
    public static int excitation_7 = 2131951984;
    public static int excitation_8 = 2131951985;
    public static int excitation_9 = 2131951986;
    /**
     * Offset 371, giving 2131951987. This single name separates the excitation_ run from the exo_
     * run that follows.
     */
    public static int exit_and_sync = 2131951987;
    /**
     * The 54 exo_ fields span 2131951988 to 2131952041. The value 2131952000, reached partway
     * through, has no special role. It is just offset 384 from the base, like any other step in
     * the sequence.
     */
    public static int exo_controls_cc_disabled_description = 2131951988;
    public static int exo_controls_cc_enabled_description = 2131951989;
    public static int exo_controls_custom_playback_speed = 2131951990;
    public static int exo_controls_fastforward_description = 2131951991;
    public static int exo_controls_fullscreen_enter_description = 2131951992;
    public static int exo_controls_fullscreen_exit_description = 2131951993;
    public static int exo_controls_hide = 2131951994;
    public static int exo_controls_next_description = 2131951995;
    public static int exo_controls_overflow_hide_description = 2131951996;
    public static int exo_controls_overflow_show_description = 2131951997;
    public static int exo_controls_pause_description = 2131951998;
    public static int exo_controls_play_description = 2131951999;
    public static int exo_controls_playback_speed = 2131952000;
    public static int exo_controls_previous_description = 2131952001;
    public static int exo_controls_repeat_all_description = 2131952002;
    public static int exo_controls_repeat_off_description = 2131952003;
    public static int exo_controls_repeat_one_description = 2131952004;
    public static int exo_controls_rewind_description = 2131952005;
    public static int exo_controls_seek_bar_description = 2131952006;
    public static int exo_controls_settings_description = 2131952007;
    public static int exo_controls_show = 2131952008;
    public static int exo_controls_shuffle_off_description = 2131952009;
    public static int exo_controls_shuffle_on_description = 2131952010;
    public static int exo_controls_stop_description = 2131952011;
    public static int exo_controls_time_placeholder = 2131952012;
    public static int exo_controls_vr_description = 2131952013;
    public static int exo_download_completed = 2131952014;
    public static int exo_download_description = 2131952015;
    public static int exo_download_downloading = 2131952016;
    public static int exo_download_failed = 2131952017;
    public static int exo_download_notification_channel_name = 2131952018;
    public static int exo_download_paused = 2131952019;
    public static int exo_download_paused_for_network = 2131952020;
    public static int exo_download_paused_for_wifi = 2131952021;
    public static int exo_download_removing = 2131952022;
    public static int exo_item_list = 2131952023;
    public static int exo_track_bitrate = 2131952024;
    public static int exo_track_mono = 2131952025;
    public static int exo_track_resolution = 2131952026;
    public static int exo_track_role_alternate = 2131952027;
    public static int exo_track_role_closed_captions = 2131952028;
    public static int exo_track_role_commentary = 2131952029;
    public static int exo_track_role_supplementary = 2131952030;
    public static int exo_track_selection_auto = 2131952031;
    public static int exo_track_selection_none = 2131952032;
    public static int exo_track_selection_title_audio = 2131952033;
    public static int exo_track_selection_title_text = 2131952034;
    public static int exo_track_selection_title_video = 2131952035;
    public static int exo_track_stereo = 2131952036;
    public static int exo_track_surround = 2131952037;
    public static int exo_track_surround_5_point_1 = 2131952038;
    public static int exo_track_surround_7_point_1 = 2131952039;
    public static int exo_track_unknown = 2131952040;
    public static int exo_track_unknown_name = 2131952041;
    /**
     * Offset 426, giving 2131952042. The following names take consecutive values up to the next
     * prefix run.
     */
    public static int expand_button_title = 2131952042;
    public static int explanation = 2131952043;
    public static int exposed_dropdown_menu_content_description = 2131952044;
    public static int eyes_protection_mode = 2131952045;
    public static int fab_transformation_scrim_behavior = 2131952046;
    public static int fab_transformation_sheet_behavior = 2131952047;
    public static int facebook = 2131952048;
    public static int facebook_app_id = 2131952049;
    public static int facebook_client_token = 2131952050;
    public static int failed = 2131952051;
    public static int faith = 2131952052;
    public static int faith_achievement = 2131952053;
    public static int faith_achievement_toast_tips = 2131952054;
    public static int fallback_menu_item_copy_link = 2131952055;
    public static int fallback_menu_item_open_in_browser = 2131952056;
    public static int fallback_menu_item_share_link = 2131952057;
    public static int favorites = 2131952058;
    public static int fcm_fallback_notification_channel_label = 2131952059;
    public static int fearful = 2131952060;
    public static int feedback = 2131952061;
    public static int feedback_form = 2131952062;
    public static int female_voice = 2131952063;
    public static int find_new_plan = 2131952064;
    public static int find_new_version = 2131952065;
    public static int find_plans_empty = 2131952066;
    public static int find_plans_title = 2131952067;
    public static int finished_daily_plan = 2131952068;
    public static int firebase_database_url = 2131952069;
    public static int first_mark_chapter_tips = 2131952070;
    /**
     * The ten float_notification_title fields also follow character order. title1 is 2131952071,
     * title10 is 2131952072, title2 is 2131952073, and title9 is 2131952080. Indexing by number
     * therefore has to go through each named field; title1 + n − 1 would return title10 when n is
     * 2.
     */
    public static int float_notification_title1 = 2131952071;
    public static int float_notification_title10 = 2131952072;
    public static int float_notification_title2 = 2131952073;
    public static int float_notification_title3 = 2131952074;
    public static int float_notification_title4 = 2131952075;
    public static int float_notification_title5 = 2131952076;
    public static int float_notification_title6 = 2131952077;
    public static int float_notification_title7 = 2131952078;
    public static int float_notification_title8 = 2131952079;
    public static int float_notification_title9 = 2131952080;
    public static int float_window_guide_app_name = 2131952081;
    /**
     * The three free_mode_level_ fields hold 2131952082 to 2131952084, with "complete" before
     * "failed" before "title".
     */
    public static int free_mode_level_complete_content = 2131952082;
    public static int free_mode_level_failed_content = 2131952083;
    public static int free_mode_level_title = 2131952084;
    public static int from = 2131952085;
    /**
     * These two names mix lower case and camel case after an underscore and hold 2131952086 and
     * 2131952087. They are ordinary fields like the rest, with no different handling.
     */
    public static int ga_trackingId = 2131952086;
    public static int gcm_defaultSenderId = 2131952087;
    public static int generic_verse_not_available_in_this_version = 2131952088;
    public static int go = 2131952089;
    public static int go_premiun = 2131952090;
    public static int god_be_with_you = 2131952091;
    public static int god_be_with_you_amen = 2131952092;
    public static int god_be_with_you_new = 2131952093;
    public static int god_bless_you = 2131952094;
    public static int google_api_key = 2131952095;
    public static int google_app_id = 2131952096;
    public static int google_crash_reporting_api_key = 2131952097;
    public static int google_storage_bucket = 2131952098;
    public static int gospel_spreader = 2131952099;
    public static int gospel_spreader_detail_tips = 2131952100;
    public static int happy = 2131952101;
    public static int has_been_copied = 2131952102;
    public static int has_not_begin = 2131952103;
    public static int have_not_install_facebook = 2131952104;
    public static int have_not_install_twitter = 2131952105;
    public static int hello_world = 2131952106;
    public static int help_center = 2131952107;
    public static int help_loading_failed = 2131952108;
    public static int help_no_internet = 2131952109;
    public static int hide_bottom_view_on_scroll_behavior = 2131952110;
    public static int highlight_color = 2131952111;
    public static int highlight_succeed = 2131952112;
    public static int highlights = 2131952113;
    public static int home = 2131952114;
    public static int home_daily_quiz_title = 2131952115;
    public static int home_devotion_unavailable_today = 2131952116;
    public static int home_night_prayer_countdown = 2131952117;
    public static int home_plan_completed_today = 2131952118;
    public static int home_plan_continue = 2131952119;
    public static int home_plan_day_progress = 2131952120;
    public static int home_plan_select_empty = 2131952121;
    public static int home_plan_start = 2131952122;
    public static int home_plan_title = 2131952123;
    public static int home_quiz_correct_see_answer = 2131952124;
    public static int home_quiz_unavailable_today = 2131952125;
    public static int home_quiz_wrong_see_answer = 2131952126;
    public static int home_select_plan = 2131952127;
    public static int home_tile_bible = 2131952128;
    public static int home_tile_search = 2131952129;
    public static int home_today_completed = 2131952130;
    public static int hottest = 2131952131;
    /**
     * hour_1 is 2131952132 and hour_2 is 2131952133. With single-digit suffixes, character order
     * and numeric order agree, so in this pair the value does rise with the number.
     */
    public static int hour_1 = 2131952132;
    public static int hour_2 = 2131952133;
    public static int how_are_you_feeling_today = 2131952134;
    public static int i_understand = 2131952135;
    /**
     * The eleven ia_ fields take 2131952136 through 2131952146. The ia_skip_rewarded_dialog_ names
     * sit inside the run at 2131952137 to 2131952140.
     */
    public static int ia_ad_identifier = 2131952136;
    public static int ia_skip_rewarded_dialog_close_button = 2131952137;
    public static int ia_skip_rewarded_dialog_keep_watching = 2131952138;
    public static int ia_skip_rewarded_dialog_sub_title = 2131952139;
    public static int ia_skip_rewarded_dialog_title = 2131952140;
    public static int ia_str_video_error = 2131952141;
    public static int ia_video_app_info_text = 2131952142;
    public static int ia_video_before_skip_format = 2131952143;
    public static int ia_video_install_now_text = 2131952144;
    public static int ia_video_instant_install_text = 2131952145;
    public static int ia_video_skip_text = 2131952146;
    public static int icon_content_description = 2131952147;
    public static int in_progress = 2131952148;
    public static int indeterminate = 2131952149;
    public static int info_icon_view_description = 2131952150;
    public static int inspiration = 2131952151;
    public static int intent_text = 2131952152;
    public static int intent_title = 2131952153;
    public static int item_view_role_description = 2131952154;
    /**
     * The nine jigsaw_ fields hold 2131952155 to 2131952163. "collect" names come first and
     * "unstart" names last.
     */
    public static int jigsaw_collect_text = 2131952155;
    public static int jigsaw_collect_title = 2131952156;
    public static int jigsaw_countdown_button = 2131952157;
    public static int jigsaw_finished_content = 2131952158;
    public static int jigsaw_freemode_button = 2131952159;
    public static int jigsaw_freemode_title = 2131952160;
    public static int jigsaw_progressing_content = 2131952161;
    public static int jigsaw_unstart_content = 2131952162;
    public static int jigsaw_unstart_title = 2131952163;
    public static int journey = 2131952164;
    public static int judge_false = 2131952165;
    public static int judge_true = 2131952166;
    public static int just_now = 2131952167;
    public static int just_take_a_look = 2131952168;
    public static int keep_plan_and_study = 2131952169;
    public static int kjv_bible = 2131952170;
    public static int late_evening_verse_alarm = 2131952171;
    public static int later = 2131952172;
    public static int learn_more = 2131952173;
    public static int learn_more_default_content_desc = 2131952174;
    public static int learn_more_icon_default = 2131952175;
    /**
     * The nine library_roundedimageview_ fields hold 2131952176 to 2131952184. Their camel-case
     * suffixes must be referenced exactly as written.
     */
    public static int library_roundedimageview_author = 2131952176;
    public static int library_roundedimageview_authorWebsite = 2131952177;
    public static int library_roundedimageview_isOpenSource = 2131952178;
    public static int library_roundedimageview_libraryDescription = 2131952179;
    public static int library_roundedimageview_libraryName = 2131952180;
    public static int library_roundedimageview_libraryVersion = 2131952181;
    public static int library_roundedimageview_libraryWebsite = 2131952182;
    public static int library_roundedimageview_licenseId = 2131952183;
    public static int library_roundedimageview_repositoryLink = 2131952184;
    public static int life = 2131952185;
    public static int like = 2131952186;
    public static int listening = 2131952187;
    public static int loading = 2131952188;
    public static int loading_dot = 2131952189;
    public static int loading_more = 2131952190;
    public static int log_in_with_facebook = 2131952191;
    public static int log_in_with_google = 2131952192;
    public static int login_failed = 2131952193;
    public static int login_forbidden = 2131952194;
    public static int login_in_on_another_device_tips = 2131952195;
    public static int lost = 2131952196;
    public static int love_bible_app = 2131952197;
    /**
     * The 17 m3_ fields span 2131952198 to 2131952214. They sort before the m3c_ names that follow
     * because "m3_" compares '_' (0x5F) against 'c' (0x63), and 0x5F is smaller.
     */
    public static int m3_exceed_max_badge_text_suffix = 2131952198;
    public static int m3_loading_indicator_content_description = 2131952199;
    public static int m3_ref_typeface_brand_medium = 2131952200;
    public static int m3_ref_typeface_brand_regular = 2131952201;
    public static int m3_ref_typeface_plain_medium = 2131952202;
    public static int m3_ref_typeface_plain_regular = 2131952203;
    public static int m3_sys_motion_easing_emphasized = 2131952204;
    public static int m3_sys_motion_easing_emphasized_accelerate = 2131952205;
    public static int m3_sys_motion_easing_emphasized_decelerate = 2131952206;
    public static int m3_sys_motion_easing_emphasized_path_data = 2131952207;
    public static int m3_sys_motion_easing_legacy = 2131952208;
    public static int m3_sys_motion_easing_legacy_accelerate = 2131952209;
    public static int m3_sys_motion_easing_legacy_decelerate = 2131952210;
    public static int m3_sys_motion_easing_linear = 2131952211;
    public static int m3_sys_motion_easing_standard = 2131952212;
    public static int m3_sys_motion_easing_standard_accelerate = 2131952213;
    public static int m3_sys_motion_easing_standard_decelerate = 2131952214;
    /**
     * The 66 m3c_ fields span 2131952215 to 2131952280, offsets 599 to 664. The date picker names,
     * the time picker names and the remaining names each form contiguous stretches inside the run.
     */
    public static int m3c_bottom_sheet_collapse_description = 2131952215;
    public static int m3c_bottom_sheet_dismiss_description = 2131952216;
    public static int m3c_bottom_sheet_drag_handle_description = 2131952217;
    public static int m3c_bottom_sheet_expand_description = 2131952218;
    public static int m3c_bottom_sheet_pane_title = 2131952219;
    public static int m3c_date_input_headline = 2131952220;
    public static int m3c_date_input_headline_description = 2131952221;
    public static int m3c_date_input_invalid_for_pattern = 2131952222;
    public static int m3c_date_input_invalid_not_allowed = 2131952223;
    public static int m3c_date_input_invalid_year_range = 2131952224;
    public static int m3c_date_input_label = 2131952225;
    public static int m3c_date_input_no_input_description = 2131952226;
    public static int m3c_date_input_title = 2131952227;
    public static int m3c_date_picker_headline = 2131952228;
    public static int m3c_date_picker_headline_description = 2131952229;
    public static int m3c_date_picker_navigate_to_year_description = 2131952230;
    public static int m3c_date_picker_no_selection_description = 2131952231;
    public static int m3c_date_picker_scroll_to_earlier_years = 2131952232;
    public static int m3c_date_picker_scroll_to_later_years = 2131952233;
    public static int m3c_date_picker_switch_to_calendar_mode = 2131952234;
    public static int m3c_date_picker_switch_to_day_selection = 2131952235;
    public static int m3c_date_picker_switch_to_input_mode = 2131952236;
    public static int m3c_date_picker_switch_to_next_month = 2131952237;
    public static int m3c_date_picker_switch_to_previous_month = 2131952238;
    public static int m3c_date_picker_switch_to_year_selection = 2131952239;
    public static int m3c_date_picker_title = 2131952240;
    public static int m3c_date_picker_today_description = 2131952241;
    public static int m3c_date_picker_year_picker_pane_title = 2131952242;
    public static int m3c_date_range_input_invalid_range_input = 2131952243;
    public static int m3c_date_range_input_title = 2131952244;
    public static int m3c_date_range_picker_day_in_range = 2131952245;
    public static int m3c_date_range_picker_end_headline = 2131952246;
    public static int m3c_date_range_picker_scroll_to_next_month = 2131952247;
    public static int m3c_date_range_picker_scroll_to_previous_month = 2131952248;
    public static int m3c_date_range_picker_start_headline = 2131952249;
    public static int m3c_date_range_picker_title = 2131952250;
    public static int m3c_dialog = 2131952251;
    public static int m3c_dropdown_menu_collapsed = 2131952252;
    public static int m3c_dropdown_menu_expanded = 2131952253;
    public static int m3c_dropdown_menu_toggle = 2131952254;
    public static int m3c_floating_toolbar_collapse = 2131952255;
    public static int m3c_floating_toolbar_expand = 2131952256;
    public static int m3c_search_bar_search = 2131952257;
    public static int m3c_snackbar_dismiss = 2131952258;
    public static int m3c_snackbar_pane_title = 2131952259;
    public static int m3c_suggestions_available = 2131952260;
    /**
     * m3c_time_input_dialog_title is 2131952261. The m3c_time_picker_ names follow at 2131952262
     * through 2131952276.
     */
    public static int m3c_time_input_dialog_title = 2131952261;
    public static int m3c_time_picker_am = 2131952262;
    public static int m3c_time_picker_dialog_title = 2131952263;
    public static int m3c_time_picker_hour = 2131952264;
    public static int m3c_time_picker_hour_24h_suffix = 2131952265;
    public static int m3c_time_picker_hour_selection = 2131952266;
    public static int m3c_time_picker_hour_suffix = 2131952267;
    public static int m3c_time_picker_hour_text_field = 2131952268;
    public static int m3c_time_picker_minute = 2131952269;
    public static int m3c_time_picker_minute_selection = 2131952270;
    public static int m3c_time_picker_minute_suffix = 2131952271;
    public static int m3c_time_picker_minute_text_field = 2131952272;
    public static int m3c_time_picker_period_toggle_description = 2131952273;
    public static int m3c_time_picker_pm = 2131952274;
    public static int m3c_time_picker_toggle_keyboard = 2131952275;
    public static int m3c_time_picker_toggle_touch = 2131952276;
    public static int m3c_tooltip_long_press_label = 2131952277;
    public static int m3c_tooltip_pane_description = 2131952278;
    public static int m3c_wide_navigation_rail_close_rail = 2131952279;
    public static int m3c_wide_navigation_rail_pane_title = 2131952280;
    /**
     * The six mSplashData_ fields, 2131952281 to 2131952286, come after the m3c_ names and before
     * "male_voice". '3' (0x33) sorts before 'S' (0x53), which sorts before 'a' (0x61).
     */
    public static int mSplashData_setAdClickText = 2131952281;
    public static int mSplashData_setAppInfo = 2131952282;
    public static int mSplashData_setCountDownText = 2131952283;
    public static int mSplashData_setLogoImage = 2131952284;
    public static int mSplashData_setLogoText = 2131952285;
    public static int mSplashData_setNoticeImage = 2131952286;
    public static int male_voice = 2131952287;
    public static int mark_as_read = 2131952288;
    public static int mark_delete_tips = 2131952289;
    public static int marks = 2131952290;
    /**
     * The 22 material_ fields take 2131952291 through 2131952312. The material_timepicker_ group
     * closes the run at 2131952306 to 2131952312.
     */
    public static int material_clock_display_divider = 2131952291;
    public static int material_clock_toggle_content_description = 2131952292;
    public static int material_hour_24h_suffix = 2131952293;
    public static int material_hour_selection = 2131952294;
    public static int material_hour_suffix = 2131952295;
    public static int material_minute_selection = 2131952296;
    public static int material_minute_suffix = 2131952297;
    public static int material_motion_easing_accelerated = 2131952298;
    public static int material_motion_easing_decelerated = 2131952299;
    public static int material_motion_easing_emphasized = 2131952300;
    public static int material_motion_easing_linear = 2131952301;
    public static int material_motion_easing_standard = 2131952302;
    public static int material_slider_range_end = 2131952303;
    public static int material_slider_range_start = 2131952304;
    public static int material_slider_value = 2131952305;
    public static int material_timepicker_am = 2131952306;
    public static int material_timepicker_clock_mode_description = 2131952307;
    public static int material_timepicker_hour = 2131952308;
    public static int material_timepicker_minute = 2131952309;
    public static int material_timepicker_pm = 2131952310;
    public static int material_timepicker_select_time = 2131952311;
    public static int material_timepicker_text_input_mode_description = 2131952312;
    /**
     * The 43 fields sharing the prefix that starts here span 2131952313 to 2131952355, offsets 697
     * to 739. There are three sub-groups: eleven feedback names, then seventeen download-notify
     * names, then the reward and splash names.
     */
    public static int mbridge_cm_feedback_btn_text = 2131952313;
    public static int mbridge_cm_feedback_dialog_close_close = 2131952314;
    public static int mbridge_cm_feedback_dialog_close_submit = 2131952315;
    public static int mbridge_cm_feedback_dialog_content_fraud = 2131952316;
    public static int mbridge_cm_feedback_dialog_content_misleading = 2131952317;
    public static int mbridge_cm_feedback_dialog_content_not_play = 2131952318;
    public static int mbridge_cm_feedback_dialog_content_other = 2131952319;
    public static int mbridge_cm_feedback_dialog_content_por_violence = 2131952320;
    public static int mbridge_cm_feedback_dialog_content_sound_problems = 2131952321;
    public static int mbridge_cm_feedback_dialog_privacy_des = 2131952322;
    public static int mbridge_cm_feedback_dialog_submit_notice = 2131952323;
    public static int mbridge_cm_feedback_dialog_title = 2131952324;
    public static int mbridge_download_notify_cancel = 2131952325;
    public static int mbridge_download_notify_continue = 2131952326;
    public static int mbridge_download_notify_download_failed = 2131952327;
    public static int mbridge_download_notify_download_finish_to_install = 2131952328;
    public static int mbridge_download_notify_download_interrupt = 2131952329;
    public static int mbridge_download_notify_downloading = 2131952330;
    public static int mbridge_download_notify_ins = 2131952331;
    public static int mbridge_download_notify_ins_progress_des = 2131952332;
    public static int mbridge_download_notify_network_error = 2131952333;
    public static int mbridge_download_notify_open = 2131952334;
    public static int mbridge_download_notify_open_progress_des = 2131952335;
    public static int mbridge_download_notify_pause = 2131952336;
    public static int mbridge_download_notify_prefix_download = 2131952337;
    public static int mbridge_download_notify_prefix_pause = 2131952338;
    public static int mbridge_download_notify_start_download = 2131952339;
    public static int mbridge_download_notify_update_finish_to_install = 2131952340;
    public static int mbridge_download_notify_update_package = 2131952341;
    public static int mbridge_reward_appdesc = 2131952342;
    public static int mbridge_reward_apptitle = 2131952343;
    public static int mbridge_reward_clickable_cta_btntext = 2131952344;
    public static int mbridge_reward_endcard_ad = 2131952345;
    public static int mbridge_reward_endcard_vast_notice = 2131952346;
    public static int mbridge_reward_heat_count_unit = 2131952347;
    public static int mbridge_reward_install = 2131952348;
    public static int mbridge_reward_video_view_reward_time_complete = 2131952349;
    public static int mbridge_reward_video_view_reward_time_left = 2131952350;
    public static int mbridge_reward_video_view_reward_time_left_skip_time = 2131952351;
    public static int mbridge_reward_viewed_text_str = 2131952352;
    public static int mbridge_splash_count_time_can_skip = 2131952353;
    public static int mbridge_splash_count_time_can_skip_not = 2131952354;
    public static int mbridge_splash_count_time_can_skip_s = 2131952355;
    /**
     * Offset 740, giving 2131952356. This one-field prefix sits between the block above and "me".
     */
    public static int mc2_snackbar_pane_title = 2131952356;
    public static int me = 2131952357;
    /**
     * The next two fields (2131952358 and 2131952359) sit between "me" and "message" even though
     * their names sort after "message". Declaration order therefore does not strictly follow the
     * names. Only the one-step rise in values holds throughout, so code must not look a name up by
     * assuming its alphabetical position.
     */
    public static int minovex_push_channel_id = 2131952358;
    public static int minovex_push_channel_name = 2131952359;
    /**
     * Offset 744, giving 2131952360. The sequence carries on unbroken after the two out-of-order
     * fields above; the value step ignores name order.
     */
    public static int message = 2131952360;
    public static int midday_verse_alarm = 2131952361;
    public static int min = 2131952362;
    public static int mins = 2131952363;
    public static int mins_ago = 2131952364;
    public static int moloco_sponsored = 2131952365;
    public static int monthly = 2131952366;
    public static int mood = 2131952367;
    public static int more = 2131952368;
    public static int more_features = 2131952369;
    public static int morning = 2131952370;
    public static int morning_alarm_error = 2131952371;
    public static int morning_devotional = 2131952372;
    public static int morning_prayer = 2131952373;
    public static int morning_prayer_alarm = 2131952374;
    public static int morning_prayers = 2131952375;
    public static int morning_prayers_detail_tips = 2131952376;
    public static int morning_verse_alarm = 2131952377;
    /**
     * The 66 mtrl_ fields span 2131952378 to 2131952443. The mtrl_picker_ names alone take 39 of
     * them, 2131952395 to 2131952433.
     */
    public static int mtrl_badge_numberless_content_description = 2131952378;
    public static int mtrl_button_collapsed_content_description = 2131952379;
    public static int mtrl_button_expanded_content_description = 2131952380;
    public static int mtrl_checkbox_button_icon_path_checked = 2131952381;
    public static int mtrl_checkbox_button_icon_path_group_name = 2131952382;
    public static int mtrl_checkbox_button_icon_path_indeterminate = 2131952383;
    public static int mtrl_checkbox_button_icon_path_name = 2131952384;
    public static int mtrl_checkbox_button_path_checked = 2131952385;
    public static int mtrl_checkbox_button_path_group_name = 2131952386;
    public static int mtrl_checkbox_button_path_name = 2131952387;
    public static int mtrl_checkbox_button_path_unchecked = 2131952388;
    public static int mtrl_checkbox_state_description_checked = 2131952389;
    public static int mtrl_checkbox_state_description_indeterminate = 2131952390;
    public static int mtrl_checkbox_state_description_unchecked = 2131952391;
    public static int mtrl_chip_close_icon_content_description = 2131952392;
    public static int mtrl_exceed_max_badge_number_content_description = 2131952393;
    public static int mtrl_exceed_max_badge_number_suffix = 2131952394;
    public static int mtrl_picker_a11y_next_month = 2131952395;
    public static int mtrl_picker_a11y_prev_month = 2131952396;
    public static int mtrl_picker_announce_current_range_selection = 2131952397;
    public static int mtrl_picker_announce_current_selection = 2131952398;
    public static int mtrl_picker_announce_current_selection_none = 2131952399;
    public static int mtrl_picker_cancel = 2131952400;
    public static int mtrl_picker_confirm = 2131952401;
    public static int mtrl_picker_date_header_selected = 2131952402;
    public static int mtrl_picker_date_header_title = 2131952403;
    public static int mtrl_picker_date_header_unselected = 2131952404;
    public static int mtrl_picker_day_of_week_column_header = 2131952405;
    public static int mtrl_picker_end_date_description = 2131952406;
    public static int mtrl_picker_invalid_format = 2131952407;
    public static int mtrl_picker_invalid_format_example = 2131952408;
    public static int mtrl_picker_invalid_format_use = 2131952409;
    public static int mtrl_picker_invalid_range = 2131952410;
    public static int mtrl_picker_navigate_to_current_year_description = 2131952411;
    public static int mtrl_picker_navigate_to_year_description = 2131952412;
    public static int mtrl_picker_out_of_range = 2131952413;
    public static int mtrl_picker_range_header_only_end_selected = 2131952414;
    public static int mtrl_picker_range_header_only_start_selected = 2131952415;
    public static int mtrl_picker_range_header_selected = 2131952416;
    public static int mtrl_picker_range_header_title = 2131952417;
    public static int mtrl_picker_range_header_unselected = 2131952418;
    public static int mtrl_picker_save = 2131952419;
    public static int mtrl_picker_start_date_description = 2131952420;
    public static int mtrl_picker_text_input_date_hint = 2131952421;
    public static int mtrl_picker_text_input_date_range_end_hint = 2131952422;
    public static int mtrl_picker_text_input_date_range_start_hint = 2131952423;
    public static int mtrl_picker_text_input_day_abbr = 2131952424;
    public static int mtrl_picker_text_input_month_abbr = 2131952425;
    public static int mtrl_picker_text_input_year_abbr = 2131952426;
    public static int mtrl_picker_today_description = 2131952427;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131952428;
    public static int mtrl_picker_toggle_to_day_selection = 2131952429;
    public static int mtrl_picker_toggle_to_text_input_mode = 2131952430;
    public static int mtrl_picker_toggle_to_year_selection = 2131952431;
    public static int mtrl_picker_toggled_to_day_selection = 2131952432;
    public static int mtrl_picker_toggled_to_year_selection = 2131952433;
    /**
     * The eight mtrl_switch_ fields hold 2131952434 to 2131952441. They are followed by the two
     * mtrl_timepicker_ fields, 2131952442 and 2131952443, which end the mtrl_ run.
     */
    public static int mtrl_switch_thumb_group_name = 2131952434;
    public static int mtrl_switch_thumb_path_checked = 2131952435;
    public static int mtrl_switch_thumb_path_morphing = 2131952436;
    public static int mtrl_switch_thumb_path_name = 2131952437;
    public static int mtrl_switch_thumb_path_pressed = 2131952438;
    public static int mtrl_switch_thumb_path_unchecked = 2131952439;
    public static int mtrl_switch_track_decoration_path = 2131952440;
    public static int mtrl_switch_track_path = 2131952441;
    public static int mtrl_timepicker_cancel = 2131952442;
    public static int mtrl_timepicker_confirm = 2131952443;
    public static int mute_button = 2131952444;
    public static int my_plans_new = 2131952445;
    public static int native_body = 2131952446;
    public static int native_headline = 2131952447;
    public static int native_media_view = 2131952448;
    public static int nav_rail_collapsed_a11y_label = 2131952449;
    public static int nav_rail_expanded_a11y_label = 2131952450;
    public static int navigation_menu = 2131952451;
    public static int network_error = 2131952452;
    public static int new_study_way = 2131952453;
    public static int new_study_way_detail_tips = 2131952454;
    public static int new_t = 2131952455;
    /**
     * new_test (2131952456), new_testament (2131952457) and new_testament_short (2131952458) are
     * three separate ids, not derived from each other. The old_ names further down follow the same
     * pattern at 2131952521 to 2131952523.
     */
    public static int new_test = 2131952456;
    public static int new_testament = 2131952457;
    public static int new_testament_short = 2131952458;
    public static int next = 2131952459;
    public static int next_prayer = 2131952460;
    public static int night = 2131952461;
    public static int night_alarm_error = 2131952462;
    public static int night_mode = 2131952463;
    public static int night_notification_content_1 = 2131952464;
    public static int night_notification_title_1 = 2131952465;
    public static int night_prayer = 2131952466;
    public static int night_prayer_alarm = 2131952467;
    public static int night_prayers = 2131952468;
    public static int night_prayers_detail_tips = 2131952469;
    /**
     * Offset 854, giving 2131952470. The no_ names that follow run to no_record at 2131952482.
     */
    public static int no = 2131952470;
    public static int no_bible_search_result = 2131952471;
    public static int no_bookmarks_yet = 2131952472;
    public static int no_content = 2131952473;
    public static int no_external_browser_found = 2131952474;
    public static int no_favorite_verse_yet = 2131952475;
    public static int no_highlights_yet = 2131952476;
    public static int no_items_match_filter = 2131952477;
    public static int no_notes_yet = 2131952478;
    public static int no_plans_found = 2131952479;
    public static int no_plans_join = 2131952480;
    public static int no_progress_yet = 2131952481;
    public static int no_record = 2131952482;
    public static int non_contiguous_bm = 2131952483;
    public static int non_contiguous_note = 2131952484;
    public static int not_now = 2131952485;
    public static int not_selected = 2131952486;
    public static int not_set = 2131952487;
    public static int note = 2131952488;
    public static int note_succeed = 2131952489;
    public static int notes = 2131952490;
    /**
     * With single-digit suffixes, the seven notification_content_ fields follow numeric order:
     * notification_content_n equals 2131952490 + n. For example, n = 3 gives 2131952493. The title
     * fields below follow the same rule with 2131952500 + n, so n = 7 gives 2131952507.
     */
    public static int notification_content_1 = 2131952491;
    public static int notification_content_2 = 2131952492;
    public static int notification_content_3 = 2131952493;
    public static int notification_content_4 = 2131952494;
    public static int notification_content_5 = 2131952495;
    public static int notification_content_6 = 2131952496;
    public static int notification_content_7 = 2131952497;
    /**
     * The three notification_sound_ fields hold 2131952498 to 2131952500. Because they sit between
     * the content and title runs, the title formula starts at 2131952500 and not at 2131952497.
     */
    public static int notification_sound_bell = 2131952498;
    public static int notification_sound_church_bell = 2131952499;
    public static int notification_sound_hallelujah = 2131952500;
    public static int notification_title_1 = 2131952501;
    public static int notification_title_2 = 2131952502;
    public static int notification_title_3 = 2131952503;
    public static int notification_title_4 = 2131952504;
    public static int notification_title_5 = 2131952505;
    public static int notification_title_6 = 2131952506;
    public static int notification_title_7 = 2131952507;
    public static int notifications_permission_confirm = 2131952508;
    public static int notifications_permission_decline = 2131952509;
    public static int notifications_permission_title = 2131952510;
    public static int obtained_on_date = 2131952511;
    /**
     * The eight offline_ fields take 2131952512 through 2131952519. The offline_opt_in_ names are
     * the last four.
     */
    public static int offline_dialog_image_description = 2131952512;
    public static int offline_dialog_text = 2131952513;
    public static int offline_notification_title = 2131952514;
    public static int offline_notification_title_with_advertiser = 2131952515;
    public static int offline_opt_in_confirm = 2131952516;
    public static int offline_opt_in_decline = 2131952517;
    public static int offline_opt_in_message = 2131952518;
    public static int offline_opt_in_title = 2131952519;
    public static int ok = 2131952520;
    public static int old_test = 2131952521;
    public static int old_testament = 2131952522;
    public static int old_testament_short = 2131952523;
    public static int old_usage_of = 2131952524;
    public static int older_user_tips = 2131952525;
    public static int open_app_button_description = 2131952526;
    public static int open_app_custom_button_description = 2131952527;
    public static int open_daily_verse_reminder = 2131952528;
    public static int open_in_browser = 2131952529;
    /**
     * The four fields with this prefix hold 2131952530 to 2131952533, with the close button name
     * first and the title last.
     */
    public static int openwrap_skip_dialog_close_btn = 2131952530;
    public static int openwrap_skip_dialog_message = 2131952531;
    public static int openwrap_skip_dialog_resume_btn = 2131952532;
    public static int openwrap_skip_dialog_title = 2131952533;
    public static int opt_out_tip = 2131952534;
    public static int other = 2131952535;
    public static int over_draw_tip_content = 2131952536;
    public static int over_draw_tip_title = 2131952537;
    public static int over_draw_tip_verse = 2131952538;
    /**
     * password_toggle_content_description (2131952539) comes before the four path_password_ names
     * (2131952540 to 2131952543), since "pas" sorts before "pat".
     */
    public static int password_toggle_content_description = 2131952539;
    public static int path_password_eye = 2131952540;
    public static int path_password_eye_mask_strike_through = 2131952541;
    public static int path_password_eye_mask_visible = 2131952542;
    public static int path_password_strike_through = 2131952543;
    public static int peaceful = 2131952544;
    public static int pending_medals = 2131952545;
    public static int per_month = 2131952546;
    public static int perfect_week = 2131952547;
    public static int perfect_week_detail_tips = 2131952548;
    public static int persistent_cta_description = 2131952549;
    public static int pious_week = 2131952550;
    public static int pious_week_detail_tips = 2131952551;
    public static int plan_alarm = 2131952552;
    public static int plan_complete_day = 2131952553;
    public static int plan_notification_title_1 = 2131952554;
    public static int please_finish_previous_day = 2131952555;
    public static int please_rate_plan = 2131952556;
    public static int please_sign_in = 2131952557;
    public static int please_upgrade = 2131952558;
    /**
     * The six pob_ fields hold 2131952559 to 2131952564.
     */
    public static int pob_app_icon_description = 2131952559;
    public static int pob_continue_to_app = 2131952560;
    public static int pob_forward_button_description = 2131952561;
    public static int pob_loading_progress_description = 2131952562;
    public static int pob_open_store_button_text = 2131952563;
    public static int pob_openwrap_install_button_title = 2131952564;
    public static int podcast = 2131952565;
    public static int podcast_desc = 2131952566;
    public static int pp = 2131952567;
    public static int pray = 2131952568;
    public static int pray_now = 2131952569;
    public static int prayer = 2131952570;
    public static int prayers = 2131952571;
    /**
     * This name keeps a camel-case middle part and a _key suffix. It is still only an int like the
     * rest, 2131952572, and it must be referenced with that exact capitalisation.
     */
    public static int pref_selectedVerseBgColor_key = 2131952572;
    public static int preference_copied = 2131952573;
    public static int privacy_policy = 2131952574;
    public static int privacy_policy_content = 2131952575;
    public static int privacy_preference = 2131952576;
    public static int privacy_statement = 2131952577;
    public static int progress = 2131952578;
    public static int project_id = 2131952579;
    public static int protect_your_eyes = 2131952580;
    /**
     * The eight purchase_ fields take 2131952581 through 2131952588. purchase_android_description
     * and purchase_android_description_new are separate values, 2131952581 and 2131952582.
     */
    public static int purchase_android_description = 2131952581;
    public static int purchase_android_description_new = 2131952582;
    public static int purchase_android_title = 2131952583;
    public static int purchase_failed = 2131952584;
    public static int purchase_have_subscription = 2131952585;
    public static int purchase_item = 2131952586;
    public static int purchase_now = 2131952587;
    public static int purchase_price = 2131952588;
    public static int push_guide_system_11_1 = 2131952589;
    public static int push_guide_system_11_2 = 2131952590;
    /**
     * The nine push_mood_body_ fields hold 2131952591 to 2131952599 in alphabetical mood order,
     * from angry to weary. push_mood_other (2131952600) and push_mood_title (2131952601) follow.
     * The nine body names match, one for one, the nine standalone mood fields found elsewhere in
     * the class, but those standalone fields have unrelated values. For example, angry is
     * 2131951672.
     */
    public static int push_mood_body_angry = 2131952591;
    public static int push_mood_body_anxious = 2131952592;
    public static int push_mood_body_fearful = 2131952593;
    public static int push_mood_body_lost = 2131952594;
    public static int push_mood_body_peaceful = 2131952595;
    public static int push_mood_body_sad = 2131952596;
    public static int push_mood_body_seeking = 2131952597;
    public static int push_mood_body_thankful = 2131952598;
    public static int push_mood_body_weary = 2131952599;
    public static int push_mood_other = 2131952600;
    public static int push_mood_title = 2131952601;
    public static int push_notification = 2131952602;
    /**
     * The four push_notification test runs each follow a simple rule. desc_test_1_n is 2131952602
     * + n, desc_test_3_n is 2131952609 + n, title_test_1_n is 2131952616 + n, and title_test_3_n
     * is 2131952623 + n, for n from 1 to 7. For instance, title_test_3_5 is 2131952628.
     */
    public static int push_notification_desc_test_1_1 = 2131952603;
    public static int push_notification_desc_test_1_2 = 2131952604;
    public static int push_notification_desc_test_1_3 = 2131952605;
    public static int push_notification_desc_test_1_4 = 2131952606;
    public static int push_notification_desc_test_1_5 = 2131952607;
    public static int push_notification_desc_test_1_6 = 2131952608;
    public static int push_notification_desc_test_1_7 = 2131952609;
    public static int push_notification_desc_test_3_1 = 2131952610;
    public static int push_notification_desc_test_3_2 = 2131952611;
    public static int push_notification_desc_test_3_3 = 2131952612;
    public static int push_notification_desc_test_3_4 = 2131952613;
    public static int push_notification_desc_test_3_5 = 2131952614;
    public static int push_notification_desc_test_3_6 = 2131952615;
    public static int push_notification_desc_test_3_7 = 2131952616;
    public static int push_notification_title_test_1_1 = 2131952617;
    public static int push_notification_title_test_1_2 = 2131952618;
    public static int push_notification_title_test_1_3 = 2131952619;
    public static int push_notification_title_test_1_4 = 2131952620;
    public static int push_notification_title_test_1_5 = 2131952621;
    public static int push_notification_title_test_1_6 = 2131952622;
    public static int push_notification_title_test_1_7 = 2131952623;
    public static int push_notification_title_test_3_1 = 2131952624;
    public static int push_notification_title_test_3_2 = 2131952625;
    public static int push_notification_title_test_3_3 = 2131952626;
    public static int push_notification_title_test_3_4 = 2131952627;
    public static int push_notification_title_test_3_5 = 2131952628;
    public static int push_notification_title_test_3_6 = 2131952629;
    public static int push_notification_title_test_3_7 = 2131952630;
    public static int push_permission_guide_cancel = 2131952631;
    public static int push_permission_guide_confirm = 2131952632;
    public static int push_permission_guide_content = 2131952633;
    public static int push_permission_guide_title = 2131952634;
    public static int push_quiz_title = 2131952635;
    public static int quiz = 2131952636;
    public static int quiz_alarm = 2131952637;
    /**
     * The quiz_ names from here run 2131952638 to 2131952643. quiz and quiz_alarm come just before
     * them at 2131952636 and 2131952637.
     */
    public static int quiz_challenge_result_fail_tips = 2131952638;
    public static int quiz_notification_content_1 = 2131952639;
    public static int quiz_question = 2131952640;
    public static int quiz_reward_hint_btn = 2131952641;
    public static int quiz_reward_retry_btn = 2131952642;
    public static int quiz_reward_title = 2131952643;
    public static int quote_record_happy_tips = 2131952644;
    public static int quote_record_sad_tips = 2131952645;
    public static int range_end = 2131952646;
    public static int range_start = 2131952647;
    public static int re_login = 2131952648;
    public static int read_detail = 2131952649;
    public static int read_the_next_book = 2131952650;
    public static int read_the_next_chapter = 2131952651;
    public static int read_thoughts_and_prayer = 2131952652;
    public static int read_through_bible = 2131952653;
    public static int reading = 2131952654;
    public static int receive_the_notice = 2131952655;
    public static int recent_searches = 2131952656;
    public static int recently_obtained = 2131952657;
    /**
     * The four recentverses_ fields hold 2131952658 to 2131952661. They are kept apart from the
     * earlier just_now field (2131952167), which has its own value.
     */
    public static int recentverses_just_now = 2131952658;
    public static int recentverses_min_plural_ago = 2131952659;
    public static int recentverses_today_time = 2131952660;
    public static int recentverses_yesterday_time = 2131952661;
    public static int related_plans = 2131952662;
    public static int remove_ads = 2131952663;
    public static int remove_ads_description = 2131952664;
    public static int reset = 2131952665;
    public static int results_placeholder = 2131952666;
    public static int retry = 2131952667;
    public static int reward_timer_complete = 2131952668;
    public static int reward_timer_running = 2131952669;
    public static int rp_menuReadingPlan = 2131952670;
    public static int s1 = 2131952671;
    public static int s2 = 2131952672;
    public static int s3 = 2131952673;
    public static int s4 = 2131952674;
    public static int s5 = 2131952675;
    public static int s6 = 2131952676;
    public static int s7 = 2131952677;
    public static int sad = 2131952678;
    public static int save = 2131952679;
    public static int save_to_gallery_failed = 2131952680;
    public static int search = 2131952681;
    public static int search_history = 2131952682;
    public static int search_in_bible = 2131952683;
    public static int search_menu_title = 2131952684;
    public static int search_searching_tokens = 2131952685;
    public static int searchbar_scrolling_view_behavior = 2131952686;
    public static int searchview_clear_text_content_description = 2131952687;
    public static int searchview_navigation_content_description = 2131952688;
    public static int see_all = 2131952689;
    public static int seeking = 2131952690;
    public static int select_all = 2131952691;
    public static int select_font = 2131952692;
    public static int select_voice = 2131952693;
    public static int selected = 2131952694;
    public static int send_message_using = 2131952695;
    public static int servey_content = 2131952696;
    public static int set = 2131952697;
    public static int set_alarm = 2131952698;
    public static int setting_alarm_sound = 2131952699;
    public static int settings = 2131952700;
    public static int share = 2131952701;
    public static int side_sheet_accessibility_pane_title = 2131952702;
    public static int side_sheet_behavior = 2131952703;
    public static int sign_in = 2131952704;
    public static int sign_in_to_save_your_bible_data_permanently = 2131952705;
    public static int sign_out = 2131952706;
    public static int skip = 2131952707;
    public static int skip_ad = 2131952708;
    public static int skip_button_description = 2131952709;
    public static int snackbar_pane_title = 2131952710;
    public static int sore_eyes = 2131952711;
    /**
     * The fourteen splash_vod_n_m fields follow value = 2131952709 + 2n + m, for n from 1 to 7 and
     * m of 1 or 2. splash_vod_1_1 gives 2131952709 + 2 + 1 = 2131952712, and splash_vod_7_2 gives
     * 2131952709 + 14 + 2 = 2131952725.
     */
    public static int splash_vod_1_1 = 2131952712;
    public static int splash_vod_1_2 = 2131952713;
    public static int splash_vod_2_1 = 2131952714;
    public static int splash_vod_2_2 = 2131952715;
    public static int splash_vod_3_1 = 2131952716;
    public static int splash_vod_3_2 = 2131952717;
    public static int splash_vod_4_1 = 2131952718;
    public static int splash_vod_4_2 = 2131952719;
    public static int splash_vod_5_1 = 2131952720;
    public static int splash_vod_5_2 = 2131952721;
    public static int splash_vod_6_1 = 2131952722;
    public static int splash_vod_6_2 = 2131952723;
    public static int splash_vod_7_1 = 2131952724;
    public static int splash_vod_7_2 = 2131952725;
    public static int sponsored_text = 2131952726;
    public static int star_us_tip = 2131952727;
    public static int start = 2131952728;
    public static int start_downloading = 2131952729;
    public static int start_plan = 2131952730;
    public static int start_reading_bible = 2131952731;
    /**
     * The three state_ fields hold 2131952732 to 2131952734. state_off comes before state_on
     * because 'f' sorts before 'n'.
     */
    public static int state_empty = 2131952732;
    public static int state_off = 2131952733;
    public static int state_on = 2131952734;
    public static int status_bar_notification_info_overflow = 2131952735;
    public static int stop = 2131952736;
    public static int stop_download_audio = 2131952737;
    /**
     * The five streak_card_ fields hold 2131952738 to 2131952742, ordered back, daily, first,
     * milestone, rest.
     */
    public static int streak_card_back = 2131952738;
    public static int streak_card_daily = 2131952739;
    public static int streak_card_first = 2131952740;
    public static int streak_card_milestone = 2131952741;
    public static int streak_card_rest = 2131952742;
    public static int streak_connect = 2131952743;
    public static int streak_connect_detail_tips = 2131952744;
    /**
     * The streak_milestone_sub_ suffixes sort as text: 100 (2131952745), 14 (2131952746), 3
     * (2131952747), 30 (2131952748), 60 (2131952749), 7 (2131952750), default (2131952751). So a
     * milestone number cannot be turned into a field value by arithmetic; each must be mapped by
     * name.
     */
    public static int streak_milestone_sub_100 = 2131952745;
    public static int streak_milestone_sub_14 = 2131952746;
    public static int streak_milestone_sub_3 = 2131952747;
    public static int streak_milestone_sub_30 = 2131952748;
    public static int streak_milestone_sub_60 = 2131952749;
    public static int streak_milestone_sub_7 = 2131952750;
    public static int streak_milestone_sub_default = 2131952751;
    /**
     * The plural and singular title fields are two separate values, 2131952752 and 2131952753. Any
     * choice between them is up to the reader of these fields.
     */
    public static int streak_milestone_title_plural = 2131952752;
    public static int streak_milestone_title_singular = 2131952753;
    public static int streak_pray_now = 2131952754;
    public static int streak_push_day = 2131952755;
    public static int streak_remind_row = 2131952756;
    public static int streak_remind_see_you = 2131952757;
    public static int streak_rule_note = 2131952758;
    public static int streak_rule_title = 2131952759;
    public static int streak_start = 2131952760;
    public static int streak_today_done = 2131952761;
    public static int streak_today_ready = 2131952762;
    public static int streak_welcome_back_tips = 2131952763;
    public static int study = 2131952764;
    public static int study_alarm = 2131952765;
    public static int study_time = 2131952766;
    public static int submitting = 2131952767;
    public static int successfully_saved = 2131952768;
    public static int suggest = 2131952769;
    public static int summary_collapsed_preference_list = 2131952770;
    public static int sure = 2131952771;
    public static int survey_title = 2131952772;
    public static int switch_role = 2131952773;
    public static int sync_data = 2131952774;
    public static int system = 2131952775;
    public static int tab = 2131952776;
    public static int tap_again_to_quit = 2131952777;
    public static int tap_connect_god_every_day = 2131952778;
    public static int tap_to_continue = 2131952779;
    /**
     * The four template_ fields hold 2131952780 to 2131952783. Three of them end in _max_lines,
     * and each is just an int like the rest.
     */
    public static int template_cta_max_lines = 2131952780;
    public static int template_desc_max_lines = 2131952781;
    public static int template_percent = 2131952782;
    public static int template_title_max_lines = 2131952783;
    public static int terms_of_service = 2131952784;
    public static int text_learn_more = 2131952785;
    public static int thank_you_bless_you = 2131952786;
    public static int thankful = 2131952787;
    public static int the_alarm_is_set_success = 2131952788;
    public static int this_is_the_last_chapter = 2131952789;
    public static int time = 2131952790;
    public static int time_connected_with_god = 2131952791;
    public static int time_for_bible = 2131952792;
    public static int timer_notification_icon_description = 2131952793;
    public static int title = 2131952794;
    public static int today = 2131952795;
    public static int tooltip_description = 2131952796;
    public static int tooltip_label = 2131952797;
    public static int tos = 2131952798;
    public static int total_connect = 2131952799;
    public static int total_connect_detail_tips = 2131952800;
    public static int total_time = 2131952801;
    public static int translation_wrong = 2131952802;
    public static int trophy_collect_title = 2131952803;
    /**
     * The 132 tt_ fields span 2131952804 to 2131952935, offsets 1188 to 1319, the largest prefix
     * block in the class. tt_00_00 comes first because digits (0x30–0x39) sort before letters.
     */
    public static int tt_00_00 = 2131952804;
    public static int tt_ad_close_text = 2131952805;
    public static int tt_ad_data_error = 2131952806;
    public static int tt_ad_is_closed = 2131952807;
    public static int tt_ad_logo_txt = 2131952808;
    public static int tt_add_bad_reason = 2131952809;
    public static int tt_adslot_empty = 2131952810;
    public static int tt_adslot_id_error = 2131952811;
    public static int tt_adslot_size_empty = 2131952812;
    public static int tt_app_empty = 2131952813;
    public static int tt_bad = 2131952814;
    public static int tt_banner_ad_load_image_error = 2131952815;
    public static int tt_choose_language = 2131952816;
    public static int tt_comment_num = 2131952817;
    public static int tt_content_type = 2131952818;
    public static int tt_count_down_view = 2131952819;
    public static int tt_dislike_header_tv_back = 2131952820;
    public static int tt_dislike_header_tv_title = 2131952821;
    public static int tt_display_error = 2131952822;
    public static int tt_done = 2131952823;
    /**
     * The tt_error_ names hold 2131952824 to 2131952849. tt_feedback_ follows at 2131952850.
     */
    public static int tt_error_access_method_pass = 2131952824;
    public static int tt_error_ad_able_false_msg = 2131952825;
    public static int tt_error_ad_type = 2131952826;
    public static int tt_error_adtype_differ = 2131952827;
    public static int tt_error_apk_sign_check_error = 2131952828;
    public static int tt_error_bidding_type = 2131952829;
    public static int tt_error_code_adcount_error = 2131952830;
    public static int tt_error_code_click_event_error = 2131952831;
    public static int tt_error_device_ip = 2131952832;
    public static int tt_error_empty_content = 2131952833;
    public static int tt_error_image_size = 2131952834;
    public static int tt_error_interstitial_version = 2131952835;
    public static int tt_error_media_id = 2131952836;
    public static int tt_error_media_type = 2131952837;
    public static int tt_error_new_register_limit = 2131952838;
    public static int tt_error_origin_ad_error = 2131952839;
    public static int tt_error_package_name = 2131952840;
    public static int tt_error_redirect = 2131952841;
    public static int tt_error_request_invalid = 2131952842;
    public static int tt_error_slot_id_app_id_differ = 2131952843;
    public static int tt_error_splash_ad_type = 2131952844;
    public static int tt_error_union_os_error = 2131952845;
    public static int tt_error_union_sdk_too_old = 2131952846;
    public static int tt_error_unknow = 2131952847;
    public static int tt_error_update_version = 2131952848;
    public static int tt_error_verify_reward = 2131952849;
    public static int tt_feedback_experience_text = 2131952850;
    public static int tt_feedback_submit_text = 2131952851;
    public static int tt_feedback_thank_text = 2131952852;
    public static int tt_feel_hint = 2131952853;
    public static int tt_frequent_call_erroe = 2131952854;
    public static int tt_full_screen_skip_tx = 2131952855;
    public static int tt_good = 2131952856;
    public static int tt_init_setting_config_not_complete = 2131952857;
    public static int tt_insert_ad_load_image_error = 2131952858;
    public static int tt_lack_android_manifest_configuration = 2131952859;
    public static int tt_like_this_ad = 2131952860;
    public static int tt_list_end_tip = 2131952861;
    public static int tt_load_creative_icon_error = 2131952862;
    public static int tt_load_creative_icon_response_error = 2131952863;
    public static int tt_loading_language = 2131952864;
    public static int tt_loading_more = 2131952865;
    public static int tt_logo_cn = 2131952866;
    public static int tt_logo_en = 2131952867;
    public static int tt_more_copy_link = 2131952868;
    public static int tt_more_history = 2131952869;
    public static int tt_more_open_browser = 2131952870;
    public static int tt_more_report = 2131952871;
    public static int tt_more_retry = 2131952872;
    public static int tt_more_title = 2131952873;
    public static int tt_msgPlayable = 2131952874;
    public static int tt_multiple_ad_indicator = 2131952875;
    public static int tt_multiple_playable_next_ad_tips = 2131952876;
    public static int tt_multiple_playable_wait_tips = 2131952877;
    public static int tt_negtiveBtnBtnText = 2131952878;
    public static int tt_negtive_txt = 2131952879;
    public static int tt_net_error = 2131952880;
    public static int tt_no_ad = 2131952881;
    public static int tt_no_ad_parse = 2131952882;
    public static int tt_no_network = 2131952883;
    public static int tt_not_bad = 2131952884;
    public static int tt_other_reason = 2131952885;
    public static int tt_parse_fail = 2131952886;
    public static int tt_postiveBtnText = 2131952887;
    public static int tt_postiveBtnTextPlayable = 2131952888;
    public static int tt_postive_txt = 2131952889;
    public static int tt_privacy_title = 2131952890;
    /**
     * The tt_render_ names from the next field hold 2131952892 to 2131952898, preceded by
     * 2131952891 here.
     */
    public static int tt_reder_ad_load_timeout = 2131952891;
    public static int tt_render_diff_template_invalid = 2131952892;
    public static int tt_render_fail_meta_invalid = 2131952893;
    public static int tt_render_fail_template_parse_error = 2131952894;
    public static int tt_render_fail_timeout = 2131952895;
    public static int tt_render_fail_unknown = 2131952896;
    public static int tt_render_main_template_invalid = 2131952897;
    public static int tt_render_render_parse_error = 2131952898;
    public static int tt_report_this_ad = 2131952899;
    public static int tt_request_body_error = 2131952900;
    public static int tt_request_pb_error = 2131952901;
    public static int tt_reward_feedback = 2131952902;
    public static int tt_reward_full_skip = 2131952903;
    public static int tt_reward_msg = 2131952904;
    public static int tt_reward_screen_skip_tx = 2131952905;
    public static int tt_ror_code_show_event_error = 2131952906;
    public static int tt_select_reason = 2131952907;
    public static int tt_skip_ad_time_text = 2131952908;
    public static int tt_slide_up_3d = 2131952909;
    /**
     * The tt_splash_ names hold 2131952910 to 2131952921. The longest name, ending in _style_17,
     * is 2131952921.
     */
    public static int tt_splash_ad_load_image_error = 2131952910;
    public static int tt_splash_brush_mask_hint = 2131952911;
    public static int tt_splash_brush_mask_title = 2131952912;
    public static int tt_splash_cache_expired_error = 2131952913;
    public static int tt_splash_cache_parse_error = 2131952914;
    public static int tt_splash_default_click_shake = 2131952915;
    public static int tt_splash_not_have_cache_error = 2131952916;
    public static int tt_splash_rock_text = 2131952917;
    public static int tt_splash_rock_top_text = 2131952918;
    public static int tt_splash_wriggle_text = 2131952919;
    public static int tt_splash_wriggle_top_text = 2131952920;
    public static int tt_splash_wriggle_top_text_style_17 = 2131952921;
    public static int tt_suggestion_commit = 2131952922;
    public static int tt_sys_error = 2131952923;
    public static int tt_template_load_fail = 2131952924;
    public static int tt_text_privacy_app_version = 2131952925;
    public static int tt_text_privacy_development = 2131952926;
    public static int tt_try_now = 2131952927;
    public static int tt_video_bytesize = 2131952928;
    public static int tt_video_dial_phone = 2131952929;
    public static int tt_video_download_apk = 2131952930;
    public static int tt_video_mobile_go_detail = 2131952931;
    public static int tt_video_retry_des_txt = 2131952932;
    public static int tt_video_without_wifi_tips = 2131952933;
    public static int tt_wap_empty = 2131952934;
    public static int tt_web_title_default = 2131952935;
    public static int turn_off = 2131952936;
    public static int twitter = 2131952937;
    public static int unmute_button = 2131952938;
    public static int upgrade_app_content = 2131952939;
    public static int use_dimens = 2131952940;
    /**
     * These two names begin with a letter followed by a digit, which Java allows anywhere except
     * as the first character. They hold 2131952941 and 2131952942.
     */
    public static int v7_preference_off = 2131952941;
    public static int v7_preference_on = 2131952942;
    public static int verse = 2131952943;
    public static int verse_about_mood = 2131952944;
    public static int verse_address = 2131952945;
    public static int verse_alarm_note = 2131952946;
    /**
     * verse_of_the_day (2131952947) and verse_of_today (2131952948) are adjacent but unrelated
     * values.
     */
    public static int verse_of_the_day = 2131952947;
    public static int verse_of_today = 2131952948;
    public static int version_error_opening = 2131952949;
    public static int view_details = 2131952950;
    public static int vod_copyright = 2131952951;
    public static int volume_off_description = 2131952952;
    public static int volume_on_description = 2131952953;
    public static int watch_again = 2131952954;
    public static int watermark_label_prefix = 2131952955;
    public static int wd_retry = 2131952956;
    public static int weary = 2131952957;
    public static int week_challenge_tip1 = 2131952958;
    public static int week_challenge_tip2 = 2131952959;
    public static int weekly = 2131952960;
    public static int welcome_to_bible = 2131952961;
    public static int well_done = 2131952962;
    /**
     * With single-digit suffixes, widget_n equals 2131952962 + n. widget_1 is 2131952963 and
     * widget_4 is 2131952966.
     */
    public static int widget_1 = 2131952963;
    public static int widget_2 = 2131952964;
    public static int widget_3 = 2131952965;
    public static int widget_4 = 2131952966;
    public static int yes = 2131952967;
    public static int you_are_great = 2131952968;
    public static int you_can_find_the_file = 2131952969;
    /**
     * The three you_have_finished_ fields hold 2131952970 to 2131952972. The singular and plural
     * forms are separate values.
     */
    public static int you_have_finished_1_prayer = 2131952970;
    public static int you_have_finished_plan = 2131952971;
    public static int you_have_finished_prayers = 2131952972;
    public static int you_have_not_collection_any_devotion = 2131952973;
    public static int you_have_not_collection_any_verse = 2131952974;
    public static int you_made_it = 2131952975;
    public static int you_re_great = 2131952976;
    /**
     * The last four fields hold 2131952977 to 2131952980. The final value, offset 1364
     * (0x7F130554), leaves 2147483647 − 2131952980 = 15530667 before int overflow. Continuing the
     * one-step pattern past the end of the class therefore stays within int range for a very large
     * number of new fields.
     */
    public static int zmaticoo_ad_close_reason_not_interested_short = 2131952977;
    public static int zmaticoo_ad_close_reason_title = 2131952978;
    public static int zmaticoo_ad_closed_tip = 2131952979;
    public static int zmaticoo_reward_time = 2131952980;
}

/*
 * Maps 893 names to int values in a class made only of static fields, with no methods that read or
 * change them. Values start at 2131558400 and rise by exactly one per field in declaration order,
 * so a field at zero-based position n holds 2131558400 + n; the last field sits at position 892
 * and holds 2131559292. Names run in ascending character order, where digits and the underscore
 * come before lowercase letters. The fields are public, static and not final, so class
 * initialization sets them in declaration order and any code can reassign them afterward.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed, but it writes no constructor, so Java supplies a
 * public no-argument one; an instance would hold no state of its own, since every field is static
 * and shared. The fields are not final, so they are not constant variables: javac reads them at
 * run time rather than copying their values into callers, and none can be a switch case label, so
 * matching a value takes an if/else chain or a lookup structure.
 */
public final class LayoutIds {
  /**
   * Position 0 and the base of every value: a field at position n holds 2131558400 + n, with no
   * gaps and no repeats. A new name can go in its sorted place and keep both rules only if every
   * field after it moves up by one. Giving it an unused number past the end instead breaks the
   * link between position and value.
   */
  public static int _nova_activity_ads_browser = 2131558400;

  /**
   * A name that is a prefix of another sorts first, because the comparison runs out of characters
   * on the shorter one: ..._browser holds 2131558400, this longer form 2131558401, and the
   * ..._new_close variant below it 2131558402.
   */
  public static int _nova_activity_ads_browser_with_media_header = 2131558401;

  public static int _nova_activity_ads_browser_with_media_header_new_close = 2131558402;

  public static int _nova_addon_display_card = 2131558403;

  public static int _nova_banner_ad_marking = 2131558404;

  /**
   * Numbered view names trail their unnumbered forms by the same rule: _nova_exo_player_view
   * (2131558406) precedes _nova_exo_player_view2 (2131558407). This control_view2 entry sorts
   * ahead of both because c comes before v.
   */
  public static int _nova_exo_player_control_view2 = 2131558405;

  public static int _nova_exo_player_view = 2131558406;

  public static int _nova_exo_player_view2 = 2131558407;

  public static int _nova_instl_html = 2131558408;

  public static int _nova_instl_html_item = 2131558409;

  public static int _nova_instl_native_h = 2131558410;

  /**
   * The horizontal and vertical groups run _h, _h_x, _v, _v_x, _v_x_no_text at 2131558410 through
   * 2131558414, with each longer name placed directly after the shorter one it extends.
   */
  public static int _nova_instl_native_h_x = 2131558411;

  public static int _nova_instl_native_v = 2131558412;

  public static int _nova_instl_native_v_x = 2131558413;

  public static int _nova_instl_native_v_x_no_text = 2131558414;

  public static int _nova_instl_playable_ad_part_1 = 2131558415;

  public static int _nova_instl_playable_ad_part_2 = 2131558416;

  /**
   * After the shared text _playable_ad, the underscore (code 95) sorts ahead of s (code 115). So
   * the two _ad_part_ entries at 2131558415 and 2131558416 come before this _ads_2 entry at
   * 2131558417.
   */
  public static int _nova_instl_playable_ads_2 = 2131558417;

  public static int _nova_native_media_carousel = 2131558418;

  public static int _nova_native_media_carousel_item = 2131558419;

  public static int _nova_native_media_video = 2131558420;

  public static int _nova_native_media_video_controller = 2131558421;

  public static int _nova_native_media_video_player_view = 2131558422;

  public static int _nova_native_media_video_player_view2 = 2131558423;

  public static int _nova_playable_action_bar = 2131558424;

  public static int _nova_playable_ads = 2131558425;

  public static int _nova_playable_ads_browser = 2131558426;

  public static int _nova_playable_prompt_2 = 2131558427;

  public static int _nova_playable_prompt_3 = 2131558428;

  public static int _nova_playable_prompt_gamepad = 2131558429;

  public static int _nova_popup_cta = 2131558430;

  /**
   * Last of the 32 underscore-led names, at position 31 with 2131558431. Each of them sorts ahead
   * of every name that starts with a letter, because '_' (95) is lower than 'a' (97).
   */
  public static int _nova_popup_cta_2 = 2131558431;

  /**
   * Opens a run of 28 abc_ names at positions 32 to 59, values 2131558432 through 2131558459; this
   * value checks the formula, 2131558400 + 32.
   */
  public static int abc_action_bar_title_item = 2131558432;

  public static int abc_action_bar_up_container = 2131558433;

  public static int abc_action_menu_item_layout = 2131558434;

  /**
   * action_menu_item_layout (2131558434) sits before this action_menu_layout (2131558435) because,
   * after the shared action_menu_, i sorts before l; the length of a name plays no part.
   */
  public static int abc_action_menu_layout = 2131558435;

  public static int abc_action_mode_bar = 2131558436;

  public static int abc_action_mode_close_item_material = 2131558437;

  public static int abc_activity_chooser_view = 2131558438;

  public static int abc_activity_chooser_view_list_item = 2131558439;

  public static int abc_alert_dialog_button_bar_material = 2131558440;

  public static int abc_alert_dialog_material = 2131558441;

  public static int abc_alert_dialog_title_material = 2131558442;

  public static int abc_cascading_menu_item_layout = 2131558443;

  public static int abc_dialog_title_material = 2131558444;

  public static int abc_expanded_menu_layout = 2131558445;

  public static int abc_list_menu_item_checkbox = 2131558446;

  public static int abc_list_menu_item_icon = 2131558447;

  public static int abc_list_menu_item_layout = 2131558448;

  public static int abc_list_menu_item_radio = 2131558449;

  public static int abc_popup_menu_header_item_layout = 2131558450;

  public static int abc_popup_menu_item_layout = 2131558451;

  public static int abc_screen_content_include = 2131558452;

  public static int abc_screen_simple = 2131558453;

  public static int abc_screen_simple_overlay_action_mode = 2131558454;

  public static int abc_screen_toolbar = 2131558455;

  public static int abc_search_dropdown_item_icons_2line = 2131558456;

  public static int abc_search_view = 2131558457;

  public static int abc_select_dialog_material = 2131558458;

  public static int abc_tooltip = 2131558459;

  /**
   * Taken as spelled, this name sorts before activity_about because its third letter i comes
   * before t. It takes position 60 (2131558460), between the abc_ run and the activity_ run.
   */
  public static int acitivity_achievement_test = 2131558460;

  /**
   * Opens 72 activity_ names at positions 61 to 132, values 2131558461 through 2131558532.
   * activity_about precedes activity_ad because b comes before d, and activity_ad precedes
   * activity_adflow_component_test because it is that name's prefix.
   */
  public static int activity_about = 2131558461;

  public static int activity_ad = 2131558462;

  public static int activity_adflow_component_test = 2131558463;

  public static int activity_api_test = 2131558464;

  public static int activity_batch_download = 2131558465;

  public static int activity_book_plan_detail = 2131558466;

  public static int activity_book_progress = 2131558467;

  public static int activity_create_plan = 2131558468;

  public static int activity_daily_verse_alarm = 2131558469;

  public static int activity_daily_verse_configuration = 2131558470;

  public static int activity_db_test = 2131558471;

  public static int activity_debugger = 2131558472;

  public static int activity_delete_account = 2131558473;

  public static int activity_delete_download_audio = 2131558474;

  public static int activity_devotion_list = 2131558475;

  public static int activity_download_audio = 2131558476;

  public static int activity_faith_achievement = 2131558477;

  public static int activity_favorite = 2131558478;

  public static int activity_grt_debug = 2131558479;

  public static int activity_has_download = 2131558480;

  public static int activity_has_download_podcast = 2131558481;

  public static int activity_inner_event_debug = 2131558482;

  public static int activity_internal_browser = 2131558483;

  public static int activity_login = 2131558484;

  public static int activity_main = 2131558485;

  public static int activity_marker_list = 2131558486;

  public static int activity_note = 2131558487;

  public static int activity_over_draw = 2131558488;

  public static int activity_over_draw_guide = 2131558489;

  public static int activity_plan_new = 2131558490;

  public static int activity_plan_progress = 2131558491;

  public static int activity_plan_result = 2131558492;

  public static int activity_podcast_detail = 2131558493;

  public static int activity_podcast_download = 2131558494;

  public static int activity_podcast_list = 2131558495;

  public static int activity_prayer = 2131558496;

  public static int activity_prayer_share = 2131558497;

  public static int activity_privacy = 2131558498;

  public static int activity_purchase_page = 2131558499;

  public static int activity_push_debug = 2131558500;

  public static int activity_push_guide = 2131558501;

  public static int activity_push_permission = 2131558502;

  public static int activity_quiz_free_level = 2131558503;

  public static int activity_quiz_free_test = 2131558504;

  public static int activity_quiz_puzzle_challenge = 2131558505;

  public static int activity_quiz_puzzle_record = 2131558506;

  public static int activity_quotes = 2131558507;

  public static int activity_quotes_record = 2131558508;

  public static int activity_read_book_result = 2131558509;

  public static int activity_read_search = 2131558510;

  public static int activity_result_ui_test = 2131558511;

  public static int activity_search_bible = 2131558512;

  public static int activity_search_history = 2131558513;

  public static int activity_search_plan = 2131558514;

  public static int activity_setting_new = 2131558515;

  public static int activity_show_large_image = 2131558516;

  public static int activity_splash = 2131558517;

  public static int activity_time_share = 2131558518;

  public static int activity_topic_plan_list = 2131558519;

  public static int activity_ui_test = 2131558520;

  public static int activity_user_tag_debug = 2131558521;

  public static int activity_verse_share = 2131558522;

  public static int activity_vod_list = 2131558523;

  public static int activity_webview = 2131558524;

  /**
   * The eight activity_zm_ names close the activity_ run at 2131558525 through 2131558532.
   * end_card1 (2131558525), end_card1_land_scape (2131558526) and end_card2 (2131558527) show a
   * longer variant slotting in between two numbered forms.
   */
  public static int activity_zm_end_card1 = 2131558525;

  public static int activity_zm_end_card1_land_scape = 2131558526;

  public static int activity_zm_end_card2 = 2131558527;

  public static int activity_zm_end_card2_land_scape = 2131558528;

  public static int activity_zm_fullscreen_banner_vertical = 2131558529;

  public static int activity_zm_inner = 2131558530;

  public static int activity_zm_video_land_scape = 2131558531;

  public static int activity_zm_video_vertical = 2131558532;

  /**
   * ad_ names follow every activity_ name because d comes after c. The six ad_ entries ending at
   * 2131558538 still precede adapter_child at 2131558539, since the underscore after ad is lower
   * than a.
   */
  public static int ad_max_native = 2131558533;

  public static int ad_max_native_banner_50 = 2131558534;

  public static int ad_max_native_banner_90 = 2131558535;

  public static int ad_msp_native = 2131558536;

  public static int ad_msp_native_banner_50 = 2131558537;

  public static int ad_msp_native_banner_90 = 2131558538;

  /**
   * Four adapter_ names, 2131558539 through 2131558542, ordered child, expandable_header, footer,
   * header by their first differing letter alone.
   */
  public static int adapter_child = 2131558539;

  public static int adapter_expandable_header = 2131558540;

  public static int adapter_footer = 2131558541;

  public static int adapter_header = 2131558542;

  public static int admob_empty_layout = 2131558543;

  public static int admob_native_banner_50 = 2131558544;

  public static int admob_native_banner_90 = 2131558545;

  public static int applovin_debugger_list_item_detail = 2131558546;

  public static int applovin_native_ad_media_view = 2131558547;

  public static int aps_interstitial_activity = 2131558548;

  public static int audio_download_dialog = 2131558549;

  public static int audio_notificaiton_controller_new = 2131558550;

  /**
   * Starts the longest run sharing one leading word: 178 names from here, at positions 151 to 328,
   * values 2131558551 through 2131558728. Sub-groups such as _activity_interstitial_ sit together
   * only because sorting keeps shared prefixes next to each other; nothing in the code groups
   * them.
   */
  public static int bigo_ad_activity_form = 2131558551;

  public static int bigo_ad_activity_interstitial = 2131558552;

  public static int bigo_ad_activity_interstitial_banner = 2131558553;

  public static int bigo_ad_activity_interstitial_bottom_card = 2131558554;

  public static int bigo_ad_activity_interstitial_landingpage = 2131558555;

  public static int bigo_ad_activity_interstitial_landingpage_7_8 = 2131558556;

  public static int bigo_ad_activity_interstitial_multi_end_all_wrap_item = 2131558557;

  public static int bigo_ad_activity_interstitial_multi_end_half_wrap_item = 2131558558;

  public static int bigo_ad_activity_interstitial_multi_end_img_item = 2131558559;

  public static int bigo_ad_activity_interstitial_multi_mix_end = 2131558560;

  public static int bigo_ad_activity_interstitial_multi_owner_native = 2131558561;

  public static int bigo_ad_activity_interstitial_multi_single_end = 2131558562;

  public static int bigo_ad_activity_interstitial_native_center = 2131558563;

  public static int bigo_ad_activity_interstitial_native_top = 2131558564;

  public static int bigo_ad_activity_interstitial_percent_warning = 2131558565;

  public static int bigo_ad_activity_interstitial_percent_warning_landscape = 2131558566;

  public static int bigo_ad_activity_interstitial_play_page = 2131558567;

  public static int bigo_ad_activity_interstitial_rich_video = 2131558568;

  /**
   * _rich_video_19_29 (2131558569) sits between _rich_video (2131558568) and _rich_video_2
   * (2131558570). The comparison goes character by character, so its '1' beats the '2' however
   * long the number is.
   */
  public static int bigo_ad_activity_interstitial_rich_video_19_29 = 2131558569;

  public static int bigo_ad_activity_interstitial_rich_video_2 = 2131558570;

  public static int bigo_ad_activity_interstitial_rich_video_3 = 2131558571;

  public static int bigo_ad_activity_interstitial_rich_video_4 = 2131558572;

  public static int bigo_ad_activity_interstitial_rich_video_5 = 2131558573;

  public static int bigo_ad_activity_interstitial_rich_video_component_19 = 2131558574;

  public static int bigo_ad_activity_interstitial_rich_video_component_20 = 2131558575;

  public static int bigo_ad_activity_interstitial_rich_video_component_21 = 2131558576;

  public static int bigo_ad_activity_interstitial_rich_video_component_22 = 2131558577;

  public static int bigo_ad_activity_interstitial_rich_video_component_23 = 2131558578;

  public static int bigo_ad_activity_interstitial_rich_video_component_24 = 2131558579;

  public static int bigo_ad_activity_interstitial_rich_video_component_25 = 2131558580;

  public static int bigo_ad_activity_interstitial_rich_video_component_26 = 2131558581;

  /**
   * The same character order puts download_10, _11 and _12 (2131558582 through 2131558584) ahead
   * of download_6 (2131558585). Numeric size is ignored, and download_9 lands last at 2131558588.
   */
  public static int bigo_ad_activity_interstitial_rich_video_download_10 = 2131558582;

  public static int bigo_ad_activity_interstitial_rich_video_download_11 = 2131558583;

  public static int bigo_ad_activity_interstitial_rich_video_download_12 = 2131558584;

  public static int bigo_ad_activity_interstitial_rich_video_download_6 = 2131558585;

  public static int bigo_ad_activity_interstitial_rich_video_download_7 = 2131558586;

  public static int bigo_ad_activity_interstitial_rich_video_download_8 = 2131558587;

  public static int bigo_ad_activity_interstitial_rich_video_download_9 = 2131558588;

  public static int bigo_ad_activity_interstitial_rich_video_empty_end = 2131558589;

  public static int bigo_ad_activity_interstitial_rich_video_end = 2131558590;

  /**
   * end_14_15 (2131558591) precedes end_2 (2131558595) for the same reason. No end_5 exists, so
   * end_4 at 2131558597 is followed at once by end_6 at 2131558598; values count fields, not the
   * numbers inside names.
   */
  public static int bigo_ad_activity_interstitial_rich_video_end_14_15 = 2131558591;

  public static int bigo_ad_activity_interstitial_rich_video_end_16_17 = 2131558592;

  public static int bigo_ad_activity_interstitial_rich_video_end_18 = 2131558593;

  public static int bigo_ad_activity_interstitial_rich_video_end_19 = 2131558594;

  public static int bigo_ad_activity_interstitial_rich_video_end_2 = 2131558595;

  public static int bigo_ad_activity_interstitial_rich_video_end_3 = 2131558596;

  public static int bigo_ad_activity_interstitial_rich_video_end_4 = 2131558597;

  public static int bigo_ad_activity_interstitial_rich_video_end_6 = 2131558598;

  public static int bigo_ad_activity_interstitial_rich_video_end_7 = 2131558599;

  public static int bigo_ad_activity_interstitial_rich_video_end_8 = 2131558600;

  public static int bigo_ad_activity_interstitial_rich_video_end_9 = 2131558601;

  public static int bigo_ad_activity_interstitial_rich_video_end_landscape = 2131558602;

  public static int bigo_ad_activity_interstitial_rich_video_end_landscape_2 = 2131558603;

  /**
   * land_material_31_32 (2131558604) follows end_landscape_2 (2131558603) because e sorts before
   * l. left_material_31 (2131558605) comes next because la is lower than le.
   */
  public static int bigo_ad_activity_interstitial_rich_video_land_material_31_32 = 2131558604;

  public static int bigo_ad_activity_interstitial_rich_video_left_material_31 = 2131558605;

  public static int bigo_ad_activity_interstitial_rich_video_multi_img_13 = 2131558606;

  public static int bigo_ad_activity_interstitial_rich_video_multi_img_14 = 2131558607;

  public static int bigo_ad_activity_interstitial_rich_video_multi_img_15 = 2131558608;

  public static int bigo_ad_activity_interstitial_rich_video_multi_img_16 = 2131558609;

  public static int bigo_ad_activity_interstitial_rich_video_multi_img_17 = 2131558610;

  public static int bigo_ad_activity_interstitial_rich_video_multi_img_item_layout = 2131558611;

  public static int bigo_ad_activity_interstitial_rich_video_multi_img_media_layout = 2131558612;

  public static int bigo_ad_activity_interstitial_rich_video_right_material_32 = 2131558613;

  public static int bigo_ad_activity_interstitial_sab = 2131558614;

  public static int bigo_ad_activity_interstitial_style_landscape_1 = 2131558615;

  public static int bigo_ad_activity_interstitial_style_landscape_1_full_media = 2131558616;

  public static int bigo_ad_activity_interstitial_style_landscape_2 = 2131558617;

  public static int bigo_ad_activity_interstitial_style_landscape_2_full_media = 2131558618;

  public static int bigo_ad_activity_interstitial_style_landscape_3 = 2131558619;

  public static int bigo_ad_activity_interstitial_style_landscape_3_no_gp_element = 2131558620;

  public static int bigo_ad_activity_interstitial_style_landscape_4 = 2131558621;

  public static int bigo_ad_activity_interstitial_style_landscape_4_full_media = 2131558622;

  public static int bigo_ad_activity_interstitial_vpaid = 2131558623;

  /**
   * pop_up_style_1 through _6 (2131558624 through 2131558629) sort before popup (2131558630)
   * because, after pop, the underscore is lower than u. popup_banner and popup_vpaid then follow
   * as extensions of popup.
   */
  public static int bigo_ad_activity_pop_up_style_1 = 2131558624;

  public static int bigo_ad_activity_pop_up_style_2 = 2131558625;

  public static int bigo_ad_activity_pop_up_style_3 = 2131558626;

  public static int bigo_ad_activity_pop_up_style_4 = 2131558627;

  public static int bigo_ad_activity_pop_up_style_5 = 2131558628;

  public static int bigo_ad_activity_pop_up_style_6 = 2131558629;

  public static int bigo_ad_activity_popup = 2131558630;

  public static int bigo_ad_activity_popup_banner = 2131558631;

  public static int bigo_ad_activity_popup_vpaid = 2131558632;

  public static int bigo_ad_activity_reward = 2131558633;

  public static int bigo_ad_activity_sub_interstitial_rich_video_1_3 = 2131558634;

  public static int bigo_ad_activity_vertical_twins_owner = 2131558635;

  public static int bigo_ad_activity_vertical_twins_sub = 2131558636;

  public static int bigo_ad_activity_webview = 2131558637;

  public static int bigo_ad_banner_placeholder_img = 2131558638;

  public static int bigo_ad_default_loading_layout = 2131558639;

  public static int bigo_ad_dialog_reward_retain = 2131558640;

  public static int bigo_ad_download_msg = 2131558641;

  public static int bigo_ad_download_msg_white = 2131558642;

  public static int bigo_ad_endpage_cta_click_guide = 2131558643;

  public static int bigo_ad_form_content = 2131558644;

  public static int bigo_ad_form_content_dark = 2131558645;

  public static int bigo_ad_form_fill_question = 2131558646;

  public static int bigo_ad_form_fill_question_dark = 2131558647;

  public static int bigo_ad_form_layout = 2131558648;

  public static int bigo_ad_form_layout_dark = 2131558649;

  public static int bigo_ad_form_notice_privacy = 2131558650;

  public static int bigo_ad_form_notice_privacy_dark = 2131558651;

  public static int bigo_ad_form_question = 2131558652;

  public static int bigo_ad_form_question_dark = 2131558653;

  public static int bigo_ad_form_select_question = 2131558654;

  public static int bigo_ad_form_select_question_dark = 2131558655;

  public static int bigo_ad_item_inter_countdown_bg = 2131558656;

  public static int bigo_ad_item_inter_default_countdown_bg = 2131558657;

  public static int bigo_ad_item_interaction_horizontal = 2131558658;

  public static int bigo_ad_item_interaction_vertical = 2131558659;

  public static int bigo_ad_item_splash_countdown_bg = 2131558660;

  public static int bigo_ad_label_layout = 2131558661;

  public static int bigo_ad_layout_gesture_slide = 2131558662;

  public static int bigo_ad_layout_gesture_zoom = 2131558663;

  public static int bigo_ad_layout_ic_item = 2131558664;

  public static int bigo_ad_layout_interstitial_ad_mark_top_left = 2131558665;

  public static int bigo_ad_layout_interstitial_ad_warning_bottom = 2131558666;

  public static int bigo_ad_layout_interstitial_icon_item_cta_des_style1 = 2131558667;

  public static int bigo_ad_layout_interstitial_icon_item_cta_des_style2 = 2131558668;

  public static int bigo_ad_layout_interstitial_icon_item_cta_style1 = 2131558669;

  public static int bigo_ad_layout_interstitial_icon_item_cta_style2 = 2131558670;

  public static int bigo_ad_layout_interstitial_icon_item_style = 2131558671;

  public static int bigo_ad_layout_interstitial_icon_view_flow = 2131558672;

  public static int bigo_ad_layout_interstitial_mid_page_loading_view = 2131558673;

  public static int bigo_ad_layout_interstitial_mid_page_loading_view_landscape = 2131558674;

  /**
   * This download_info_landscape form (2131558675) precedes the plain fallback _landscape form
   * (2131558676), even though its name is longer, because after view_ the letter d is lower than
   * l.
   */
  public static int bigo_ad_layout_interstitial_mid_page_native_fallback_view_download_info_landscape = 2131558675;

  public static int bigo_ad_layout_interstitial_mid_page_native_fallback_view_landscape = 2131558676;

  public static int bigo_ad_layout_interstitial_mid_page_native_view = 2131558677;

  public static int bigo_ad_layout_interstitial_mid_page_native_view_landscape = 2131558678;

  public static int bigo_ad_layout_interstitial_rich_video_multi_img_bottom = 2131558679;

  public static int bigo_ad_layout_more = 2131558680;

  public static int bigo_ad_layout_space = 2131558681;

  public static int bigo_ad_layout_space_black = 2131558682;

  public static int bigo_ad_layout_word_icon = 2131558683;

  public static int bigo_ad_layout_word_icon_first_page = 2131558684;

  public static int bigo_ad_native_banner_medium = 2131558685;

  public static int bigo_ad_native_banner_small = 2131558686;

  public static int bigo_ad_one2n_activity_interstitial = 2131558687;

  public static int bigo_ad_optionview_feedback = 2131558688;

  public static int bigo_ad_pop_up_ad_msg = 2131558689;

  public static int bigo_ad_popup_close_btn = 2131558690;

  public static int bigo_ad_splash_ad_label = 2131558691;

  public static int bigo_ad_splash_endpage1 = 2131558692;

  public static int bigo_ad_splash_endpage1_slide = 2131558693;

  public static int bigo_ad_splash_endpage_item_click_guide = 2131558694;

  public static int bigo_ad_splash_endpage_item_cta = 2131558695;

  public static int bigo_ad_splash_endpage_item_flash = 2131558696;

  public static int bigo_ad_splash_endpage_item_slide = 2131558697;

  public static int bigo_ad_splash_item_arrow = 2131558698;

  public static int bigo_ad_splash_item_click_guide = 2131558699;

  public static int bigo_ad_splash_item_cta = 2131558700;

  public static int bigo_ad_splash_item_cta_bg = 2131558701;

  public static int bigo_ad_splash_item_flash = 2131558702;

  public static int bigo_ad_splash_item_ripple = 2131558703;

  public static int bigo_ad_splash_item_slide = 2131558704;

  public static int bigo_ad_splash_style_3_item_cta = 2131558705;

  public static int bigo_ad_splash_style_3_multi_img = 2131558706;

  public static int bigo_ad_splash_style_4_cta_widget = 2131558707;

  public static int bigo_ad_splash_style_5_card_widget = 2131558708;

  public static int bigo_ad_splash_style_fullscreen = 2131558709;

  public static int bigo_ad_splash_style_fullscreen_immersive = 2131558710;

  public static int bigo_ad_splash_style_fullscreen_interaction = 2131558711;

  public static int bigo_ad_splash_style_fullscreen_interaction_immersive = 2131558712;

  public static int bigo_ad_splash_style_fullscreen_vpaid = 2131558713;

  public static int bigo_ad_splash_style_halfscreen = 2131558714;

  public static int bigo_ad_splash_style_halfscreen_interaction = 2131558715;

  public static int bigo_ad_splash_style_halfscreen_vpaid = 2131558716;

  public static int bigo_ad_splash_style_root = 2131558717;

  public static int bigo_ad_success_submit = 2131558718;

  public static int bigo_ad_success_submit_dark = 2131558719;

  public static int bigo_ad_view_click_guide = 2131558720;

  public static int bigo_ad_view_click_guide_1 = 2131558721;

  public static int bigo_ad_view_click_guide_2 = 2131558722;

  public static int bigo_ad_view_click_guide_3 = 2131558723;

  public static int bigo_ad_view_click_guide_landscape_1 = 2131558724;

  public static int bigo_ad_view_click_guide_landscape_2 = 2131558725;

  public static int bigo_ad_view_click_guide_landscape_3 = 2131558726;

  public static int bigo_ad_view_slide_gesture = 2131558727;

  /**
   * Closes the 178-name run at position 328 with 2131558728. The two entries below keep the same
   * first word but continue with native_, which sorts after ad_ because n follows a.
   */
  public static int bigo_ad_webview_loading = 2131558728;

  public static int bigo_native_banner_50 = 2131558729;

  public static int bigo_native_banner_90 = 2131558730;

  /**
   * Each of the ten bm_exo_ names pairs with an exo_ name further down that carries the same
   * suffix; for example, bm_exo_player_view here at 2131558736 and exo_player_view at 2131558824,
   * 88 positions apart. The prefix makes each pair two names with two values.
   */
  public static int bm_exo_legacy_player_control_view = 2131558731;

  public static int bm_exo_list_divider = 2131558732;

  public static int bm_exo_player_control_ffwd_button = 2131558733;

  public static int bm_exo_player_control_rewind_button = 2131558734;

  public static int bm_exo_player_control_view = 2131558735;

  public static int bm_exo_player_view = 2131558736;

  public static int bm_exo_styled_settings_list = 2131558737;

  public static int bm_exo_styled_settings_list_item = 2131558738;

  public static int bm_exo_styled_sub_settings_list_item = 2131558739;

  public static int bm_exo_track_selection_dialog = 2131558740;

  /**
   * bm_privacy_sheet (2131558741) follows the bm_exo_ names because p comes after e. It ends the
   * bm_ run just before the browser_ names, which start at 2131558742.
   */
  public static int bm_privacy_sheet = 2131558741;

  public static int browser_actions_context_menu_page = 2131558742;

  public static int browser_actions_context_menu_row = 2131558743;

  public static int brvah_quick_view_load_more = 2131558744;

  public static int com_facebook_activity_layout = 2131558745;

  public static int com_facebook_device_auth_dialog_fragment = 2131558746;

  public static int com_facebook_login_fragment = 2131558747;

  public static int com_facebook_smart_device_dialog_fragment = 2131558748;

  public static int com_facebook_tooltip_bubble = 2131558749;

  /**
   * The end_card1 and end_card2 entries come before end_card_header (2131558754), since the digits
   * '1' and '2' (codes 49 and 50) are lower than '_' (95). For each number, land_scape_middle
   * precedes middle because l comes before m.
   */
  public static int container_end_card1_land_scape_middle = 2131558750;

  public static int container_end_card1_middle = 2131558751;

  public static int container_end_card2_land_scape_middle = 2131558752;

  public static int container_end_card2_middle = 2131558753;

  public static int container_end_card_header = 2131558754;

  public static int container_video_bottom_has_app = 2131558755;

  public static int container_video_bottom_has_app_land_scape = 2131558756;

  public static int container_video_bottom_no_app = 2131558757;

  public static int container_video_bottom_no_app_land_scape = 2131558758;

  public static int container_video_header = 2131558759;

  public static int container_video_header_land_scape = 2131558760;

  public static int container_wb_header = 2131558761;

  public static int content_info_left_aligned_layout = 2131558762;

  /**
   * controls (2131558763) sorts after content_info_left_aligned_layout because the two names part
   * at the fifth letter, where r follows e.
   */
  public static int controls = 2131558763;

  public static int creative_debugger_displayed_ad_detail_activity = 2131558764;

  public static int custom_dialog = 2131558765;

  public static int daily_verse_app_widget = 2131558766;

  public static int debugger_popup_item = 2131558767;

  /**
   * Opens 15 design_ names, 2131558768 through 2131558782. design_navigation_item precedes
   * design_navigation_menu because i comes before m, and _header, _separator and _subheader each
   * follow the bare _item they extend.
   */
  public static int design_bottom_navigation_item = 2131558768;

  public static int design_bottom_sheet_dialog = 2131558769;

  public static int design_layout_snackbar = 2131558770;

  public static int design_layout_snackbar_include = 2131558771;

  public static int design_layout_tab_icon = 2131558772;

  public static int design_layout_tab_text = 2131558773;

  public static int design_menu_item_action_area = 2131558774;

  public static int design_navigation_item = 2131558775;

  public static int design_navigation_item_header = 2131558776;

  public static int design_navigation_item_separator = 2131558777;

  public static int design_navigation_item_subheader = 2131558778;

  public static int design_navigation_menu = 2131558779;

  public static int design_navigation_menu_item = 2131558780;

  public static int design_text_input_end_icon = 2131558781;

  public static int design_text_input_start_icon = 2131558782;

  /**
   * Opens 34 dialog_ names at positions 383 to 416, values 2131558783 through 2131558816;
   * 2131558400 + 383 gives this value.
   */
  public static int dialog_alarm = 2131558783;

  public static int dialog_battery_guide = 2131558784;

  public static int dialog_change_notification_sound = 2131558785;

  public static int dialog_common = 2131558786;

  public static int dialog_daily_share = 2131558787;

  /**
   * dialog_day_30_us_survey (2131558788) follows dialog_daily_share (2131558787). Both begin with
   * da and y comes after i, so the digits play no part in this order.
   */
  public static int dialog_day_30_us_survey = 2131558788;

  public static int dialog_delete_account = 2131558789;

  public static int dialog_delete_bm = 2131558790;

  public static int dialog_delete_note = 2131558791;

  public static int dialog_edit = 2131558792;

  public static int dialog_edit_highlight = 2131558793;

  public static int dialog_faith_achievement_detail = 2131558794;

  public static int dialog_faith_achievement_get = 2131558795;

  public static int dialog_footer_style_1 = 2131558796;

  public static int dialog_footer_style_2 = 2131558797;

  public static int dialog_footer_style_3 = 2131558798;

  public static int dialog_hacked_time_picker = 2131558799;

  public static int dialog_header_style_1 = 2131558800;

  public static int dialog_header_style_2 = 2131558801;

  public static int dialog_header_style_3 = 2131558802;

  /**
   * Digits sort before letters, so header_style_1 through _3 (2131558800 through 2131558802) come
   * ahead of this _default entry at 2131558803.
   */
  public static int dialog_header_style_default = 2131558803;

  public static int dialog_layout_bible_sort_menu = 2131558804;

  public static int dialog_layout_user_login_squeezed_out = 2131558805;

  public static int dialog_loading = 2131558806;

  public static int dialog_note = 2131558807;

  public static int dialog_over_draw_test = 2131558808;

  public static int dialog_podcast_purchase = 2131558809;

  public static int dialog_privacy = 2131558810;

  public static int dialog_quote_record_date_picker = 2131558811;

  public static int dialog_redmine_time_picker = 2131558812;

  public static int dialog_research = 2131558813;

  public static int dialog_star_us = 2131558814;

  public static int dialog_trans = 2131558815;

  public static int dialog_upgrade_app = 2131558816;

  public static int divider_line = 2131558817;

  public static int dt_store_promo_layout = 2131558818;

  /**
   * Opens 14 exo_ names, 2131558819 through 2131558832. exo_styled_settings_list precedes
   * exo_styled_sub_settings_list_item because se sorts before su.
   */
  public static int exo_legacy_player_control_view = 2131558819;

  public static int exo_list_divider = 2131558820;

  public static int exo_player_control_ffwd_button = 2131558821;

  public static int exo_player_control_rewind_button = 2131558822;

  public static int exo_player_control_view = 2131558823;

  public static int exo_player_view = 2131558824;

  public static int exo_styled_player_control_ffwd_button = 2131558825;

  public static int exo_styled_player_control_rewind_button = 2131558826;

  public static int exo_styled_player_control_view = 2131558827;

  public static int exo_styled_player_view = 2131558828;

  public static int exo_styled_settings_list = 2131558829;

  public static int exo_styled_settings_list_item = 2131558830;

  public static int exo_styled_sub_settings_list_item = 2131558831;

  public static int exo_track_selection_dialog = 2131558832;

  /**
   * expand_button (2131558833) follows every exo_ name because exp is higher than exo, with p
   * after o.
   */
  public static int expand_button = 2131558833;

  public static int float_audio_play_view = 2131558834;

  /**
   * float_window_ names compare their digit parts as text, and only after the letters before them:
   * mood_0420 (2131558835), pray_0410 (2131558836), then pray_size_0440_square and _standard at
   * 2131558837 and 2131558838.
   */
  public static int float_window_mood_0420 = 2131558835;

  public static int float_window_pray_0410 = 2131558836;

  public static int float_window_pray_size_0440_square = 2131558837;

  public static int float_window_pray_size_0440_standard = 2131558838;

  public static int float_window_quiz_0410 = 2131558839;

  public static int float_window_vod = 2131558840;

  /**
   * Opens 24 fragment_ names at positions 441 to 464, values 2131558841 through 2131558864,
   * between float_window_vod and the double-underscore names.
   */
  public static int fragment_base_refresh_recycler_list_layout = 2131558841;

  public static int fragment_daily_challenge_date_week = 2131558842;

  public static int fragment_daily_task = 2131558843;

  public static int fragment_daily_time = 2131558844;

  /**
   * fragment_fav_verse (2131558845) precedes fragment_favorite_list (2131558846) because, after
   * fav, the underscore (95) is lower than o (111).
   */
  public static int fragment_fav_verse = 2131558845;

  public static int fragment_favorite_list = 2131558846;

  public static int fragment_home_amen_flow = 2131558847;

  public static int fragment_kjv_read = 2131558848;

  public static int fragment_me_ui = 2131558849;

  public static int fragment_my_plan = 2131558850;

  public static int fragment_new_bible_read_new = 2131558851;

  public static int fragment_plan = 2131558852;

  public static int fragment_plan_category = 2131558853;

  public static int fragment_plan_read = 2131558854;

  public static int fragment_prayer = 2131558855;

  public static int fragment_quiz_daily_puzzle = 2131558856;

  public static int fragment_quiz_daily_puzzle_record = 2131558857;

  public static int fragment_search_book = 2131558858;

  public static int fragment_search_chapter = 2131558859;

  public static int fragment_search_verse = 2131558860;

  public static int fragment_time = 2131558861;

  public static int fragment_verse_plan_part_1 = 2131558862;

  public static int fragment_vod_dod_new = 2131558863;

  public static int fragment_vod_list = 2131558864;

  /**
   * The six names from here keep a double underscore. The second '_' is just another character,
   * and the run 2131558865 through 2131558870 is ordered by the letter after it: c, d, h, l, r, w.
   */
  public static int hs__chat_activity_layout = 2131558865;

  public static int hs__debug_layout = 2131558866;

  public static int hs__helpcenter_layout = 2131558867;

  public static int hs__loading_view_layout = 2131558868;

  public static int hs__retry_view_layout = 2131558869;

  public static int hs__webchat_fragment_layout = 2131558870;

  public static int ia_endcard_container = 2131558871;

  public static int ia_layout_activity_internal_store_webpage = 2131558872;

  public static int ia_layout_buffering_overlay = 2131558873;

  public static int ia_layout_click_overlay = 2131558874;

  public static int ia_layout_default_video_end_card = 2131558875;

  public static int ia_layout_fullscreen_activity = 2131558876;

  public static int ia_layout_fyber_ad_identifier = 2131558877;

  public static int ia_layout_fyber_ad_identifier_relative = 2131558878;

  public static int ia_layout_rich_media_video = 2131558879;

  public static int ia_layout_skip_rewarded_dialog = 2131558880;

  public static int ia_layout_video_view = 2131558881;

  public static int ia_video_view_remote_ui = 2131558882;

  /**
   * image_frame (2131558883), then the two ime_ names, then the item_ names: at the third letter,
   * ima is lower than ime, which is lower than ite.
   */
  public static int image_frame = 2131558883;

  public static int ime_base_split_test_activity = 2131558884;

  public static int ime_secondary_split_test_activity = 2131558885;

  /**
   * Opens 49 item_ names at positions 486 to 534, values 2131558886 through 2131558934; the last
   * one, item_vod_main_head, sits just before layout_audio_sound_stub.
   */
  public static int item_batch_download_book = 2131558886;

  public static int item_batch_download_chapter = 2131558887;

  public static int item_batch_download_testament = 2131558888;

  public static int item_bible_menu = 2131558889;

  public static int item_book = 2131558890;

  public static int item_book_plan_progress = 2131558891;

  public static int item_book_progress_design = 2131558892;

  public static int item_book_progress_design_complete = 2131558893;

  public static int item_daily_verse_app_widget = 2131558894;

  public static int item_date_veiw = 2131558895;

  public static int item_exp = 2131558896;

  public static int item_fav_verse = 2131558897;

  public static int item_finished_plan_number = 2131558898;

  public static int item_font_ab = 2131558899;

  public static int item_header_content = 2131558900;

  public static int item_header_recommend = 2131558901;

  public static int item_marker = 2131558902;

  public static int item_material = 2131558903;

  public static int item_my_plan_bottom = 2131558904;

  public static int item_my_plan_bottom_space = 2131558905;

  public static int item_my_plan_divider = 2131558906;

  public static int item_my_plan_top = 2131558907;

  public static int item_normal = 2131558908;

  public static int item_ongoing_plan = 2131558909;

  public static int item_overview = 2131558910;

  public static int item_plan_contents = 2131558911;

  public static int item_plan_new = 2131558912;

  public static int item_plan_progress = 2131558913;

  public static int item_plan_progress_header = 2131558914;

  public static int item_plan_search_clear_history = 2131558915;

  public static int item_plan_search_gategory = 2131558916;

  public static int item_plan_search_history = 2131558917;

  public static int item_plan_title = 2131558918;

  public static int item_plan_topic = 2131558919;

  public static int item_prayer = 2131558920;

  public static int item_quick_history_c = 2131558921;

  public static int item_quick_search_locate_c = 2131558922;

  public static int item_quiz_puzzle_record = 2131558923;

  public static int item_quotes_record_content = 2131558924;

  public static int item_search_ab_his = 2131558925;

  public static int item_search_result_new = 2131558926;

  public static int item_topic_title = 2131558927;

  public static int item_verse_load_all = 2131558928;

  public static int item_verse_select_test_b = 2131558929;

  public static int item_verse_top_blank = 2131558930;

  public static int item_view_select = 2131558931;

  public static int item_vod_bottom_amen = 2131558932;

  public static int item_vod_content = 2131558933;

  public static int item_vod_main_head = 2131558934;

  /**
   * Opens 50 layout_ names at positions 535 to 584, values 2131558935 through 2131558984; each
   * _stub name falls wherever its leading words place it, not beside the other stubs.
   */
  public static int layout_audio_sound_stub = 2131558935;

  public static int layout_audio_speed_stub = 2131558936;

  public static int layout_audio_timer_stub = 2131558937;

  public static int layout_bible_audio_stub = 2131558938;

  public static int layout_bible_bubble = 2131558939;

  public static int layout_bible_search_book_filter = 2131558940;

  public static int layout_bible_search_book_filter_item = 2131558941;

  public static int layout_bible_search_head = 2131558942;

  public static int layout_bible_search_testament = 2131558943;

  public static int layout_daily_verse_alarm_item = 2131558944;

  public static int layout_debug_view = 2131558945;

  public static int layout_empty = 2131558946;

  public static int layout_faith_achievement_award_item = 2131558947;

  public static int layout_faith_achievement_award_item_holder = 2131558948;

  public static int layout_faith_achievement_detail_item = 2131558949;

  public static int layout_faith_achievement_item = 2131558950;

  public static int layout_feedback_image = 2131558951;

  public static int layout_immersive_verse_content = 2131558952;

  public static int layout_marks = 2131558953;

  public static int layout_more_features = 2131558954;

  public static int layout_operate_windows = 2131558955;

  public static int layout_over_draw_test3 = 2131558956;

  public static int layout_push_pray_0410_card = 2131558957;

  public static int layout_push_quiz_0410_card = 2131558958;

  public static int layout_quiz_free_level_result = 2131558959;

  public static int layout_quiz_free_level_result_stub = 2131558960;

  public static int layout_quiz_judge_view = 2131558961;

  public static int layout_quiz_main_info = 2131558962;

  public static int layout_quiz_puzzle = 2131558963;

  public static int layout_quiz_puzzle_item = 2131558964;

  public static int layout_quiz_reward_continue_overlay = 2131558965;

  public static int layout_quiz_reward_offer = 2131558966;

  public static int layout_quiz_select_item = 2131558967;

  public static int layout_read_bottom_bar_stub = 2131558968;

  public static int layout_search_view = 2131558969;

  public static int layout_select_font_stub = 2131558970;

  public static int layout_setting_item = 2131558971;

  public static int layout_setting_push_item = 2131558972;

  public static int layout_share_view = 2131558973;

  public static int layout_splash_test_view = 2131558974;

  /**
   * layout_tab (2131558975) leads its five extensions _bottom, _left, _right, _segment and _top
   * (2131558976 through 2131558980). layout_tap_word follows at 2131558981 because p comes after
   * b.
   */
  public static int layout_tab = 2131558975;

  public static int layout_tab_bottom = 2131558976;

  public static int layout_tab_left = 2131558977;

  public static int layout_tab_right = 2131558978;

  public static int layout_tab_segment = 2131558979;

  public static int layout_tab_top = 2131558980;

  public static int layout_tap_word = 2131558981;

  public static int layout_tool_view_stub = 2131558982;

  public static int layout_view_daily_item = 2131558983;

  public static int layout_vod_share_view = 2131558984;

  public static int linear_player_count_down = 2131558985;

  public static int loading_alert = 2131558986;

  public static int lyt_call_to_action = 2131558987;

  public static int lyt_close = 2131558988;

  public static int lyt_countdown_circle_overlay = 2131558989;

  public static int lyt_skip = 2131558990;

  public static int lyt_sound = 2131558991;

  public static int lyt_watch_again = 2131558992;

  /**
   * The seven m3_ names (2131558993 through 2131558999) come before mainlayout because the digit 3
   * (code 51) is lower than any letter.
   */
  public static int m3_alert_dialog = 2131558993;

  public static int m3_alert_dialog_actions = 2131558994;

  public static int m3_alert_dialog_title = 2131558995;

  public static int m3_auto_complete_simple_item = 2131558996;

  public static int m3_navigation_menu_divider = 2131558997;

  public static int m3_navigation_menu_subheader = 2131558998;

  public static int m3_side_sheet_dialog = 2131558999;

  /**
   * Position 600 gives exactly 2131559000 = 2131558400 + 600, a quick check that no field above
   * has been skipped or repeated.
   */
  public static int mainlayout = 2131559000;

  /**
   * Opens 14 material_ names, 2131559001 through 2131559014. clock_period_toggle_land (2131559005)
   * precedes clockface_textview (2131559006) because '_' is lower than f.
   */
  public static int material_chip_input_combo = 2131559001;

  public static int material_clock_display = 2131559002;

  public static int material_clock_display_divider = 2131559003;

  public static int material_clock_period_toggle = 2131559004;

  public static int material_clock_period_toggle_land = 2131559005;

  public static int material_clockface_textview = 2131559006;

  public static int material_clockface_view = 2131559007;

  public static int material_radial_view_group = 2131559008;

  public static int material_textinput_timepicker = 2131559009;

  public static int material_time_chip = 2131559010;

  public static int material_time_input = 2131559011;

  public static int material_timepicker = 2131559012;

  public static int material_timepicker_dialog = 2131559013;

  public static int material_timepicker_textinput_display = 2131559014;

  /**
   * The eleven names from here (2131559015 through 2131559025) follow the material_ names because,
   * at the third letter, x comes after t; medium_template_1 sits after media_banner_view because
   * '_' is lower than u.
   */
  public static int max_native_ad_banner_icon_and_text_layout = 2131559015;

  public static int max_native_ad_banner_view = 2131559016;

  public static int max_native_ad_leader_view = 2131559017;

  public static int max_native_ad_media_banner_view = 2131559018;

  public static int max_native_ad_medium_template_1 = 2131559019;

  public static int max_native_ad_mrec_view = 2131559020;

  public static int max_native_ad_recycler_view_item = 2131559021;

  public static int max_native_ad_small_template_1 = 2131559022;

  public static int max_native_ad_vertical_banner_view = 2131559023;

  public static int max_native_ad_vertical_leader_view = 2131559024;

  public static int max_native_ad_vertical_media_banner_view = 2131559025;

  /**
   * Starts a run of 47 names sharing this field's first word, at positions 626 to 672, values
   * 2131559026 through 2131559072.
   */
  public static int mbridge_activity = 2131559026;

  public static int mbridge_alertview_layout = 2131559027;

  public static int mbridge_bt_container = 2131559028;

  public static int mbridge_cm_alertview = 2131559029;

  public static int mbridge_cm_feedback_notice_layout = 2131559030;

  public static int mbridge_cm_feedbackview = 2131559031;

  public static int mbridge_cm_loading_layout = 2131559032;

  public static int mbridge_interstitial_activity = 2131559033;

  public static int mbridge_more_offer_activity = 2131559034;

  public static int mbridge_nativex_fullbasescreen = 2131559035;

  public static int mbridge_nativex_fullscreen_top = 2131559036;

  public static int mbridge_nativex_mbmediaview = 2131559037;

  public static int mbridge_nativex_playerview = 2131559038;

  public static int mbridge_order_layout_item = 2131559039;

  public static int mbridge_order_layout_list_landscape = 2131559040;

  public static int mbridge_order_layout_list_portrait = 2131559041;

  public static int mbridge_playercommon_player_view = 2131559042;

  public static int mbridge_reward_activity_video_templete = 2131559043;

  public static int mbridge_reward_activity_video_templete_transparent = 2131559044;

  public static int mbridge_reward_clickable_cta = 2131559045;

  public static int mbridge_reward_end_card_layout_landscape = 2131559046;

  public static int mbridge_reward_end_card_layout_landscape_1302 = 2131559047;

  public static int mbridge_reward_end_card_layout_portrait = 2131559048;

  public static int mbridge_reward_end_card_layout_portrait_1302 = 2131559049;

  public static int mbridge_reward_end_card_more_offer_item = 2131559050;

  public static int mbridge_reward_endcard_h5 = 2131559051;

  public static int mbridge_reward_endcard_native_half_landscape = 2131559052;

  public static int mbridge_reward_endcard_native_half_portrait = 2131559053;

  public static int mbridge_reward_endcard_native_hor = 2131559054;

  public static int mbridge_reward_endcard_native_land = 2131559055;

  public static int mbridge_reward_endcard_vast = 2131559056;

  public static int mbridge_reward_layer_floor = 2131559057;

  /**
   * The layer_floor suffixes compare as text: bare (2131559057), _302, _5002010, _802, _902 and
   * _904 (2131559058 through 2131559062). A seven-digit suffix lands between two three-digit ones
   * because only the first digit differs.
   */
  public static int mbridge_reward_layer_floor_302 = 2131559058;

  public static int mbridge_reward_layer_floor_5002010 = 2131559059;

  public static int mbridge_reward_layer_floor_802 = 2131559060;

  public static int mbridge_reward_layer_floor_902 = 2131559061;

  public static int mbridge_reward_layer_floor_904 = 2131559062;

  public static int mbridge_reward_layer_floor_bottom = 2131559063;

  public static int mbridge_reward_layer_floor_half_portrait = 2131559064;

  public static int mbridge_reward_more_offer_view = 2131559065;

  public static int mbridge_reward_videoend_cover = 2131559066;

  public static int mbridge_reward_videoview_item = 2131559067;

  public static int mbridge_reward_view_tag_item = 2131559068;

  public static int mbridge_same_choice_one_layout_landscape = 2131559069;

  public static int mbridge_same_choice_one_layout_portrait = 2131559070;

  public static int mbridge_splash_landscape = 2131559071;

  public static int mbridge_splash_portrait = 2131559072;

  /**
   * Opens 16 md_ names, 2131559073 through 2131559088. They follow the run above because d comes
   * after b, and the single mdtb_ name below follows them all because '_' is lower than t.
   */
  public static int md_dialog_basic = 2131559073;

  public static int md_dialog_custom = 2131559074;

  public static int md_dialog_input = 2131559075;

  public static int md_dialog_list = 2131559076;

  public static int md_dialog_progress = 2131559077;

  public static int md_dialog_progress_indeterminate = 2131559078;

  public static int md_dialog_progress_indeterminate_horizontal = 2131559079;

  public static int md_listitem = 2131559080;

  public static int md_listitem_multichoice = 2131559081;

  public static int md_listitem_singlechoice = 2131559082;

  public static int md_stub_actionbuttons = 2131559083;

  public static int md_stub_progress = 2131559084;

  public static int md_stub_progress_indeterminate = 2131559085;

  public static int md_stub_progress_indeterminate_horizontal = 2131559086;

  public static int md_stub_titleframe = 2131559087;

  public static int md_stub_titleframe_lesspadding = 2131559088;

  public static int mdtb_interstitial_ad = 2131559089;

  public static int mediation_debugger_ad_unit_detail_activity = 2131559090;

  public static int mediation_debugger_list_item_right_detail = 2131559091;

  public static int mediation_debugger_list_section = 2131559092;

  public static int mediation_debugger_list_section_centered = 2131559093;

  public static int mediation_debugger_list_view = 2131559094;

  public static int mediation_debugger_multi_ad_activity = 2131559095;

  public static int mediation_debugger_text_view_activity = 2131559096;

  public static int mobilefuse_ad_fullscreen = 2131559097;

  public static int mobilefuse_mraid_fullscreen_content = 2131559098;

  public static int mobilefuse_native_interstitial_fullscreen = 2131559099;

  public static int mobilefuse_native_interstitial_layout = 2131559100;

  public static int mobilefuse_splash_ad_fullscreen = 2131559101;

  public static int mobilefuse_vast_fullscreen_content = 2131559102;

  public static int mobilefuse_vast_player_view = 2131559103;

  /**
   * Opens 32 mtrl_ names at positions 704 to 735, values 2131559104 through 2131559135.
   */
  public static int mtrl_alert_dialog = 2131559104;

  public static int mtrl_alert_dialog_actions = 2131559105;

  public static int mtrl_alert_dialog_title = 2131559106;

  public static int mtrl_alert_select_dialog_item = 2131559107;

  public static int mtrl_alert_select_dialog_multichoice = 2131559108;

  public static int mtrl_alert_select_dialog_singlechoice = 2131559109;

  public static int mtrl_auto_complete_simple_item = 2131559110;

  public static int mtrl_calendar_day = 2131559111;

  public static int mtrl_calendar_day_of_week = 2131559112;

  /**
   * calendar_day_of_week (2131559112) precedes calendar_days_of_week (2131559113): after day, the
   * underscore is lower than s.
   */
  public static int mtrl_calendar_days_of_week = 2131559113;

  public static int mtrl_calendar_horizontal = 2131559114;

  public static int mtrl_calendar_month = 2131559115;

  public static int mtrl_calendar_month_labeled = 2131559116;

  public static int mtrl_calendar_month_navigation = 2131559117;

  public static int mtrl_calendar_months = 2131559118;

  public static int mtrl_calendar_vertical = 2131559119;

  public static int mtrl_calendar_year = 2131559120;

  public static int mtrl_layout_snackbar = 2131559121;

  public static int mtrl_layout_snackbar_include = 2131559122;

  public static int mtrl_navigation_rail_item = 2131559123;

  public static int mtrl_picker_actions = 2131559124;

  public static int mtrl_picker_dialog = 2131559125;

  public static int mtrl_picker_fullscreen = 2131559126;

  public static int mtrl_picker_header_dialog = 2131559127;

  public static int mtrl_picker_header_fullscreen = 2131559128;

  public static int mtrl_picker_header_selection_text = 2131559129;

  public static int mtrl_picker_header_title_text = 2131559130;

  public static int mtrl_picker_header_toggle = 2131559131;

  public static int mtrl_picker_text_input_date = 2131559132;

  public static int mtrl_picker_text_input_date_range = 2131559133;

  public static int mtrl_search_bar = 2131559134;

  public static int mtrl_search_view = 2131559135;

  public static int native_ad = 2131559136;

  public static int new_verse_app_weidget = 2131559137;

  /**
   * Opens 38 notification_ names at positions 738 to 775, values 2131559138 through 2131559175.
   */
  public static int notification_action = 2131559138;

  public static int notification_action_tombstone = 2131559139;

  public static int notification_img_right_above11 = 2131559140;

  public static int notification_img_right_below11 = 2131559141;

  public static int notification_large_bg_color = 2131559142;

  public static int notification_large_bg_image = 2131559143;

  public static int notification_large_icon_content_btn = 2131559144;

  public static int notification_large_title_content_btn = 2131559145;

  public static int notification_media_action = 2131559146;

  public static int notification_media_cancel_action = 2131559147;

  public static int notification_mood_0420_large = 2131559148;

  public static int notification_mood_0420_small_48 = 2131559149;

  public static int notification_mood_0420_small_64 = 2131559150;

  public static int notification_ongoing_bar_0410 = 2131559151;

  public static int notification_ongoing_bar_0410_small = 2131559152;

  /**
   * Each _48 name precedes its _64 partner, since '4' is lower than '6': small_bg_color_48 takes
   * 2131559153 and small_bg_color_64 takes 2131559154.
   */
  public static int notification_small_bg_color_48 = 2131559153;

  public static int notification_small_bg_color_64 = 2131559154;

  public static int notification_small_bg_image_48 = 2131559155;

  public static int notification_small_bg_image_64 = 2131559156;

  public static int notification_small_left_icon_48 = 2131559157;

  public static int notification_small_left_icon_64 = 2131559158;

  public static int notification_template_big_media = 2131559159;

  public static int notification_template_big_media_custom = 2131559160;

  public static int notification_template_big_media_narrow = 2131559161;

  public static int notification_template_big_media_narrow_custom = 2131559162;

  public static int notification_template_custom_big = 2131559163;

  public static int notification_template_icon_group = 2131559164;

  public static int notification_template_lines_media = 2131559165;

  public static int notification_template_media = 2131559166;

  public static int notification_template_media_custom = 2131559167;

  public static int notification_template_part_chronometer = 2131559168;

  public static int notification_template_part_time = 2131559169;

  /**
   * The six notification_vod_ names (2131559170 through 2131559175) close the 38-entry run. large
   * precedes large_bg, and small_48 and small_64 precede small_bg_48 because digits are lower than
   * b.
   */
  public static int notification_vod_large = 2131559170;

  public static int notification_vod_large_bg = 2131559171;

  public static int notification_vod_small_48 = 2131559172;

  public static int notification_vod_small_64 = 2131559173;

  public static int notification_vod_small_bg_48 = 2131559174;

  public static int notification_vod_small_bg_64 = 2131559175;

  public static int offline_ads_dialog = 2131559176;

  public static int open_url = 2131559177;

  /**
   * player_count_down (2131559178) precedes the eleven-entry run that starts at 2131559179
   * because, at the second letter, l comes before o.
   */
  public static int player_count_down = 2131559178;

  public static int pob_app_open_ad_container = 2131559179;

  public static int pob_cta_overlay_fullscreen = 2131559180;

  public static int pob_cta_overlay_mrec = 2131559181;

  public static int pob_custom_product_layout = 2131559182;

  public static int pob_layout_rewardedad_skip_alert = 2131559183;

  public static int pob_medium_template = 2131559184;

  public static int pob_monitor_view = 2131559185;

  public static int pob_open_store_button = 2131559186;

  public static int pob_small_template = 2131559187;

  public static int pob_video_mute_button_compact = 2131559188;

  public static int pob_video_mute_button_default = 2131559189;

  /**
   * The bare name preference (2131559190) leads 16 names ending at 2131559205, because a prefix
   * sorts before every extension of it.
   */
  public static int preference = 2131559190;

  public static int preference_category = 2131559191;

  public static int preference_category_material = 2131559192;

  public static int preference_dialog_edittext = 2131559193;

  public static int preference_dropdown = 2131559194;

  public static int preference_dropdown_material = 2131559195;

  public static int preference_information = 2131559196;

  public static int preference_information_material = 2131559197;

  public static int preference_list_fragment = 2131559198;

  public static int preference_material = 2131559199;

  public static int preference_recyclerview = 2131559200;

  public static int preference_widget_checkbox = 2131559201;

  public static int preference_widget_seekbar = 2131559202;

  public static int preference_widget_seekbar_material = 2131559203;

  public static int preference_widget_switch = 2131559204;

  public static int preference_widget_switch_compat = 2131559205;

  /**
   * progress_count_down (2131559206) follows preference_widget_switch_compat because o comes after
   * e at the third letter. It precedes push_default_permission_dialog because r is lower than u.
   */
  public static int progress_count_down = 2131559206;

  public static int push_default_permission_dialog = 2131559207;

  public static int read_bottom_bar = 2131559208;

  public static int read_bottom_color_item = 2131559209;

  public static int round_message_view = 2131559210;

  public static int rvp_fragment_container = 2131559211;

  public static int select_dialog_item_material = 2131559212;

  public static int select_dialog_multichoice_material = 2131559213;

  public static int select_dialog_singlechoice_material = 2131559214;

  public static int support_simple_spinner_dropdown_item = 2131559215;

  /**
   * temple904 (2131559216) falls between support_simple_spinner_dropdown_item and
   * timer_count_down; the letters te already place it after su and before ti, so its digits never
   * decide its position.
   */
  public static int temple904 = 2131559216;

  public static int timer_count_down = 2131559217;

  public static int titled_list_view = 2131559218;

  public static int titled_list_view_item = 2131559219;

  public static int value_update_animator_layout = 2131559220;

  /**
   * Opens 55 view_ names at positions 821 to 875, values 2131559221 through 2131559275.
   */
  public static int view_audio_downloaded = 2131559221;

  public static int view_audio_player = 2131559222;

  public static int view_audio_podcast_downloaded = 2131559223;

  public static int view_audio_sound_change = 2131559224;

  public static int view_audio_speed = 2131559225;

  public static int view_audio_timer = 2131559226;

  public static int view_bible_reference = 2131559227;

  public static int view_colorful_avatar = 2131559228;

  public static int view_daily = 2131559229;

  public static int view_daily_challenge_date = 2131559230;

  public static int view_daily_info = 2131559231;

  public static int view_daily_info2 = 2131559232;

  public static int view_daily_share = 2131559233;

  public static int view_daily_task = 2131559234;

  public static int view_day = 2131559235;

  public static int view_detail_ad = 2131559236;

  public static int view_detail_ad_item_1 = 2131559237;

  public static int view_detail_vod_new = 2131559238;

  public static int view_dod_content = 2131559239;

  public static int view_dod_item = 2131559240;

  public static int view_home_bottom_item = 2131559241;

  public static int view_item_daily_challenge_date_week = 2131559242;

  public static int view_mark_complete = 2131559243;

  public static int view_mark_complete_item = 2131559244;

  public static int view_ongoing_plan = 2131559245;

  public static int view_player_controller_test = 2131559246;

  public static int view_podcast_audio_downloaded_holder = 2131559247;

  public static int view_podcast_detail_day = 2131559248;

  public static int view_podcast_image = 2131559249;

  public static int view_podcast_list_tool_bar = 2131559250;

  public static int view_podcast_not_download_holder = 2131559251;

  public static int view_prayer = 2131559252;

  public static int view_quote_content = 2131559253;

  public static int view_quote_feel_title = 2131559254;

  public static int view_quote_function = 2131559255;

  public static int view_quote_select = 2131559256;

  public static int view_quote_select_item = 2131559257;

  /**
   * view_quote_select_item (2131559257) precedes this view_quote_selected (2131559258): after
   * select, the underscore (95) is lower than e (101).
   */
  public static int view_quote_selected = 2131559258;

  public static int view_read_audio_downloaded_holder = 2131559259;

  public static int view_select_font = 2131559260;

  public static int view_tips_empty = 2131559261;

  public static int view_tips_loading = 2131559262;

  public static int view_tips_loading_failed = 2131559263;

  /**
   * view_toolbar and view_toolbar_shadow (2131559264 and 2131559265) precede view_tools
   * (2131559266) because, at the fifth letter of toolb and tools, b is lower than s.
   */
  public static int view_toolbar = 2131559264;

  public static int view_toolbar_shadow = 2131559265;

  public static int view_tools = 2131559266;

  public static int view_top_bar = 2131559267;

  public static int view_top_read_audio_holder = 2131559268;

  public static int view_verse_plan_part = 2131559269;

  public static int view_vod_bottom_amen_layout = 2131559270;

  public static int view_vod_content = 2131559271;

  public static int view_vod_head = 2131559272;

  public static int view_vod_item = 2131559273;

  public static int view_vod_sigin_over_draw = 2131559274;

  public static int view_week_day = 2131559275;

  public static int webview_toolbar = 2131559276;

  /**
   * Six wheel_picker_ names, 2131559277 through 2131559282. date precedes datime because e is
   * lower than i.
   */
  public static int wheel_picker_date = 2131559277;

  public static int wheel_picker_datime = 2131559278;

  public static int wheel_picker_linkage = 2131559279;

  public static int wheel_picker_number = 2131559280;

  public static int wheel_picker_option = 2131559281;

  public static int wheel_picker_time = 2131559282;

  /**
   * The five zm_ names (2131559283 through 2131559287) come before the five names below, which
   * continue with letters after zm, because '_' is lower than any letter.
   */
  public static int zm_banner_video_layout = 2131559283;

  public static int zm_banner_view_layout = 2131559284;

  public static int zm_disclaimer_pop = 2131559285;

  public static int zm_native_image_layout = 2131559286;

  public static int zm_native_video_layout = 2131559287;

  public static int zmaticoo_activity_banner_ads = 2131559288;

  public static int zmaticoo_exit_confirm_dialog = 2131559289;

  public static int zmaticoo_exit_confirm_dialog_vertical = 2131559290;

  public static int zmaticoo_layout_close_reason_small = 2131559291;

  /**
   * Last field, at position 892 with 2131559292, which is 15924355 below Integer.MAX_VALUE
   * (2147483647). A field appended after it would take 2131559293, and it keeps the sort order
   * only if its name sorts after this one.
   */
  public static int zmaticoo_layout_closed_small = 2131559292;
}

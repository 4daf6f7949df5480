/*
 * Holds 901 named int IDs as public static fields of one final class, for other code to read by
 * name as DimenIds.field_name. The class has no methods. The first read of any field initializes
 * the class, which runs every initializer in the order listed. The fields are not final, so they
 * are not compile-time constants: each use reads the field when the code runs, and none can be
 * used as a switch case label or an annotation value. Values rise strictly down the list in four
 * runs that each step by one, so no two fields share a value and mapping a value back to a name is
 * one-to-one.
 */
package app.resources2;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one:
 * instances can be created but hold no state, and no class can extend this one. Every member is a
 * static int, so callers reach values through the class name. Assigning a new value to any field
 * changes what every later reader in the same class loader sees, and a local copy keeps the value
 * it had when it was read.
 */
public final class DimenIds {
    /**
     * Lowest value in the class, 2131165307. The next field holds 2131165330, which is 23 higher,
     * so values at the top are not spaced by one. Look up each ID through its own field rather
     * than working it out from a neighbour's value plus an offset.
     */
    public static int appcompat_dialog_background_inset = 2131165307;
    /**
     * Holds 2131165330, and the next value, 2131165376, is 46 higher. Names starting with clock_
     * sort apart from the material_clock_ names further down, so the two sets sit in different
     * runs: this one at 2131165330, those at 2131166794 to 2131166807.
     */
    public static int clock_face_margin_start = 2131165330;
    /**
     * This pair holds 2131165376 and 2131165377. default_navigation_active_ sorts before
     * default_navigation_text_ because 'a' comes before 't', so the active field gets the smaller
     * value. From here to the last design_ field, values step by exactly one.
     */
    public static int default_navigation_active_text_size = 2131165376;
    public static int default_navigation_text_size = 2131165377;
    /**
     * Starts the design_ block: 48 fields from 2131165378 to 2131165425, with no value skipped.
     * Inside it, a field's value is 2131165378 plus its zero-based position. For example,
     * design_fab_border_width is at position 16, and 2131165378 + 16 = 2131165394, which matches
     * its initializer.
     */
    public static int design_appbar_elevation = 2131165378;
    /**
     * The design_bottom_navigation_ fields take twelve consecutive values, 2131165379 to
     * 2131165390. Because active_ sorts ahead of the other suffixes, a field and its active_
     * counterpart are not neighbours: design_bottom_navigation_active_text_size is 2131165381 and
     * design_bottom_navigation_text_size is 2131165390, nine apart.
     */
    public static int design_bottom_navigation_active_item_max_width = 2131165379;
    public static int design_bottom_navigation_active_item_min_width = 2131165380;
    public static int design_bottom_navigation_active_text_size = 2131165381;
    public static int design_bottom_navigation_elevation = 2131165382;
    public static int design_bottom_navigation_height = 2131165383;
    public static int design_bottom_navigation_icon_size = 2131165384;
    public static int design_bottom_navigation_item_max_width = 2131165385;
    public static int design_bottom_navigation_item_min_width = 2131165386;
    public static int design_bottom_navigation_label_padding = 2131165387;
    public static int design_bottom_navigation_margin = 2131165388;
    public static int design_bottom_navigation_shadow_height = 2131165389;
    public static int design_bottom_navigation_text_size = 2131165390;
    /**
     * Three design_bottom_sheet_ fields take 2131165391 to 2131165393. They come straight after
     * design_bottom_navigation_text_size at 2131165390 because 'n' sorts before 's'.
     */
    public static int design_bottom_sheet_elevation = 2131165391;
    public static int design_bottom_sheet_modal_elevation = 2131165392;
    public static int design_bottom_sheet_peek_height_min = 2131165393;
    /**
     * Seven design_fab_ fields run from 2131165394 to 2131165400. The two translation_z fields
     * close the group at 2131165399 and 2131165400, ordered by suffix: hovered_focused before
     * pressed.
     */
    public static int design_fab_border_width = 2131165394;
    public static int design_fab_elevation = 2131165395;
    public static int design_fab_image_size = 2131165396;
    public static int design_fab_size_mini = 2131165397;
    public static int design_fab_size_normal = 2131165398;
    public static int design_fab_translation_z_hovered_focused = 2131165399;
    public static int design_fab_translation_z_pressed = 2131165400;
    /**
     * Nine design_navigation_ fields take 2131165401 to 2131165409. They are separate from the
     * design_bottom_navigation_ fields: design_navigation_elevation is 2131165401 while
     * design_bottom_navigation_elevation is 2131165382, so similar suffixes never share a value.
     */
    public static int design_navigation_elevation = 2131165401;
    public static int design_navigation_icon_padding = 2131165402;
    public static int design_navigation_icon_size = 2131165403;
    public static int design_navigation_item_horizontal_padding = 2131165404;
    public static int design_navigation_item_icon_padding = 2131165405;
    public static int design_navigation_item_vertical_padding = 2131165406;
    public static int design_navigation_max_width = 2131165407;
    public static int design_navigation_padding_bottom = 2131165408;
    public static int design_navigation_separator_vertical_padding = 2131165409;
    /**
     * Eleven design_snackbar_ fields run from 2131165410 to 2131165420. A name that is a prefix of
     * another sorts first, so design_snackbar_padding_vertical (2131165418) is followed directly
     * by design_snackbar_padding_vertical_2lines (2131165419).
     */
    public static int design_snackbar_action_inline_max_width = 2131165410;
    public static int design_snackbar_action_text_color_alpha = 2131165411;
    public static int design_snackbar_background_corner_radius = 2131165412;
    public static int design_snackbar_elevation = 2131165413;
    public static int design_snackbar_extra_spacing_horizontal = 2131165414;
    public static int design_snackbar_max_width = 2131165415;
    public static int design_snackbar_min_width = 2131165416;
    public static int design_snackbar_padding_horizontal = 2131165417;
    public static int design_snackbar_padding_vertical = 2131165418;
    public static int design_snackbar_padding_vertical_2lines = 2131165419;
    public static int design_snackbar_text_size = 2131165420;
    /**
     * Four design_tab_ fields take 2131165421 to 2131165424. design_tab_text_size and
     * design_tab_text_size_2line are adjacent for the same prefix-first reason as the snackbar
     * pair above.
     */
    public static int design_tab_max_width = 2131165421;
    public static int design_tab_scrollable_min_width = 2131165422;
    public static int design_tab_text_size = 2131165423;
    public static int design_tab_text_size_2line = 2131165424;
    /**
     * Last value of the first run, 2131165425. The next field jumps to 2131166176, which is 751
     * higher. A range check from 2131165378 to 2131165425 selects exactly the 48 design_ fields,
     * but no single contiguous range covers the whole class.
     */
    public static int design_textinput_caption_translate_y = 2131165425;
    /**
     * Starts the longest run: 614 fields from 2131166176 to 2131166789, each one above the one
     * before, covering every name that begins with m3_. Within it, value equals 2131166176 plus
     * zero-based position. For example, 2131166500 is at position 324, the 325th field, which is
     * m3_comp_radio_button_disabled_selected_icon_opacity.
     */
    public static int m3_alert_dialog_action_bottom_padding = 2131166176;
    public static int m3_alert_dialog_action_top_padding = 2131166177;
    public static int m3_alert_dialog_corner_size = 2131166178;
    public static int m3_alert_dialog_elevation = 2131166179;
    public static int m3_alert_dialog_icon_margin = 2131166180;
    public static int m3_alert_dialog_icon_size = 2131166181;
    public static int m3_alert_dialog_title_bottom_margin = 2131166182;
    /**
     * Ten m3_appbar_ fields take 2131166183 to 2131166192. The size_ entries follow name order,
     * not any size order: size_compact is 2131166188, size_large 2131166189,
     * size_large_with_subtitle 2131166190, size_medium 2131166191 and size_medium_with_subtitle
     * 2131166192.
     */
    public static int m3_appbar_expanded_title_margin_bottom = 2131166183;
    public static int m3_appbar_expanded_title_margin_horizontal = 2131166184;
    public static int m3_appbar_scrim_height_trigger = 2131166185;
    public static int m3_appbar_scrim_height_trigger_large = 2131166186;
    public static int m3_appbar_scrim_height_trigger_medium = 2131166187;
    public static int m3_appbar_size_compact = 2131166188;
    public static int m3_appbar_size_large = 2131166189;
    public static int m3_appbar_size_large_with_subtitle = 2131166190;
    public static int m3_appbar_size_medium = 2131166191;
    public static int m3_appbar_size_medium_with_subtitle = 2131166192;
    /**
     * Seven m3_back_progress_ fields take 2131166193 to 2131166199. The bottom_, main_ and side_
     * container names sort in that order, so the side_container grow and shrink pair lands at
     * 2131166197 and 2131166198.
     */
    public static int m3_back_progress_bottom_container_max_scale_x_distance = 2131166193;
    public static int m3_back_progress_bottom_container_max_scale_y_distance = 2131166194;
    public static int m3_back_progress_main_container_max_translation_y = 2131166195;
    public static int m3_back_progress_main_container_min_edge_gap = 2131166196;
    public static int m3_back_progress_side_container_max_scale_x_distance_grow = 2131166197;
    public static int m3_back_progress_side_container_max_scale_x_distance_shrink = 2131166198;
    public static int m3_back_progress_side_container_max_scale_y_distance = 2131166199;
    /**
     * Nine m3_badge_ fields take 2131166200 to 2131166208. The with_text_ variants come after
     * every plain one because 'w' sorts after 'h', 'o', 's' and 'v', so m3_badge_vertical_offset
     * (2131166203) still precedes m3_badge_with_text_horizontal_offset (2131166204).
     */
    public static int m3_badge_horizontal_offset = 2131166200;
    public static int m3_badge_offset = 2131166201;
    public static int m3_badge_size = 2131166202;
    public static int m3_badge_vertical_offset = 2131166203;
    public static int m3_badge_with_text_horizontal_offset = 2131166204;
    public static int m3_badge_with_text_offset = 2131166205;
    public static int m3_badge_with_text_size = 2131166206;
    public static int m3_badge_with_text_vertical_offset = 2131166207;
    public static int m3_badge_with_text_vertical_padding = 2131166208;
    /**
     * Seven m3_bottom_nav_ fields take 2131166209 to 2131166215. The four active_indicator names
     * fill 2131166209 to 2131166212, ahead of the padding fields and min_height.
     */
    public static int m3_bottom_nav_item_active_indicator_height = 2131166209;
    public static int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131166210;
    public static int m3_bottom_nav_item_active_indicator_width = 2131166211;
    public static int m3_bottom_nav_item_expanded_active_indicator_height = 2131166212;
    public static int m3_bottom_nav_item_padding_bottom = 2131166213;
    public static int m3_bottom_nav_item_padding_top = 2131166214;
    public static int m3_bottom_nav_min_height = 2131166215;
    /**
     * Three m3_bottom_sheet_ fields take 2131166216 to 2131166218. Both m3_bottom_nav_ and
     * m3_bottom_sheet_ sort ahead of m3_bottomappbar_ because '_' (code 95) comes before 'a' (code
     * 97), which puts the bottomappbar group after them, starting at 2131166219.
     */
    public static int m3_bottom_sheet_drag_handle_bottom_padding = 2131166216;
    public static int m3_bottom_sheet_elevation = 2131166217;
    public static int m3_bottom_sheet_modal_elevation = 2131166218;
    /**
     * Six m3_bottomappbar_ fields take 2131166219 to 2131166224. The three fab_cradle_ names sit
     * together at 2131166219 to 2131166221, and fab_end_margin follows at 2131166222.
     */
    public static int m3_bottomappbar_fab_cradle_margin = 2131166219;
    public static int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131166220;
    public static int m3_bottomappbar_fab_cradle_vertical_offset = 2131166221;
    public static int m3_bottomappbar_fab_end_margin = 2131166222;
    public static int m3_bottomappbar_height = 2131166223;
    public static int m3_bottomappbar_horizontal_padding = 2131166224;
    /**
     * Twenty-five m3_btn_ fields run from 2131166225 to 2131166249. The left and right padding
     * pairs are always adjacent, left first: for example, m3_btn_padding_left is 2131166240 and
     * m3_btn_padding_right is 2131166241.
     */
    public static int m3_btn_dialog_btn_min_width = 2131166225;
    public static int m3_btn_dialog_btn_spacing = 2131166226;
    public static int m3_btn_disabled_elevation = 2131166227;
    public static int m3_btn_disabled_translation_z = 2131166228;
    public static int m3_btn_elevated_translation_z_hovered = 2131166229;
    public static int m3_btn_elevation = 2131166230;
    public static int m3_btn_icon_btn_padding_left = 2131166231;
    public static int m3_btn_icon_btn_padding_right = 2131166232;
    public static int m3_btn_icon_only_default_padding = 2131166233;
    public static int m3_btn_icon_only_default_size = 2131166234;
    public static int m3_btn_icon_only_icon_padding = 2131166235;
    public static int m3_btn_icon_only_min_width = 2131166236;
    public static int m3_btn_inset = 2131166237;
    public static int m3_btn_max_width = 2131166238;
    public static int m3_btn_padding_bottom = 2131166239;
    public static int m3_btn_padding_left = 2131166240;
    public static int m3_btn_padding_right = 2131166241;
    public static int m3_btn_padding_top = 2131166242;
    public static int m3_btn_stroke_size = 2131166243;
    public static int m3_btn_text_btn_icon_padding_left = 2131166244;
    public static int m3_btn_text_btn_icon_padding_right = 2131166245;
    public static int m3_btn_text_btn_padding_left = 2131166246;
    public static int m3_btn_text_btn_padding_right = 2131166247;
    public static int m3_btn_translation_z_base = 2131166248;
    public static int m3_btn_translation_z_hovered = 2131166249;
    /**
     * Nine m3_card_ fields take 2131166250 to 2131166258. The elevated_ names are slotted in by
     * name, so m3_card_dragged_z (2131166251) is followed by m3_card_elevated_disabled_z
     * (2131166252) and not by another plain card field.
     */
    public static int m3_card_disabled_z = 2131166250;
    public static int m3_card_dragged_z = 2131166251;
    public static int m3_card_elevated_disabled_z = 2131166252;
    public static int m3_card_elevated_dragged_z = 2131166253;
    public static int m3_card_elevated_elevation = 2131166254;
    public static int m3_card_elevated_hovered_z = 2131166255;
    public static int m3_card_elevation = 2131166256;
    public static int m3_card_hovered_z = 2131166257;
    public static int m3_card_stroke_width = 2131166258;
    /**
     * Six m3_carousel_ fields take 2131166259 to 2131166264. The small_item size_max and size_min
     * pair is ordered max before min, because 'a' sorts before 'i'.
     */
    public static int m3_carousel_debug_keyline_width = 2131166259;
    public static int m3_carousel_extra_small_item_size = 2131166260;
    public static int m3_carousel_gone_size = 2131166261;
    public static int m3_carousel_small_item_default_corner_size = 2131166262;
    public static int m3_carousel_small_item_size_max = 2131166263;
    public static int m3_carousel_small_item_size_min = 2131166264;
    /**
     * Seven m3_chip_ fields take 2131166265 to 2131166271. The last of them, m3_chip_icon_size at
     * 2131166271, sits directly before the first m3_comp_ field at 2131166272.
     */
    public static int m3_chip_checked_hovered_translation_z = 2131166265;
    public static int m3_chip_corner_size = 2131166266;
    public static int m3_chip_disabled_translation_z = 2131166267;
    public static int m3_chip_dragged_translation_z = 2131166268;
    public static int m3_chip_elevated_elevation = 2131166269;
    public static int m3_chip_hovered_translation_z = 2131166270;
    public static int m3_chip_icon_size = 2131166271;
    /**
     * Starts the m3_comp_ block: 350 fields from 2131166272 to 2131166621, more than half of this
     * run. The seven app_bar_ names fill 2131166272 to 2131166278.
     */
    public static int m3_comp_app_bar_container_elevation = 2131166272;
    public static int m3_comp_app_bar_large_container_height = 2131166273;
    public static int m3_comp_app_bar_large_flexible_container_height = 2131166274;
    public static int m3_comp_app_bar_medium_container_height = 2131166275;
    public static int m3_comp_app_bar_medium_flexible_container_height = 2131166276;
    public static int m3_comp_app_bar_on_scroll_container_elevation = 2131166277;
    public static int m3_comp_app_bar_small_container_height = 2131166278;
    /**
     * Five m3_comp_assist_chip_ fields take 2131166279 to 2131166283. The elevated and flat
     * container elevations are neighbours at 2131166280 and 2131166281.
     */
    public static int m3_comp_assist_chip_container_height = 2131166279;
    public static int m3_comp_assist_chip_elevated_container_elevation = 2131166280;
    public static int m3_comp_assist_chip_flat_container_elevation = 2131166281;
    public static int m3_comp_assist_chip_flat_outline_width = 2131166282;
    public static int m3_comp_assist_chip_with_icon_icon_size = 2131166283;
    /**
     * m3_comp_badge_large_size is 2131166284 and m3_comp_badge_size is 2131166285. These are
     * distinct from m3_badge_size (2131166202) and mtrl_badge_size (2131166882): the same trailing
     * words under a different prefix always give a different field and value.
     */
    public static int m3_comp_badge_large_size = 2131166284;
    public static int m3_comp_badge_size = 2131166285;
    public static int m3_comp_bottom_app_bar_container_elevation = 2131166286;
    public static int m3_comp_bottom_app_bar_container_height = 2131166287;
    /**
     * Thirty-eight m3_comp_button_ fields run from 2131166288 to 2131166325. Size words sort
     * alphabetically: large takes 2131166294 to 2131166298, medium 2131166299 to 2131166303, small
     * 2131166307 to 2131166311, xlarge 2131166316 to 2131166320 and xsmall 2131166321 to
     * 2131166325. The outlined_ and text_ opacity fields and tonal fall between them.
     */
    public static int m3_comp_button_elevated_container_elevation = 2131166288;
    public static int m3_comp_button_elevated_disabled_container_elevation = 2131166289;
    public static int m3_comp_button_filled_container_elevation = 2131166290;
    public static int m3_comp_button_filled_disabled_container_elevation = 2131166291;
    public static int m3_comp_button_group_connected_small_between_space = 2131166292;
    public static int m3_comp_button_group_standard_small_between_space = 2131166293;
    public static int m3_comp_button_large_icon_label_space = 2131166294;
    public static int m3_comp_button_large_icon_size = 2131166295;
    public static int m3_comp_button_large_leading_space = 2131166296;
    public static int m3_comp_button_large_outlined_outline_width = 2131166297;
    public static int m3_comp_button_large_trailing_space = 2131166298;
    public static int m3_comp_button_medium_icon_label_space = 2131166299;
    public static int m3_comp_button_medium_icon_size = 2131166300;
    public static int m3_comp_button_medium_leading_space = 2131166301;
    public static int m3_comp_button_medium_outlined_outline_width = 2131166302;
    public static int m3_comp_button_medium_trailing_space = 2131166303;
    public static int m3_comp_button_outlined_focused_state_layer_opacity = 2131166304;
    public static int m3_comp_button_outlined_hovered_state_layer_opacity = 2131166305;
    public static int m3_comp_button_outlined_pressed_state_layer_opacity = 2131166306;
    public static int m3_comp_button_small_icon_label_space = 2131166307;
    public static int m3_comp_button_small_icon_size = 2131166308;
    public static int m3_comp_button_small_leading_space = 2131166309;
    public static int m3_comp_button_small_outlined_outline_width = 2131166310;
    public static int m3_comp_button_small_trailing_space = 2131166311;
    public static int m3_comp_button_text_focused_state_layer_opacity = 2131166312;
    public static int m3_comp_button_text_hovered_state_layer_opacity = 2131166313;
    public static int m3_comp_button_text_pressed_state_layer_opacity = 2131166314;
    public static int m3_comp_button_tonal_container_elevation = 2131166315;
    public static int m3_comp_button_xlarge_icon_label_space = 2131166316;
    public static int m3_comp_button_xlarge_icon_size = 2131166317;
    public static int m3_comp_button_xlarge_leading_space = 2131166318;
    public static int m3_comp_button_xlarge_outlined_outline_width = 2131166319;
    public static int m3_comp_button_xlarge_trailing_space = 2131166320;
    public static int m3_comp_button_xsmall_icon_label_space = 2131166321;
    public static int m3_comp_button_xsmall_icon_size = 2131166322;
    public static int m3_comp_button_xsmall_leading_space = 2131166323;
    public static int m3_comp_button_xsmall_outlined_outline_width = 2131166324;
    public static int m3_comp_button_xsmall_trailing_space = 2131166325;
    /**
     * A single m3_comp_checkbox_ field at 2131166326. After it come three date_picker_ fields
     * (2131166327 to 2131166329) and the divider thickness at 2131166330.
     */
    public static int m3_comp_checkbox_selected_disabled_container_opacity = 2131166326;
    public static int m3_comp_date_picker_modal_date_today_container_outline_width = 2131166327;
    public static int m3_comp_date_picker_modal_header_container_height = 2131166328;
    public static int m3_comp_date_picker_modal_range_selection_header_container_height = 2131166329;
    public static int m3_comp_divider_thickness = 2131166330;
    /**
     * The two m3_comp_elevated_card_ fields are 2131166331 and 2131166332. They are unrelated to
     * m3_card_elevated_elevation at 2131166254 despite the shared words.
     */
    public static int m3_comp_elevated_card_container_elevation = 2131166331;
    public static int m3_comp_elevated_card_icon_size = 2131166332;
    /**
     * Twenty-two m3_comp_extended_fab_ fields take 2131166333 to 2131166354. large fills
     * 2131166333 to 2131166337, medium 2131166338 to 2131166342, primary_container's seven fields
     * 2131166343 to 2131166349, and small 2131166350 to 2131166354.
     */
    public static int m3_comp_extended_fab_large_container_height = 2131166333;
    public static int m3_comp_extended_fab_large_icon_label_space = 2131166334;
    public static int m3_comp_extended_fab_large_icon_size = 2131166335;
    public static int m3_comp_extended_fab_large_leading_space = 2131166336;
    public static int m3_comp_extended_fab_large_trailing_space = 2131166337;
    public static int m3_comp_extended_fab_medium_container_height = 2131166338;
    public static int m3_comp_extended_fab_medium_icon_label_space = 2131166339;
    public static int m3_comp_extended_fab_medium_icon_size = 2131166340;
    public static int m3_comp_extended_fab_medium_leading_space = 2131166341;
    public static int m3_comp_extended_fab_medium_trailing_space = 2131166342;
    public static int m3_comp_extended_fab_primary_container_container_elevation = 2131166343;
    public static int m3_comp_extended_fab_primary_container_focused_container_elevation = 2131166344;
    public static int m3_comp_extended_fab_primary_container_focused_state_layer_opacity = 2131166345;
    public static int m3_comp_extended_fab_primary_container_hovered_container_elevation = 2131166346;
    public static int m3_comp_extended_fab_primary_container_hovered_state_layer_opacity = 2131166347;
    public static int m3_comp_extended_fab_primary_container_pressed_container_elevation = 2131166348;
    public static int m3_comp_extended_fab_primary_container_pressed_state_layer_opacity = 2131166349;
    public static int m3_comp_extended_fab_small_container_height = 2131166350;
    public static int m3_comp_extended_fab_small_icon_label_space = 2131166351;
    public static int m3_comp_extended_fab_small_icon_size = 2131166352;
    public static int m3_comp_extended_fab_small_leading_space = 2131166353;
    public static int m3_comp_extended_fab_small_trailing_space = 2131166354;
    /**
     * Fifteen m3_comp_fab_ fields take 2131166355 to 2131166369. The plain container_height and
     * icon_size (2131166355, 2131166356) precede the large_, medium_, primary_container_ and
     * small_ groups in name order.
     */
    public static int m3_comp_fab_container_height = 2131166355;
    public static int m3_comp_fab_icon_size = 2131166356;
    public static int m3_comp_fab_large_container_height = 2131166357;
    public static int m3_comp_fab_large_icon_size = 2131166358;
    public static int m3_comp_fab_medium_container_height = 2131166359;
    public static int m3_comp_fab_medium_icon_size = 2131166360;
    public static int m3_comp_fab_primary_container_container_elevation = 2131166361;
    public static int m3_comp_fab_primary_container_focused_container_elevation = 2131166362;
    public static int m3_comp_fab_primary_container_focused_state_layer_opacity = 2131166363;
    public static int m3_comp_fab_primary_container_hovered_container_elevation = 2131166364;
    public static int m3_comp_fab_primary_container_hovered_state_layer_opacity = 2131166365;
    public static int m3_comp_fab_primary_container_pressed_container_elevation = 2131166366;
    public static int m3_comp_fab_primary_container_pressed_state_layer_opacity = 2131166367;
    public static int m3_comp_fab_small_container_height = 2131166368;
    public static int m3_comp_fab_small_icon_size = 2131166369;
    /**
     * Eight m3_comp_filled_ fields take 2131166370 to 2131166377: one autocomplete, six card and
     * one text_field entry. The card opacities are ordered dragged, focus, hover, then pressed,
     * with icon_size placed between hover and pressed by name.
     */
    public static int m3_comp_filled_autocomplete_menu_container_elevation = 2131166370;
    public static int m3_comp_filled_card_container_elevation = 2131166371;
    public static int m3_comp_filled_card_dragged_state_layer_opacity = 2131166372;
    public static int m3_comp_filled_card_focus_state_layer_opacity = 2131166373;
    public static int m3_comp_filled_card_hover_state_layer_opacity = 2131166374;
    public static int m3_comp_filled_card_icon_size = 2131166375;
    public static int m3_comp_filled_card_pressed_state_layer_opacity = 2131166376;
    public static int m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131166377;
    /**
     * Five m3_comp_filter_chip_ fields take 2131166378 to 2131166382. m3_comp_filled_ sorts before
     * m3_comp_filter_ because 'l' comes before 't'.
     */
    public static int m3_comp_filter_chip_container_height = 2131166378;
    public static int m3_comp_filter_chip_elevated_container_elevation = 2131166379;
    public static int m3_comp_filter_chip_flat_container_elevation = 2131166380;
    public static int m3_comp_filter_chip_flat_unselected_outline_width = 2131166381;
    public static int m3_comp_filter_chip_with_icon_icon_size = 2131166382;
    /**
     * Forty m3_comp_icon_button_ fields take 2131166383 to 2131166422: five sizes of eight each,
     * with the suffixes in the same order every time. So one suffix sits 8 apart across sizes:
     * icon_size is 2131166385 for large, 2131166393 for medium, 2131166401 for small, 2131166409
     * for xlarge and 2131166417 for xsmall. That spacing holds only while each size keeps all
     * eight names.
     */
    public static int m3_comp_icon_button_large_default_leading_space = 2131166383;
    public static int m3_comp_icon_button_large_default_trailing_space = 2131166384;
    public static int m3_comp_icon_button_large_icon_size = 2131166385;
    public static int m3_comp_icon_button_large_narrow_leading_space = 2131166386;
    public static int m3_comp_icon_button_large_narrow_trailing_space = 2131166387;
    public static int m3_comp_icon_button_large_outlined_outline_width = 2131166388;
    public static int m3_comp_icon_button_large_wide_leading_space = 2131166389;
    public static int m3_comp_icon_button_large_wide_trailing_space = 2131166390;
    public static int m3_comp_icon_button_medium_default_leading_space = 2131166391;
    public static int m3_comp_icon_button_medium_default_trailing_space = 2131166392;
    public static int m3_comp_icon_button_medium_icon_size = 2131166393;
    public static int m3_comp_icon_button_medium_narrow_leading_space = 2131166394;
    public static int m3_comp_icon_button_medium_narrow_trailing_space = 2131166395;
    public static int m3_comp_icon_button_medium_outlined_outline_width = 2131166396;
    public static int m3_comp_icon_button_medium_wide_leading_space = 2131166397;
    public static int m3_comp_icon_button_medium_wide_trailing_space = 2131166398;
    public static int m3_comp_icon_button_small_default_leading_space = 2131166399;
    public static int m3_comp_icon_button_small_default_trailing_space = 2131166400;
    public static int m3_comp_icon_button_small_icon_size = 2131166401;
    public static int m3_comp_icon_button_small_narrow_leading_space = 2131166402;
    public static int m3_comp_icon_button_small_narrow_trailing_space = 2131166403;
    public static int m3_comp_icon_button_small_outlined_outline_width = 2131166404;
    public static int m3_comp_icon_button_small_wide_leading_space = 2131166405;
    public static int m3_comp_icon_button_small_wide_trailing_space = 2131166406;
    public static int m3_comp_icon_button_xlarge_default_leading_space = 2131166407;
    public static int m3_comp_icon_button_xlarge_default_trailing_space = 2131166408;
    public static int m3_comp_icon_button_xlarge_icon_size = 2131166409;
    public static int m3_comp_icon_button_xlarge_narrow_leading_space = 2131166410;
    public static int m3_comp_icon_button_xlarge_narrow_trailing_space = 2131166411;
    public static int m3_comp_icon_button_xlarge_outlined_outline_width = 2131166412;
    public static int m3_comp_icon_button_xlarge_wide_leading_space = 2131166413;
    public static int m3_comp_icon_button_xlarge_wide_trailing_space = 2131166414;
    public static int m3_comp_icon_button_xsmall_default_leading_space = 2131166415;
    public static int m3_comp_icon_button_xsmall_default_trailing_space = 2131166416;
    public static int m3_comp_icon_button_xsmall_icon_size = 2131166417;
    public static int m3_comp_icon_button_xsmall_narrow_leading_space = 2131166418;
    public static int m3_comp_icon_button_xsmall_narrow_trailing_space = 2131166419;
    public static int m3_comp_icon_button_xsmall_outlined_outline_width = 2131166420;
    public static int m3_comp_icon_button_xsmall_wide_leading_space = 2131166421;
    public static int m3_comp_icon_button_xsmall_wide_trailing_space = 2131166422;
    /**
     * Five m3_comp_input_chip_ fields take 2131166423 to 2131166427. Then come the two
     * loading_indicator_ sizes (2131166428, 2131166429) and the menu elevation at 2131166430.
     */
    public static int m3_comp_input_chip_container_elevation = 2131166423;
    public static int m3_comp_input_chip_container_height = 2131166424;
    public static int m3_comp_input_chip_unselected_outline_width = 2131166425;
    public static int m3_comp_input_chip_with_avatar_avatar_size = 2131166426;
    public static int m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131166427;
    public static int m3_comp_loading_indicator_container_height = 2131166428;
    public static int m3_comp_loading_indicator_container_width = 2131166429;
    public static int m3_comp_menu_container_elevation = 2131166430;
    /**
     * Eight m3_comp_nav_bar_ fields take 2131166431 to 2131166438. nav_bar_ and nav_rail_ both
     * sort ahead of navigation_drawer_, because the character after "nav" is '_' (95) in the first
     * two and 'i' (105) in the last.
     */
    public static int m3_comp_nav_bar_container_elevation = 2131166431;
    public static int m3_comp_nav_bar_container_height = 2131166432;
    public static int m3_comp_nav_bar_item_active_indicator_icon_label_space = 2131166433;
    public static int m3_comp_nav_bar_item_horizontal_active_indicator_height = 2131166434;
    public static int m3_comp_nav_bar_item_icon_size = 2131166435;
    public static int m3_comp_nav_bar_item_vertical_active_indicator_height = 2131166436;
    public static int m3_comp_nav_bar_item_vertical_active_indicator_width = 2131166437;
    public static int m3_comp_nav_bar_item_vertical_container_between_space = 2131166438;
    /**
     * Twenty-four m3_comp_nav_rail_ fields run from 2131166439 to 2131166462. collapsed_ names
     * fill the first five values, expanded_ the next two, and item_ the remaining seventeen,
     * 2131166446 to 2131166462.
     */
    public static int m3_comp_nav_rail_collapsed_container_elevation = 2131166439;
    public static int m3_comp_nav_rail_collapsed_container_width = 2131166440;
    public static int m3_comp_nav_rail_collapsed_item_vertical_space = 2131166441;
    public static int m3_comp_nav_rail_collapsed_narrow_container_width = 2131166442;
    public static int m3_comp_nav_rail_collapsed_top_space = 2131166443;
    public static int m3_comp_nav_rail_expanded_container_width_maximum = 2131166444;
    public static int m3_comp_nav_rail_expanded_container_width_minimum = 2131166445;
    public static int m3_comp_nav_rail_item_active_focused_state_layer_opacity = 2131166446;
    public static int m3_comp_nav_rail_item_active_hovered_state_layer_opacity = 2131166447;
    public static int m3_comp_nav_rail_item_active_pressed_state_layer_opacity = 2131166448;
    public static int m3_comp_nav_rail_item_container_height = 2131166449;
    public static int m3_comp_nav_rail_item_container_vertical_space = 2131166450;
    public static int m3_comp_nav_rail_item_header_space_minimum = 2131166451;
    public static int m3_comp_nav_rail_item_horizontal_active_indicator_height = 2131166452;
    public static int m3_comp_nav_rail_item_horizontal_full_width_leading_space = 2131166453;
    public static int m3_comp_nav_rail_item_horizontal_full_width_trailing_space = 2131166454;
    public static int m3_comp_nav_rail_item_horizontal_icon_label_space = 2131166455;
    public static int m3_comp_nav_rail_item_icon_size = 2131166456;
    public static int m3_comp_nav_rail_item_short_container_height = 2131166457;
    public static int m3_comp_nav_rail_item_vertical_active_indicator_height = 2131166458;
    public static int m3_comp_nav_rail_item_vertical_active_indicator_width = 2131166459;
    public static int m3_comp_nav_rail_item_vertical_icon_label_space = 2131166460;
    public static int m3_comp_nav_rail_item_vertical_leading_space = 2131166461;
    public static int m3_comp_nav_rail_item_vertical_trailing_space = 2131166462;
    /**
     * Seven m3_comp_navigation_drawer_ fields take 2131166463 to 2131166469. Its opacity names are
     * not adjacent: focus 2131166464 and hover 2131166465 are split from pressed at 2131166468 by
     * icon_size and modal_container_elevation.
     */
    public static int m3_comp_navigation_drawer_container_width = 2131166463;
    public static int m3_comp_navigation_drawer_focus_state_layer_opacity = 2131166464;
    public static int m3_comp_navigation_drawer_hover_state_layer_opacity = 2131166465;
    public static int m3_comp_navigation_drawer_icon_size = 2131166466;
    public static int m3_comp_navigation_drawer_modal_container_elevation = 2131166467;
    public static int m3_comp_navigation_drawer_pressed_state_layer_opacity = 2131166468;
    public static int m3_comp_navigation_drawer_standard_container_elevation = 2131166469;
    /**
     * Ten m3_comp_outlined_ fields take 2131166470 to 2131166479: one autocomplete, four card and
     * five text_field entries. The outlined text field's focus_outline_width (2131166478) precedes
     * outline_width (2131166479) because 'f' sorts before 'o'.
     */
    public static int m3_comp_outlined_autocomplete_menu_container_elevation = 2131166470;
    public static int m3_comp_outlined_card_container_elevation = 2131166471;
    public static int m3_comp_outlined_card_disabled_outline_opacity = 2131166472;
    public static int m3_comp_outlined_card_icon_size = 2131166473;
    public static int m3_comp_outlined_card_outline_width = 2131166474;
    public static int m3_comp_outlined_text_field_disabled_input_text_opacity = 2131166475;
    public static int m3_comp_outlined_text_field_disabled_label_text_opacity = 2131166476;
    public static int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 2131166477;
    public static int m3_comp_outlined_text_field_focus_outline_width = 2131166478;
    public static int m3_comp_outlined_text_field_outline_width = 2131166479;
    /**
     * Eight m3_comp_primary_navigation_tab_ fields take 2131166480 to 2131166487. The active_
     * names come first, with active_indicator_height (2131166482) placed between the hover and
     * pressed opacities by name.
     */
    public static int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 2131166480;
    public static int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 2131166481;
    public static int m3_comp_primary_navigation_tab_active_indicator_height = 2131166482;
    public static int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 2131166483;
    public static int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 2131166484;
    public static int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 2131166485;
    public static int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 2131166486;
    public static int m3_comp_primary_navigation_tab_with_icon_icon_size = 2131166487;
    /**
     * Twelve m3_comp_progress_indicator_ fields take 2131166488 to 2131166499. Six are circular_
     * (2131166488 to 2131166493) and six are linear_ (2131166494 to 2131166499).
     */
    public static int m3_comp_progress_indicator_circular_active_indicator_wave_amplitude = 2131166488;
    public static int m3_comp_progress_indicator_circular_active_indicator_wave_wavelength = 2131166489;
    public static int m3_comp_progress_indicator_circular_size = 2131166490;
    public static int m3_comp_progress_indicator_circular_track_active_indicator_space = 2131166491;
    public static int m3_comp_progress_indicator_circular_track_thickness = 2131166492;
    public static int m3_comp_progress_indicator_circular_with_wave_size = 2131166493;
    public static int m3_comp_progress_indicator_linear_active_indicator_wave_amplitude = 2131166494;
    public static int m3_comp_progress_indicator_linear_active_indicator_wave_wavelength = 2131166495;
    public static int m3_comp_progress_indicator_linear_indeterminate_active_indicator_wave_wavelength = 2131166496;
    public static int m3_comp_progress_indicator_linear_stop_indicator_size = 2131166497;
    public static int m3_comp_progress_indicator_linear_track_active_indicator_space = 2131166498;
    public static int m3_comp_progress_indicator_linear_track_thickness = 2131166499;
    /**
     * Eight m3_comp_radio_button_ fields take 2131166500 to 2131166507. The two disabled_
     * opacities come first, then three selected_ and three unselected_, so a selected_ field and
     * its unselected_ twin are 3 apart, for example focus at 2131166502 and 2131166505.
     */
    public static int m3_comp_radio_button_disabled_selected_icon_opacity = 2131166500;
    public static int m3_comp_radio_button_disabled_unselected_icon_opacity = 2131166501;
    public static int m3_comp_radio_button_selected_focus_state_layer_opacity = 2131166502;
    public static int m3_comp_radio_button_selected_hover_state_layer_opacity = 2131166503;
    public static int m3_comp_radio_button_selected_pressed_state_layer_opacity = 2131166504;
    public static int m3_comp_radio_button_unselected_focus_state_layer_opacity = 2131166505;
    public static int m3_comp_radio_button_unselected_hover_state_layer_opacity = 2131166506;
    public static int m3_comp_radio_button_unselected_pressed_state_layer_opacity = 2131166507;
    /**
     * The single scrim field, 2131166508, is followed by five search_bar_ fields (2131166509 to
     * 2131166513) and three search_view_ fields (2131166514 to 2131166516); search_bar_ sorts
     * first because 'b' precedes 'v'.
     */
    public static int m3_comp_scrim_container_opacity = 2131166508;
    public static int m3_comp_search_bar_avatar_size = 2131166509;
    public static int m3_comp_search_bar_container_elevation = 2131166510;
    public static int m3_comp_search_bar_container_height = 2131166511;
    public static int m3_comp_search_bar_hover_state_layer_opacity = 2131166512;
    public static int m3_comp_search_bar_pressed_state_layer_opacity = 2131166513;
    public static int m3_comp_search_view_container_elevation = 2131166514;
    public static int m3_comp_search_view_docked_header_container_height = 2131166515;
    public static int m3_comp_search_view_full_screen_header_container_height = 2131166516;
    /**
     * Four m3_comp_secondary_navigation_tab_ fields take 2131166517 to 2131166520. Unlike the
     * primary tab group, there is no active_/inactive_ split here, so these are four distinct
     * names.
     */
    public static int m3_comp_secondary_navigation_tab_active_indicator_height = 2131166517;
    public static int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 2131166518;
    public static int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 2131166519;
    public static int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 2131166520;
    /**
     * Seven m3_comp_sheet_ fields take 2131166521 to 2131166527. Four are bottom_docked_
     * (2131166521 to 2131166524) and three are side_docked_ (2131166525 to 2131166527).
     */
    public static int m3_comp_sheet_bottom_docked_drag_handle_height = 2131166521;
    public static int m3_comp_sheet_bottom_docked_drag_handle_width = 2131166522;
    public static int m3_comp_sheet_bottom_docked_modal_container_elevation = 2131166523;
    public static int m3_comp_sheet_bottom_docked_standard_container_elevation = 2131166524;
    public static int m3_comp_sheet_side_docked_container_width = 2131166525;
    public static int m3_comp_sheet_side_docked_modal_container_elevation = 2131166526;
    public static int m3_comp_sheet_side_docked_standard_container_elevation = 2131166527;
    /**
     * Twenty-nine m3_comp_slider_ fields run from 2131166528 to 2131166556. Size words again sort
     * alphabetically, so large starts at 2131166537, medium at 2131166541, small at 2131166545,
     * xlarge at 2131166550 and xsmall at 2131166554. Small has only three fields, which breaks any
     * fixed stride.
     */
    public static int m3_comp_slider_active_handle_height = 2131166528;
    public static int m3_comp_slider_active_handle_leading_space = 2131166529;
    public static int m3_comp_slider_active_handle_width = 2131166530;
    public static int m3_comp_slider_active_stop_indicator_container_opacity = 2131166531;
    public static int m3_comp_slider_disabled_active_track_opacity = 2131166532;
    public static int m3_comp_slider_disabled_handle_opacity = 2131166533;
    public static int m3_comp_slider_disabled_inactive_track_opacity = 2131166534;
    public static int m3_comp_slider_inactive_stop_indicator_container_opacity = 2131166535;
    public static int m3_comp_slider_inactive_track_height = 2131166536;
    public static int m3_comp_slider_large_active_handle_height = 2131166537;
    public static int m3_comp_slider_large_active_track_height = 2131166538;
    public static int m3_comp_slider_large_active_track_shape_leading = 2131166539;
    public static int m3_comp_slider_large_icon_size = 2131166540;
    public static int m3_comp_slider_medium_active_handle_height = 2131166541;
    public static int m3_comp_slider_medium_active_track_height = 2131166542;
    public static int m3_comp_slider_medium_active_track_shape_leading = 2131166543;
    public static int m3_comp_slider_medium_icon_size = 2131166544;
    public static int m3_comp_slider_small_active_handle_height = 2131166545;
    public static int m3_comp_slider_small_active_track_height = 2131166546;
    public static int m3_comp_slider_small_active_track_shape_leading = 2131166547;
    public static int m3_comp_slider_stop_indicator_size = 2131166548;
    public static int m3_comp_slider_value_indicator_active_bottom_space = 2131166549;
    public static int m3_comp_slider_xlarge_active_handle_height = 2131166550;
    public static int m3_comp_slider_xlarge_active_track_height = 2131166551;
    public static int m3_comp_slider_xlarge_active_track_shape_leading = 2131166552;
    public static int m3_comp_slider_xlarge_icon_size = 2131166553;
    public static int m3_comp_slider_xsmall_active_handle_height = 2131166554;
    public static int m3_comp_slider_xsmall_active_track_height = 2131166555;
    public static int m3_comp_slider_xsmall_active_track_shape_leading = 2131166556;
    /**
     * A single m3_comp_snackbar_ field at 2131166557, immediately before the split_button_ group
     * begins at 2131166558.
     */
    public static int m3_comp_snackbar_container_elevation = 2131166557;
    /**
     * Twenty-five m3_comp_split_button_ fields take 2131166558 to 2131166582: five sizes of five
     * names each in the same order, giving a stride of 5. For example, trailing_button_icon_size
     * is 2131166560 for large, 2131166565 for medium, 2131166570 for small, 2131166575 for xlarge
     * and 2131166580 for xsmall.
     */
    public static int m3_comp_split_button_large_leading_button_leading_space = 2131166558;
    public static int m3_comp_split_button_large_leading_button_trailing_space = 2131166559;
    public static int m3_comp_split_button_large_trailing_button_icon_size = 2131166560;
    public static int m3_comp_split_button_large_trailing_button_leading_space = 2131166561;
    public static int m3_comp_split_button_large_trailing_button_trailing_space = 2131166562;
    public static int m3_comp_split_button_medium_leading_button_leading_space = 2131166563;
    public static int m3_comp_split_button_medium_leading_button_trailing_space = 2131166564;
    public static int m3_comp_split_button_medium_trailing_button_icon_size = 2131166565;
    public static int m3_comp_split_button_medium_trailing_button_leading_space = 2131166566;
    public static int m3_comp_split_button_medium_trailing_button_trailing_space = 2131166567;
    public static int m3_comp_split_button_small_leading_button_leading_space = 2131166568;
    public static int m3_comp_split_button_small_leading_button_trailing_space = 2131166569;
    public static int m3_comp_split_button_small_trailing_button_icon_size = 2131166570;
    public static int m3_comp_split_button_small_trailing_button_leading_space = 2131166571;
    public static int m3_comp_split_button_small_trailing_button_trailing_space = 2131166572;
    public static int m3_comp_split_button_xlarge_leading_button_leading_space = 2131166573;
    public static int m3_comp_split_button_xlarge_leading_button_trailing_space = 2131166574;
    public static int m3_comp_split_button_xlarge_trailing_button_icon_size = 2131166575;
    public static int m3_comp_split_button_xlarge_trailing_button_leading_space = 2131166576;
    public static int m3_comp_split_button_xlarge_trailing_button_trailing_space = 2131166577;
    public static int m3_comp_split_button_xsmall_leading_button_leading_space = 2131166578;
    public static int m3_comp_split_button_xsmall_leading_button_trailing_space = 2131166579;
    public static int m3_comp_split_button_xsmall_trailing_button_icon_size = 2131166580;
    public static int m3_comp_split_button_xsmall_trailing_button_leading_space = 2131166581;
    public static int m3_comp_split_button_xsmall_trailing_button_trailing_space = 2131166582;
    /**
     * Five m3_comp_suggestion_chip_ fields take 2131166583 to 2131166587, the same count and
     * suffix pattern as the assist_chip group at 2131166279 to 2131166283, but with their own
     * values.
     */
    public static int m3_comp_suggestion_chip_container_height = 2131166583;
    public static int m3_comp_suggestion_chip_elevated_container_elevation = 2131166584;
    public static int m3_comp_suggestion_chip_flat_container_elevation = 2131166585;
    public static int m3_comp_suggestion_chip_flat_outline_width = 2131166586;
    public static int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 2131166587;
    /**
     * Thirteen m3_comp_switch_ fields take 2131166588 to 2131166600. track_height and track_width
     * (2131166596, 2131166597) sit between the selected_ and unselected_ opacities because "track"
     * sorts between "selected" and "unselected".
     */
    public static int m3_comp_switch_disabled_selected_handle_opacity = 2131166588;
    public static int m3_comp_switch_disabled_selected_icon_opacity = 2131166589;
    public static int m3_comp_switch_disabled_track_opacity = 2131166590;
    public static int m3_comp_switch_disabled_unselected_handle_opacity = 2131166591;
    public static int m3_comp_switch_disabled_unselected_icon_opacity = 2131166592;
    public static int m3_comp_switch_selected_focus_state_layer_opacity = 2131166593;
    public static int m3_comp_switch_selected_hover_state_layer_opacity = 2131166594;
    public static int m3_comp_switch_selected_pressed_state_layer_opacity = 2131166595;
    public static int m3_comp_switch_track_height = 2131166596;
    public static int m3_comp_switch_track_width = 2131166597;
    public static int m3_comp_switch_unselected_focus_state_layer_opacity = 2131166598;
    public static int m3_comp_switch_unselected_hover_state_layer_opacity = 2131166599;
    public static int m3_comp_switch_unselected_pressed_state_layer_opacity = 2131166600;
    /**
     * A single m3_comp_time_input_ field at 2131166601 precedes eight time_picker_ fields at
     * 2131166602 to 2131166609, because 'i' sorts before 'p'.
     */
    public static int m3_comp_time_input_time_input_field_focus_outline_width = 2131166601;
    public static int m3_comp_time_picker_container_elevation = 2131166602;
    public static int m3_comp_time_picker_period_selector_focus_state_layer_opacity = 2131166603;
    public static int m3_comp_time_picker_period_selector_hover_state_layer_opacity = 2131166604;
    public static int m3_comp_time_picker_period_selector_outline_width = 2131166605;
    public static int m3_comp_time_picker_period_selector_pressed_state_layer_opacity = 2131166606;
    public static int m3_comp_time_picker_time_selector_focus_state_layer_opacity = 2131166607;
    public static int m3_comp_time_picker_time_selector_hover_state_layer_opacity = 2131166608;
    public static int m3_comp_time_picker_time_selector_pressed_state_layer_opacity = 2131166609;
    /**
     * Twelve m3_comp_toolbar_ fields take 2131166610 to 2131166621, and the last of them closes
     * the m3_comp_ block. Docked names come first (2131166610 to 2131166612), then floating
     * (2131166613 to 2131166617), standard, and vibrant.
     */
    public static int m3_comp_toolbar_docked_container_height = 2131166610;
    public static int m3_comp_toolbar_docked_container_leading_space = 2131166611;
    public static int m3_comp_toolbar_docked_container_trailing_space = 2131166612;
    public static int m3_comp_toolbar_floating_container_elevation = 2131166613;
    public static int m3_comp_toolbar_floating_container_leading_space = 2131166614;
    public static int m3_comp_toolbar_floating_container_trailing_space = 2131166615;
    public static int m3_comp_toolbar_floating_horizontal_container_height = 2131166616;
    public static int m3_comp_toolbar_floating_vertical_container_width = 2131166617;
    public static int m3_comp_toolbar_standard_disabled_icon_opacity = 2131166618;
    public static int m3_comp_toolbar_standard_disabled_label_text_opacity = 2131166619;
    public static int m3_comp_toolbar_vibrant_disabled_icon_opacity = 2131166620;
    public static int m3_comp_toolbar_vibrant_disabled_label_text_opacity = 2131166621;
    /**
     * m3_datepicker_elevation is 2131166622, one above the final m3_comp_ value, because 'c' sorts
     * before 'd'. m3_divider_heavy_thickness follows at 2131166623.
     */
    public static int m3_datepicker_elevation = 2131166622;
    public static int m3_divider_heavy_thickness = 2131166623;
    /**
     * Twelve m3_extended_fab_ fields take 2131166624 to 2131166635. These are separate from the 22
     * m3_comp_extended_fab_ fields at 2131166333 to 2131166354; the same words in a name never
     * imply the same value.
     */
    public static int m3_extended_fab_bottom_padding = 2131166624;
    public static int m3_extended_fab_disabled_elevation = 2131166625;
    public static int m3_extended_fab_disabled_translation_z = 2131166626;
    public static int m3_extended_fab_end_padding = 2131166627;
    public static int m3_extended_fab_icon_padding = 2131166628;
    public static int m3_extended_fab_min_height = 2131166629;
    public static int m3_extended_fab_start_padding = 2131166630;
    public static int m3_extended_fab_top_padding = 2131166631;
    public static int m3_extended_fab_translation_z_base = 2131166632;
    public static int m3_extended_fab_translation_z_focused = 2131166633;
    public static int m3_extended_fab_translation_z_hovered = 2131166634;
    public static int m3_extended_fab_translation_z_pressed = 2131166635;
    /**
     * Eight m3_fab_ fields take 2131166636 to 2131166643. The four translation_z names close the
     * group, ordered base, focused, hovered, pressed, at 2131166640 to 2131166643.
     */
    public static int m3_fab_border_width = 2131166636;
    public static int m3_fab_corner_size = 2131166637;
    public static int m3_fab_disabled_elevation = 2131166638;
    public static int m3_fab_disabled_translation_z = 2131166639;
    public static int m3_fab_translation_z_base = 2131166640;
    public static int m3_fab_translation_z_focused = 2131166641;
    public static int m3_fab_translation_z_hovered = 2131166642;
    public static int m3_fab_translation_z_pressed = 2131166643;
    /**
     * m3_floatingtoolbar_min_height and min_width take 2131166644 and 2131166645. Next come three
     * m3_large_ fields (2131166646 to 2131166648), two m3_loading_indicator_ fields (2131166649,
     * 2131166650), the menu elevation at 2131166651 and the multiline field at 2131166652.
     */
    public static int m3_floatingtoolbar_min_height = 2131166644;
    public static int m3_floatingtoolbar_min_width = 2131166645;
    public static int m3_large_fab_max_image_size = 2131166646;
    public static int m3_large_fab_size = 2131166647;
    public static int m3_large_text_vertical_offset_adjustment = 2131166648;
    public static int m3_loading_indicator_container_size = 2131166649;
    public static int m3_loading_indicator_shape_size = 2131166650;
    public static int m3_menu_elevation = 2131166651;
    public static int m3_multiline_hint_filled_text_extra_space = 2131166652;
    /**
     * m3_nav_badge_with_text_vertical_offset is 2131166653. It sorts ahead of every m3_navigation_
     * name because '_' (95) is below 'i' (105), just as in the m3_comp_ nav groups.
     */
    public static int m3_nav_badge_with_text_vertical_offset = 2131166653;
    /**
     * Thirty-eight m3_navigation_ fields run from 2131166654 to 2131166691. The nineteen
     * m3_navigation_rail_ names take 2131166670 to 2131166688, and the menu_ and subheader_ names
     * wrap around them.
     */
    public static int m3_navigation_content_horizontal_margin = 2131166654;
    public static int m3_navigation_divider_bottom_margin = 2131166655;
    public static int m3_navigation_divider_top_margin = 2131166656;
    public static int m3_navigation_drawer_layout_corner_size = 2131166657;
    public static int m3_navigation_item_active_indicator_label_padding = 2131166658;
    public static int m3_navigation_item_expanded_active_indicator_height_default = 2131166659;
    public static int m3_navigation_item_horizontal_padding = 2131166660;
    public static int m3_navigation_item_icon_padding = 2131166661;
    public static int m3_navigation_item_leading_trailing_space = 2131166662;
    public static int m3_navigation_item_shape_inset_bottom = 2131166663;
    public static int m3_navigation_item_shape_inset_end = 2131166664;
    public static int m3_navigation_item_shape_inset_start = 2131166665;
    public static int m3_navigation_item_shape_inset_top = 2131166666;
    public static int m3_navigation_item_vertical_padding = 2131166667;
    public static int m3_navigation_menu_divider_horizontal_padding = 2131166668;
    public static int m3_navigation_menu_headline_horizontal_padding = 2131166669;
    public static int m3_navigation_rail_default_width = 2131166670;
    public static int m3_navigation_rail_elevation = 2131166671;
    public static int m3_navigation_rail_expanded_active_indicator_height = 2131166672;
    public static int m3_navigation_rail_expanded_item_spacing = 2131166673;
    public static int m3_navigation_rail_expanded_leading_trailing_space = 2131166674;
    public static int m3_navigation_rail_icon_label_horizontal_padding = 2131166675;
    public static int m3_navigation_rail_icon_label_padding = 2131166676;
    public static int m3_navigation_rail_icon_size = 2131166677;
    public static int m3_navigation_rail_item_active_indicator_height = 2131166678;
    public static int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131166679;
    public static int m3_navigation_rail_item_active_indicator_width = 2131166680;
    public static int m3_navigation_rail_item_min_height = 2131166681;
    public static int m3_navigation_rail_item_padding_bottom = 2131166682;
    public static int m3_navigation_rail_item_padding_bottom_with_large_font = 2131166683;
    public static int m3_navigation_rail_item_padding_top = 2131166684;
    public static int m3_navigation_rail_item_padding_top_with_large_font = 2131166685;
    public static int m3_navigation_rail_label_padding_horizontal = 2131166686;
    public static int m3_navigation_rail_max_expanded_width = 2131166687;
    public static int m3_navigation_rail_min_expanded_width = 2131166688;
    public static int m3_navigation_subheader_horizontal_padding = 2131166689;
    public static int m3_navigation_subheader_top_margin = 2131166690;
    public static int m3_navigation_subheader_vertical_padding = 2131166691;
    /**
     * Five m3_ripple_ alpha fields take 2131166692 to 2131166696. The selectable_pressed variant
     * sorts last, after pressed, because "selectable" follows "pressed".
     */
    public static int m3_ripple_default_alpha = 2131166692;
    public static int m3_ripple_focused_alpha = 2131166693;
    public static int m3_ripple_hovered_alpha = 2131166694;
    public static int m3_ripple_pressed_alpha = 2131166695;
    public static int m3_ripple_selectable_pressed_alpha = 2131166696;
    /**
     * Eight m3_searchbar_ fields take 2131166697 to 2131166704, and three m3_searchview_ fields
     * take 2131166705 to 2131166707. Neither group is related to the m3_comp_search_bar_ or
     * m3_comp_search_view_ fields near 2131166510.
     */
    public static int m3_searchbar_elevation = 2131166697;
    public static int m3_searchbar_height = 2131166698;
    public static int m3_searchbar_margin_horizontal = 2131166699;
    public static int m3_searchbar_margin_vertical = 2131166700;
    public static int m3_searchbar_outlined_stroke_width = 2131166701;
    public static int m3_searchbar_padding_start = 2131166702;
    public static int m3_searchbar_text_margin_start_no_navigation_icon = 2131166703;
    public static int m3_searchbar_text_size = 2131166704;
    public static int m3_searchview_divider_size = 2131166705;
    public static int m3_searchview_elevation = 2131166706;
    public static int m3_searchview_height = 2131166707;
    /**
     * Four m3_side_sheet_ fields take 2131166708 to 2131166711. After them, pairs of simple_item_,
     * slider_, small_fab_ and snackbar_ fields fill 2131166712 to 2131166719.
     */
    public static int m3_side_sheet_margin_detached = 2131166708;
    public static int m3_side_sheet_modal_elevation = 2131166709;
    public static int m3_side_sheet_standard_elevation = 2131166710;
    public static int m3_side_sheet_width = 2131166711;
    public static int m3_simple_item_color_hovered_alpha = 2131166712;
    public static int m3_simple_item_color_selected_alpha = 2131166713;
    public static int m3_slider_thumb_elevation = 2131166714;
    public static int m3_slider_track_icon_padding = 2131166715;
    public static int m3_small_fab_max_image_size = 2131166716;
    public static int m3_small_fab_size = 2131166717;
    public static int m3_snackbar_action_text_color_alpha = 2131166718;
    public static int m3_snackbar_margin = 2131166719;
    /**
     * Starts the sixty-seven m3_sys_ fields, 2131166720 to 2131166786. The six elevation levels
     * take 2131166720 to 2131166725, so each level's digit equals its value minus 2131166720; for
     * example, level3 is 2131166723.
     */
    public static int m3_sys_elevation_level0 = 2131166720;
    public static int m3_sys_elevation_level1 = 2131166721;
    public static int m3_sys_elevation_level2 = 2131166722;
    public static int m3_sys_elevation_level3 = 2131166723;
    public static int m3_sys_elevation_level4 = 2131166724;
    public static int m3_sys_elevation_level5 = 2131166725;
    /**
     * Thirty-six m3_sys_motion_easing_ fields take 2131166726 to 2131166761: nine names with four
     * controls each, always in the order x1, x2, y1, y2. For example, the linear ones are
     * 2131166746 to 2131166749, and the plain legacy set at 2131166738 sorts between
     * legacy_accelerate and legacy_decelerate.
     */
    public static int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131166726;
    public static int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131166727;
    public static int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131166728;
    public static int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131166729;
    public static int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131166730;
    public static int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131166731;
    public static int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131166732;
    public static int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131166733;
    public static int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131166734;
    public static int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131166735;
    public static int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131166736;
    public static int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131166737;
    public static int m3_sys_motion_easing_legacy_control_x1 = 2131166738;
    public static int m3_sys_motion_easing_legacy_control_x2 = 2131166739;
    public static int m3_sys_motion_easing_legacy_control_y1 = 2131166740;
    public static int m3_sys_motion_easing_legacy_control_y2 = 2131166741;
    public static int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131166742;
    public static int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131166743;
    public static int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131166744;
    public static int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131166745;
    public static int m3_sys_motion_easing_linear_control_x1 = 2131166746;
    public static int m3_sys_motion_easing_linear_control_x2 = 2131166747;
    public static int m3_sys_motion_easing_linear_control_y1 = 2131166748;
    public static int m3_sys_motion_easing_linear_control_y2 = 2131166749;
    public static int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131166750;
    public static int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131166751;
    public static int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131166752;
    public static int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131166753;
    public static int m3_sys_motion_easing_standard_control_x1 = 2131166754;
    public static int m3_sys_motion_easing_standard_control_x2 = 2131166755;
    public static int m3_sys_motion_easing_standard_control_y1 = 2131166756;
    public static int m3_sys_motion_easing_standard_control_y2 = 2131166757;
    public static int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131166758;
    public static int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131166759;
    public static int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131166760;
    public static int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131166761;
    /**
     * Twelve m3_sys_motion_standard_spring_ fields take 2131166762 to 2131166773: default, fast
     * and slow, each with effects then spatial, each with damping then stiffness. So
     * fast_spatial_damping is 2131166762 + 4 + 2 = 2131166768.
     */
    public static int m3_sys_motion_standard_spring_default_effects_damping = 2131166762;
    public static int m3_sys_motion_standard_spring_default_effects_stiffness = 2131166763;
    public static int m3_sys_motion_standard_spring_default_spatial_damping = 2131166764;
    public static int m3_sys_motion_standard_spring_default_spatial_stiffness = 2131166765;
    public static int m3_sys_motion_standard_spring_fast_effects_damping = 2131166766;
    public static int m3_sys_motion_standard_spring_fast_effects_stiffness = 2131166767;
    public static int m3_sys_motion_standard_spring_fast_spatial_damping = 2131166768;
    public static int m3_sys_motion_standard_spring_fast_spatial_stiffness = 2131166769;
    public static int m3_sys_motion_standard_spring_slow_effects_damping = 2131166770;
    public static int m3_sys_motion_standard_spring_slow_effects_stiffness = 2131166771;
    public static int m3_sys_motion_standard_spring_slow_spatial_damping = 2131166772;
    public static int m3_sys_motion_standard_spring_slow_spatial_stiffness = 2131166773;
    /**
     * Nine m3_sys_shape_corner_value_ fields take 2131166774 to 2131166782 in name order, not size
     * order: extra_extra_large comes first at 2131166774, none at 2131166781, and small last at
     * 2131166782.
     */
    public static int m3_sys_shape_corner_value_extra_extra_large = 2131166774;
    public static int m3_sys_shape_corner_value_extra_large = 2131166775;
    public static int m3_sys_shape_corner_value_extra_large_increased = 2131166776;
    public static int m3_sys_shape_corner_value_extra_small = 2131166777;
    public static int m3_sys_shape_corner_value_large = 2131166778;
    public static int m3_sys_shape_corner_value_large_increased = 2131166779;
    public static int m3_sys_shape_corner_value_medium = 2131166780;
    public static int m3_sys_shape_corner_value_none = 2131166781;
    public static int m3_sys_shape_corner_value_small = 2131166782;
    /**
     * Four m3_sys_state_ opacity fields take 2131166783 to 2131166786, ordered dragged, focus,
     * hover, pressed. That is the same order as the filled card opacities in m3_comp_, but with
     * different values.
     */
    public static int m3_sys_state_dragged_state_layer_opacity = 2131166783;
    public static int m3_sys_state_focus_state_layer_opacity = 2131166784;
    public static int m3_sys_state_hover_state_layer_opacity = 2131166785;
    public static int m3_sys_state_pressed_state_layer_opacity = 2131166786;
    /**
     * The two m3_timepicker_ fields are 2131166787 and 2131166788. They are followed by
     * m3_toolbar_text_size_title at 2131166789, the last and highest value of the m3_ run.
     */
    public static int m3_timepicker_display_stroke_width = 2131166787;
    public static int m3_timepicker_window_elevation = 2131166788;
    public static int m3_toolbar_text_size_title = 2131166789;
    /**
     * Starts the third run: 38 material_ fields from 2131166793 to 2131166830. The start is 4
     * above the previous field's 2131166789, so three values in between belong to no field here.
     */
    public static int material_bottom_sheet_max_width = 2131166793;
    /**
     * Fourteen material_clock_ fields take 2131166794 to 2131166807. The four period_toggle_ names
     * fill 2131166803 to 2131166806, and material_clock_size ends the group because "size" sorts
     * after "period".
     */
    public static int material_clock_display_height = 2131166794;
    public static int material_clock_display_padding = 2131166795;
    public static int material_clock_display_width = 2131166796;
    public static int material_clock_face_margin_bottom = 2131166797;
    public static int material_clock_face_margin_top = 2131166798;
    public static int material_clock_hand_center_dot_radius = 2131166799;
    public static int material_clock_hand_padding = 2131166800;
    public static int material_clock_hand_stroke_width = 2131166801;
    public static int material_clock_number_text_size = 2131166802;
    public static int material_clock_period_toggle_height = 2131166803;
    public static int material_clock_period_toggle_horizontal_gap = 2131166804;
    public static int material_clock_period_toggle_vertical_gap = 2131166805;
    public static int material_clock_period_toggle_width = 2131166806;
    public static int material_clock_size = 2131166807;
    /**
     * The cursor pair (2131166808, 2131166809) and divider thickness (2131166810) sit between the
     * clock group and four material_emphasis_ fields at 2131166811 to 2131166814.
     */
    public static int material_cursor_inset = 2131166808;
    public static int material_cursor_width = 2131166809;
    public static int material_divider_thickness = 2131166810;
    public static int material_emphasis_disabled = 2131166811;
    public static int material_emphasis_disabled_background = 2131166812;
    public static int material_emphasis_high_type = 2131166813;
    public static int material_emphasis_medium = 2131166814;
    /**
     * Digits sort before letters and '1' before '2', so material_filled_edittext_font_1_3_
     * (2131166815, 2131166816) precedes font_2_0_ (2131166817, 2131166818). Each pair is
     * padding_bottom then padding_top.
     */
    public static int material_filled_edittext_font_1_3_padding_bottom = 2131166815;
    public static int material_filled_edittext_font_1_3_padding_top = 2131166816;
    public static int material_filled_edittext_font_2_0_padding_bottom = 2131166817;
    public static int material_filled_edittext_font_2_0_padding_top = 2131166818;
    /**
     * material_font_1_3_ and font_2_0_ box_collapsed_padding_top take 2131166819 and 2131166820.
     * They come after material_filled_ because 'i' sorts before 'o'.
     */
    public static int material_font_1_3_box_collapsed_padding_top = 2131166819;
    public static int material_font_2_0_box_collapsed_padding_top = 2131166820;
    /**
     * Three material_helper_text_ fields take 2131166821 to 2131166823, and
     * material_input_text_to_prefix_suffix_padding follows at 2131166824.
     */
    public static int material_helper_text_default_padding_top = 2131166821;
    public static int material_helper_text_font_1_3_padding_horizontal = 2131166822;
    public static int material_helper_text_font_1_3_padding_top = 2131166823;
    public static int material_input_text_to_prefix_suffix_padding = 2131166824;
    /**
     * Four material_textinput_ fields take 2131166825 to 2131166828. min_width (2131166827) is
     * directly followed by min_width_with_label (2131166828) under the prefix-first rule.
     */
    public static int material_textinput_default_width = 2131166825;
    public static int material_textinput_max_width = 2131166826;
    public static int material_textinput_min_width = 2131166827;
    public static int material_textinput_min_width_with_label = 2131166828;
    /**
     * The two material_time_picker_ minimum screen fields end the third run at 2131166829 and
     * 2131166830. The next value is 2131166875, which is 45 higher.
     */
    public static int material_time_picker_minimum_screen_height = 2131166829;
    public static int material_time_picker_minimum_screen_width = 2131166830;
    /**
     * Starts the last run: 197 mtrl_ fields from 2131166875 to 2131167071. value equals 2131166875
     * plus zero-based position; for example, position 100 gives 2131166975, which is
     * mtrl_extended_fab_end_padding_icon. The five alert_dialog_ insets take 2131166875 to
     * 2131166879.
     */
    public static int mtrl_alert_dialog_background_inset_bottom = 2131166875;
    public static int mtrl_alert_dialog_background_inset_end = 2131166876;
    public static int mtrl_alert_dialog_background_inset_start = 2131166877;
    public static int mtrl_alert_dialog_background_inset_top = 2131166878;
    public static int mtrl_alert_dialog_picker_background_inset = 2131166879;
    /**
     * Eight mtrl_badge_ fields take 2131166880 to 2131166887. mtrl_badge_size (2131166882) and
     * mtrl_badge_with_text_size (2131166887) are five apart, with the text_ and toolbar_ offsets
     * between them.
     */
    public static int mtrl_badge_horizontal_edge_offset = 2131166880;
    public static int mtrl_badge_long_text_horizontal_padding = 2131166881;
    public static int mtrl_badge_size = 2131166882;
    public static int mtrl_badge_text_horizontal_edge_offset = 2131166883;
    public static int mtrl_badge_text_size = 2131166884;
    public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166885;
    public static int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166886;
    public static int mtrl_badge_with_text_size = 2131166887;
    /**
     * Six mtrl_bottomappbar_ fields take 2131166888 to 2131166893.
     * mtrl_bottomappbar_fabOffsetEndMode sorts before fab_bottom_margin because 'O' (79) is below
     * '_' (95). Java names are case-sensitive, so callers must spell its mixed case exactly as
     * declared.
     */
    public static int mtrl_bottomappbar_fabOffsetEndMode = 2131166888;
    public static int mtrl_bottomappbar_fab_bottom_margin = 2131166889;
    public static int mtrl_bottomappbar_fab_cradle_margin = 2131166890;
    public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166891;
    public static int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166892;
    public static int mtrl_bottomappbar_height = 2131166893;
    /**
     * Twenty-four mtrl_btn_ fields run from 2131166894 to 2131166917. The z names are scattered by
     * name, not grouped: disabled_z is 2131166897, focused_z 2131166899, hovered_z 2131166900,
     * pressed_z 2131166910 and plain mtrl_btn_z is last at 2131166917.
     */
    public static int mtrl_btn_corner_radius = 2131166894;
    public static int mtrl_btn_dialog_btn_min_width = 2131166895;
    public static int mtrl_btn_disabled_elevation = 2131166896;
    public static int mtrl_btn_disabled_z = 2131166897;
    public static int mtrl_btn_elevation = 2131166898;
    public static int mtrl_btn_focused_z = 2131166899;
    public static int mtrl_btn_hovered_z = 2131166900;
    public static int mtrl_btn_icon_btn_padding_left = 2131166901;
    public static int mtrl_btn_icon_padding = 2131166902;
    public static int mtrl_btn_inset = 2131166903;
    public static int mtrl_btn_letter_spacing = 2131166904;
    public static int mtrl_btn_max_width = 2131166905;
    public static int mtrl_btn_padding_bottom = 2131166906;
    public static int mtrl_btn_padding_left = 2131166907;
    public static int mtrl_btn_padding_right = 2131166908;
    public static int mtrl_btn_padding_top = 2131166909;
    public static int mtrl_btn_pressed_z = 2131166910;
    public static int mtrl_btn_snackbar_margin_horizontal = 2131166911;
    public static int mtrl_btn_stroke_size = 2131166912;
    public static int mtrl_btn_text_btn_icon_padding = 2131166913;
    public static int mtrl_btn_text_btn_padding_left = 2131166914;
    public static int mtrl_btn_text_btn_padding_right = 2131166915;
    public static int mtrl_btn_text_size = 2131166916;
    public static int mtrl_btn_z = 2131166917;
    /**
     * Forty-one mtrl_calendar_ fields take 2131166918 to 2131166958, the largest mtrl_ group. The
     * day_, header_, month_, navigation_, selection_, title_ and year_ names each form a
     * contiguous sub-run, for example year_ at 2131166954 to 2131166958.
     */
    public static int mtrl_calendar_action_confirm_button_min_width = 2131166918;
    public static int mtrl_calendar_action_height = 2131166919;
    public static int mtrl_calendar_action_padding = 2131166920;
    public static int mtrl_calendar_bottom_padding = 2131166921;
    public static int mtrl_calendar_content_padding = 2131166922;
    public static int mtrl_calendar_day_corner = 2131166923;
    public static int mtrl_calendar_day_height = 2131166924;
    public static int mtrl_calendar_day_horizontal_padding = 2131166925;
    public static int mtrl_calendar_day_today_stroke = 2131166926;
    public static int mtrl_calendar_day_vertical_padding = 2131166927;
    public static int mtrl_calendar_day_width = 2131166928;
    public static int mtrl_calendar_days_of_week_height = 2131166929;
    public static int mtrl_calendar_dialog_background_inset = 2131166930;
    public static int mtrl_calendar_header_content_padding = 2131166931;
    public static int mtrl_calendar_header_content_padding_fullscreen = 2131166932;
    public static int mtrl_calendar_header_divider_thickness = 2131166933;
    public static int mtrl_calendar_header_height = 2131166934;
    public static int mtrl_calendar_header_height_fullscreen = 2131166935;
    public static int mtrl_calendar_header_selection_line_height = 2131166936;
    public static int mtrl_calendar_header_text_padding = 2131166937;
    public static int mtrl_calendar_header_toggle_margin_bottom = 2131166938;
    public static int mtrl_calendar_header_toggle_margin_top = 2131166939;
    public static int mtrl_calendar_landscape_header_width = 2131166940;
    public static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166941;
    public static int mtrl_calendar_month_horizontal_padding = 2131166942;
    public static int mtrl_calendar_month_vertical_padding = 2131166943;
    public static int mtrl_calendar_navigation_bottom_padding = 2131166944;
    public static int mtrl_calendar_navigation_height = 2131166945;
    public static int mtrl_calendar_navigation_top_padding = 2131166946;
    public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166947;
    public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131166948;
    public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166949;
    public static int mtrl_calendar_selection_text_baseline_to_top = 2131166950;
    public static int mtrl_calendar_text_input_padding_top = 2131166951;
    public static int mtrl_calendar_title_baseline_to_top = 2131166952;
    public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166953;
    public static int mtrl_calendar_year_corner = 2131166954;
    public static int mtrl_calendar_year_height = 2131166955;
    public static int mtrl_calendar_year_horizontal_padding = 2131166956;
    public static int mtrl_calendar_year_vertical_padding = 2131166957;
    public static int mtrl_calendar_year_width = 2131166958;
    /**
     * Six mtrl_card_ fields take 2131166959 to 2131166964. After them come the two mtrl_chip_
     * fields (2131166965, 2131166966) and three exposed_dropdown_menu_popup_ fields (2131166967 to
     * 2131166969).
     */
    public static int mtrl_card_checked_icon_margin = 2131166959;
    public static int mtrl_card_checked_icon_size = 2131166960;
    public static int mtrl_card_corner_radius = 2131166961;
    public static int mtrl_card_dragged_z = 2131166962;
    public static int mtrl_card_elevation = 2131166963;
    public static int mtrl_card_spacing = 2131166964;
    public static int mtrl_chip_pressed_translation_z = 2131166965;
    public static int mtrl_chip_text_size = 2131166966;
    public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131166967;
    public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166968;
    public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166969;
    /**
     * Sixteen mtrl_extended_fab_ fields run from 2131166970 to 2131166985. end_padding
     * (2131166974) and end_padding_icon (2131166975) are adjacent, and so are start_padding
     * (2131166980) and start_padding_icon (2131166981).
     */
    public static int mtrl_extended_fab_bottom_padding = 2131166970;
    public static int mtrl_extended_fab_disabled_elevation = 2131166971;
    public static int mtrl_extended_fab_disabled_translation_z = 2131166972;
    public static int mtrl_extended_fab_elevation = 2131166973;
    public static int mtrl_extended_fab_end_padding = 2131166974;
    public static int mtrl_extended_fab_end_padding_icon = 2131166975;
    public static int mtrl_extended_fab_icon_size = 2131166976;
    public static int mtrl_extended_fab_icon_text_spacing = 2131166977;
    public static int mtrl_extended_fab_min_height = 2131166978;
    public static int mtrl_extended_fab_min_width = 2131166979;
    public static int mtrl_extended_fab_start_padding = 2131166980;
    public static int mtrl_extended_fab_start_padding_icon = 2131166981;
    public static int mtrl_extended_fab_top_padding = 2131166982;
    public static int mtrl_extended_fab_translation_z_base = 2131166983;
    public static int mtrl_extended_fab_translation_z_hovered_focused = 2131166984;
    public static int mtrl_extended_fab_translation_z_pressed = 2131166985;
    /**
     * Four mtrl_fab_ fields take 2131166986 to 2131166989. mtrl_fab_min_touch_target (2131166987)
     * is a different field from mtrl_min_touch_target_size at 2131166998.
     */
    public static int mtrl_fab_elevation = 2131166986;
    public static int mtrl_fab_min_touch_target = 2131166987;
    public static int mtrl_fab_translation_z_hovered_focused = 2131166988;
    public static int mtrl_fab_translation_z_pressed = 2131166989;
    /**
     * Eight mtrl_ ripple alphas take 2131166990 to 2131166997: the high_ set at 2131166990 to
     * 2131166993 and the low_ set at 2131166994 to 2131166997. Each suffix is 4 apart between the
     * sets; for example, pressed is 2131166993 and 2131166997.
     */
    public static int mtrl_high_ripple_default_alpha = 2131166990;
    public static int mtrl_high_ripple_focused_alpha = 2131166991;
    public static int mtrl_high_ripple_hovered_alpha = 2131166992;
    public static int mtrl_high_ripple_pressed_alpha = 2131166993;
    public static int mtrl_low_ripple_default_alpha = 2131166994;
    public static int mtrl_low_ripple_focused_alpha = 2131166995;
    public static int mtrl_low_ripple_hovered_alpha = 2131166996;
    public static int mtrl_low_ripple_pressed_alpha = 2131166997;
    public static int mtrl_min_touch_target_size = 2131166998;
    /**
     * Seventeen mtrl_navigation_ fields take 2131166999 to 2131167015. The nine navigation_rail_
     * names fill 2131167007 to 2131167015, and this group spans the step from 2131166999 to
     * 2131167000 like any other increment.
     */
    public static int mtrl_navigation_bar_item_default_icon_size = 2131166999;
    public static int mtrl_navigation_bar_item_default_margin = 2131167000;
    public static int mtrl_navigation_elevation = 2131167001;
    public static int mtrl_navigation_item_horizontal_padding = 2131167002;
    public static int mtrl_navigation_item_icon_padding = 2131167003;
    public static int mtrl_navigation_item_icon_size = 2131167004;
    public static int mtrl_navigation_item_shape_horizontal_margin = 2131167005;
    public static int mtrl_navigation_item_shape_vertical_margin = 2131167006;
    public static int mtrl_navigation_rail_active_text_size = 2131167007;
    public static int mtrl_navigation_rail_compact_width = 2131167008;
    public static int mtrl_navigation_rail_default_width = 2131167009;
    public static int mtrl_navigation_rail_elevation = 2131167010;
    public static int mtrl_navigation_rail_icon_margin = 2131167011;
    public static int mtrl_navigation_rail_icon_size = 2131167012;
    public static int mtrl_navigation_rail_margin = 2131167013;
    public static int mtrl_navigation_rail_text_bottom_margin = 2131167014;
    public static int mtrl_navigation_rail_text_size = 2131167015;
    /**
     * Fourteen mtrl_progress_ fields take 2131167016 to 2131167029. The circular_ names fill
     * 2131167016 to 2131167027, followed by indicator_full_rounded_corner_radius and
     * track_thickness.
     */
    public static int mtrl_progress_circular_inset = 2131167016;
    public static int mtrl_progress_circular_inset_extra_small = 2131167017;
    public static int mtrl_progress_circular_inset_medium = 2131167018;
    public static int mtrl_progress_circular_inset_small = 2131167019;
    public static int mtrl_progress_circular_radius = 2131167020;
    public static int mtrl_progress_circular_size = 2131167021;
    public static int mtrl_progress_circular_size_extra_small = 2131167022;
    public static int mtrl_progress_circular_size_medium = 2131167023;
    public static int mtrl_progress_circular_size_small = 2131167024;
    public static int mtrl_progress_circular_track_thickness_extra_small = 2131167025;
    public static int mtrl_progress_circular_track_thickness_medium = 2131167026;
    public static int mtrl_progress_circular_track_thickness_small = 2131167027;
    public static int mtrl_progress_indicator_full_rounded_corner_radius = 2131167028;
    public static int mtrl_progress_track_thickness = 2131167029;
    /**
     * Three mtrl_shape_corner_size_ fields take 2131167030 to 2131167032 in the order large,
     * medium, small, which is both name order and value order here.
     */
    public static int mtrl_shape_corner_size_large_component = 2131167030;
    public static int mtrl_shape_corner_size_medium_component = 2131167031;
    public static int mtrl_shape_corner_size_small_component = 2131167032;
    /**
     * Eleven mtrl_slider_ fields take 2131167033 to 2131167043. thumb_elevation (2131167037) and
     * thumb_radius (2131167038) are adjacent, as are tick_min_spacing and tick_radius.
     */
    public static int mtrl_slider_halo_radius = 2131167033;
    public static int mtrl_slider_label_padding = 2131167034;
    public static int mtrl_slider_label_radius = 2131167035;
    public static int mtrl_slider_label_square_side = 2131167036;
    public static int mtrl_slider_thumb_elevation = 2131167037;
    public static int mtrl_slider_thumb_radius = 2131167038;
    public static int mtrl_slider_tick_min_spacing = 2131167039;
    public static int mtrl_slider_tick_radius = 2131167040;
    public static int mtrl_slider_track_height = 2131167041;
    public static int mtrl_slider_track_side_padding = 2131167042;
    public static int mtrl_slider_widget_height = 2131167043;
    /**
     * Six mtrl_snackbar_ fields take 2131167044 to 2131167049, and six mtrl_switch_ fields follow
     * at 2131167050 to 2131167055.
     */
    public static int mtrl_snackbar_action_text_color_alpha = 2131167044;
    public static int mtrl_snackbar_background_corner_radius = 2131167045;
    public static int mtrl_snackbar_background_overlay_color_alpha = 2131167046;
    public static int mtrl_snackbar_margin = 2131167047;
    public static int mtrl_snackbar_message_margin_horizontal = 2131167048;
    public static int mtrl_snackbar_padding_horizontal = 2131167049;
    public static int mtrl_switch_text_padding = 2131167050;
    public static int mtrl_switch_thumb_elevation = 2131167051;
    public static int mtrl_switch_thumb_icon_size = 2131167052;
    public static int mtrl_switch_thumb_size = 2131167053;
    public static int mtrl_switch_track_height = 2131167054;
    public static int mtrl_switch_track_width = 2131167055;
    /**
     * Nine mtrl_textinput_ fields take 2131167056 to 2131167064. The box_stroke_width default and
     * focused pair is 2131167059 and 2131167060.
     */
    public static int mtrl_textinput_box_corner_radius_medium = 2131167056;
    public static int mtrl_textinput_box_corner_radius_small = 2131167057;
    public static int mtrl_textinput_box_label_cutout_padding = 2131167058;
    public static int mtrl_textinput_box_stroke_width_default = 2131167059;
    public static int mtrl_textinput_box_stroke_width_focused = 2131167060;
    public static int mtrl_textinput_counter_margin_start = 2131167061;
    public static int mtrl_textinput_end_icon_margin_start = 2131167062;
    public static int mtrl_textinput_outline_box_expanded_padding = 2131167063;
    public static int mtrl_textinput_start_icon_margin_end = 2131167064;
    /**
     * mtrl_toolbar_default_height is 2131167065. The five mtrl_tooltip_ names after it use mixed
     * case (arrowSize, cornerSize, minHeight, minWidth) alongside plain padding, and take
     * 2131167066 to 2131167070.
     */
    public static int mtrl_toolbar_default_height = 2131167065;
    public static int mtrl_tooltip_arrowSize = 2131167066;
    public static int mtrl_tooltip_cornerSize = 2131167067;
    public static int mtrl_tooltip_minHeight = 2131167068;
    public static int mtrl_tooltip_minWidth = 2131167069;
    public static int mtrl_tooltip_padding = 2131167070;
    /**
     * Highest value in the class, 2131167071, which is 1764 above the lowest (2131165307). It is
     * 16316576 below Integer.MAX_VALUE, so every value here is a positive int, and the difference
     * of any two of them fits an int without overflow.
     */
    public static int mtrl_transition_shared_axis_slide_distance = 2131167071;
}

/*
 * Holds one public static int per name, read by other code as IntegerRes.name; the names cover
 * durations, sizes, counts and weights. The numbers begin at 2131427328 and grow by one per field
 * in declaration order through 2131427413, a block that does not meet the ranges of the other
 * classes. There are no methods and no call order, and the fields are the only state. Since they
 * are not final, any code can change one for every reader.
 */
package app.resources;

/**
 * Final and holding only static fields, so callers never build an instance.
 */
public final class IntegerRes {
	/**
	 * Each number here comes from the running sequence, not from the quantity its name describes.
	 * abc_config_activityDefaultDur holds 2131427328 and abc_config_activityShortDur the next
	 * number, 2131427329, so comparing two of these fields says nothing about the durations their
	 * names mention.
	 */
	public static int abc_config_activityDefaultDur = 2131427328;
	public static int abc_config_activityShortDur = 2131427329;
	public static int app_bar_elevation_anim_duration = 2131427330;
	public static int bm_bottom_sheet_slide_duration = 2131427331;
	public static int bottom_sheet_slide_duration = 2131427332;
	public static int cancel_button_image_alpha = 2131427333;
	public static int config_tooltipAnimTime = 2131427334;
	public static int design_snackbar_text_max_lines = 2131427335;
	public static int design_tab_indicator_anim_duration_ms = 2131427336;
	public static int exo_media_button_opacity_percentage_disabled = 2131427337;
	public static int exo_media_button_opacity_percentage_enabled = 2131427338;
	/**
	 * Despite the name, this holds 2131427339, the twelfth number of the sequence, and not a
	 * version number.
	 */
	public static int google_play_services_version = 2131427339;
	public static int hide_password_duration = 2131427340;
	public static int ia_ib_button_size_dp = 2131427341;
	public static int ia_ib_toolbar_height_dp = 2131427342;
	public static int m3_badge_max_number = 2131427343;
	public static int m3_btn_anim_delay_ms = 2131427344;
	public static int m3_btn_anim_duration_ms = 2131427345;
	public static int m3_card_anim_delay_ms = 2131427346;
	public static int m3_card_anim_duration_ms = 2131427347;
	public static int m3_chip_anim_duration = 2131427348;
	/**
	 * The extra_long, long, medium and short groups each run 1 to 4 with consecutive numbers, from
	 * 2131427349 for extra_long1 to 2131427364 for short4. The numbers follow the alphabetical
	 * order of the group names, not the length each group stands for.
	 */
	public static int m3_sys_motion_duration_extra_long1 = 2131427349;
	public static int m3_sys_motion_duration_extra_long2 = 2131427350;
	public static int m3_sys_motion_duration_extra_long3 = 2131427351;
	public static int m3_sys_motion_duration_extra_long4 = 2131427352;
	public static int m3_sys_motion_duration_long1 = 2131427353;
	public static int m3_sys_motion_duration_long2 = 2131427354;
	public static int m3_sys_motion_duration_long3 = 2131427355;
	public static int m3_sys_motion_duration_long4 = 2131427356;
	public static int m3_sys_motion_duration_medium1 = 2131427357;
	public static int m3_sys_motion_duration_medium2 = 2131427358;
	public static int m3_sys_motion_duration_medium3 = 2131427359;
	public static int m3_sys_motion_duration_medium4 = 2131427360;
	public static int m3_sys_motion_duration_short1 = 2131427361;
	public static int m3_sys_motion_duration_short2 = 2131427362;
	public static int m3_sys_motion_duration_short3 = 2131427363;
	public static int m3_sys_motion_duration_short4 = 2131427364;
	public static int m3_sys_motion_path = 2131427365;
	public static int m3_sys_shape_corner_extra_extra_large_corner_family = 2131427366;
	public static int m3_sys_shape_corner_extra_large_corner_family = 2131427367;
	public static int m3_sys_shape_corner_extra_large_increased_corner_family = 2131427368;
	public static int m3_sys_shape_corner_extra_small_corner_family = 2131427369;
	public static int m3_sys_shape_corner_full_corner_family = 2131427370;
	public static int m3_sys_shape_corner_large_corner_family = 2131427371;
	public static int m3_sys_shape_corner_large_increased_corner_family = 2131427372;
	public static int m3_sys_shape_corner_medium_corner_family = 2131427373;
	public static int m3_sys_shape_corner_small_corner_family = 2131427374;
	public static int m3c_window_layout_in_display_cutout_mode = 2131427375;
	public static int material_motion_duration_long_1 = 2131427376;
	public static int material_motion_duration_long_2 = 2131427377;
	public static int material_motion_duration_medium_1 = 2131427378;
	public static int material_motion_duration_medium_2 = 2131427379;
	public static int material_motion_duration_short_1 = 2131427380;
	public static int material_motion_duration_short_2 = 2131427381;
	public static int material_motion_path = 2131427382;
	public static int mtrl_badge_max_character_count = 2131427383;
	public static int mtrl_btn_anim_delay_ms = 2131427384;
	public static int mtrl_btn_anim_duration_ms = 2131427385;
	public static int mtrl_calendar_header_orientation = 2131427386;
	public static int mtrl_calendar_selection_text_lines = 2131427387;
	public static int mtrl_calendar_year_selector_span = 2131427388;
	public static int mtrl_card_anim_delay_ms = 2131427389;
	public static int mtrl_card_anim_duration_ms = 2131427390;
	public static int mtrl_chip_anim_duration = 2131427391;
	public static int mtrl_switch_thumb_motion_duration = 2131427392;
	public static int mtrl_switch_thumb_post_morphing_duration = 2131427393;
	public static int mtrl_switch_thumb_pre_morphing_duration = 2131427394;
	public static int mtrl_switch_thumb_pressed_duration = 2131427395;
	public static int mtrl_switch_thumb_viewport_center_coordinate = 2131427396;
	public static int mtrl_switch_thumb_viewport_size = 2131427397;
	public static int mtrl_switch_track_viewport_height = 2131427398;
	public static int mtrl_switch_track_viewport_width = 2131427399;
	public static int mtrl_tab_indicator_anim_duration_ms = 2131427400;
	/**
	 * gone, invisible and visible hold 2131427401, 2131427402 and 2131427403; these come from the
	 * sequence, not from any visibility constant.
	 */
	public static int mtrl_view_gone = 2131427401;
	public static int mtrl_view_invisible = 2131427402;
	public static int mtrl_view_visible = 2131427403;
	public static int pob_controls_alpha = 2131427404;
	public static int pref_selectedVerseBgColor_default = 2131427405;
	public static int pref_ukuranHuruf2_default = 2131427406;
	public static int preferences_detail_pane_weight = 2131427407;
	public static int preferences_header_pane_weight = 2131427408;
	public static int show_password_duration = 2131427409;
	public static int status_bar_notification_info_maxnum = 2131427410;
	/**
	 * type_child, type_footer and type_header hold 2131427411 to 2131427413. Being non-final, they
	 * cannot label switch cases, so code dispatching on them has to compare them with if
	 * statements.
	 */
	public static int type_child = 2131427411;
	public static int type_footer = 2131427412;
	public static int type_header = 2131427413;
}

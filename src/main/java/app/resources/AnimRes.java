/*
 * Holds one public static int per animation or interpolator name, read by other code as
 * AnimRes.name. The numbers form one run that grows by one per field in declaration order, from
 * 2130771968 up to 2130772044. That run does not overlap the numbers used by the other classes in
 * this package. There are no methods and so no call order; these static fields are the only shared
 * state.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed; every member is static, so callers use the class
 * name and never need an instance.
 */
public final class AnimRes {
	/**
	 * The fields are not final, so none is a compile-time constant: javac reads each from the
	 * class at run time instead of inlining the number, none can serve as a switch case label, and
	 * any code in the program can assign a new value that every later reader then sees.
	 */
	public static int abc_fade_in = 2130771968;
	public static int abc_fade_out = 2130771969;
	public static int abc_grow_fade_in_from_bottom = 2130771970;
	public static int abc_popup_enter = 2130771971;
	public static int abc_popup_exit = 2130771972;
	public static int abc_shrink_fade_out_from_bottom = 2130771973;
	public static int abc_slide_in_bottom = 2130771974;
	public static int abc_slide_in_top = 2130771975;
	public static int abc_slide_out_bottom = 2130771976;
	public static int abc_slide_out_top = 2130771977;
	public static int abc_tooltip_enter = 2130771978;
	public static int abc_tooltip_exit = 2130771979;
	public static int alpha_in = 2130771980;
	public static int alpha_out = 2130771981;
	public static int applovin_slide_down_animation = 2130771982;
	public static int applovin_slide_up_animation = 2130771983;
	public static int bm_bottom_sheet_slide_in = 2130771984;
	public static int bm_bottom_sheet_slide_out = 2130771985;
	/**
	 * These checkbox and radio names are separate fields with consecutive numbers; nothing here
	 * groups them, so code that needs the whole set must list each field.
	 */
	public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771986;
	public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771987;
	public static int btn_checkbox_to_checked_icon_null_animation = 2130771988;
	public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771989;
	public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771990;
	public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771991;
	public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771992;
	public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771993;
	public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771994;
	public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771995;
	public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771996;
	public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771997;
	public static int decelerate_cubic = 2130771998;
	public static int design_bottom_sheet_slide_in = 2130771999;
	public static int design_bottom_sheet_slide_out = 2130772000;
	public static int design_snackbar_in = 2130772001;
	public static int design_snackbar_out = 2130772002;
	public static int dialog_sheet_enter = 2130772003;
	public static int dialog_sheet_exit = 2130772004;
	public static int fragment_fast_out_extra_slow_in = 2130772005;
	public static int hs__slide_down = 2130772006;
	public static int hs__slide_up = 2130772007;
	public static int linear_indeterminate_line1_head_interpolator = 2130772008;
	public static int linear_indeterminate_line1_tail_interpolator = 2130772009;
	public static int linear_indeterminate_line2_head_interpolator = 2130772010;
	public static int linear_indeterminate_line2_tail_interpolator = 2130772011;
	public static int m3_bottom_sheet_slide_in = 2130772012;
	public static int m3_bottom_sheet_slide_out = 2130772013;
	public static int m3_motion_fade_enter = 2130772014;
	public static int m3_motion_fade_exit = 2130772015;
	public static int m3_side_sheet_enter_from_left = 2130772016;
	public static int m3_side_sheet_enter_from_right = 2130772017;
	public static int m3_side_sheet_exit_to_left = 2130772018;
	public static int m3_side_sheet_exit_to_right = 2130772019;
	public static int mbridge_reward_activity_open = 2130772020;
	public static int mbridge_reward_activity_stay = 2130772021;
	public static int mobilefuse_bounce_edge_bottom = 2130772022;
	public static int mobilefuse_bounce_edge_left = 2130772023;
	public static int mobilefuse_bounce_edge_right = 2130772024;
	public static int mobilefuse_bounce_edge_top = 2130772025;
	public static int mobilefuse_close_pulltab = 2130772026;
	public static int mtrl_bottom_sheet_slide_in = 2130772027;
	public static int mtrl_bottom_sheet_slide_out = 2130772028;
	public static int mtrl_card_lowers_interpolator = 2130772029;
	public static int popup_enter = 2130772030;
	public static int popup_exit = 2130772031;
	public static int side_to_down = 2130772032;
	public static int side_to_up = 2130772033;
	public static int store_promo_appear_anim = 2130772034;
	public static int store_promo_disappear_anim = 2130772035;
	public static int trans_in = 2130772036;
	public static int trans_out = 2130772037;
	public static int tt_dislike_animation_dismiss = 2130772038;
	public static int tt_dislike_animation_show = 2130772039;
	public static int tt_fade_out = 2130772040;
	public static int tt_loading_two_icon_scale = 2130772041;
	public static int tt_text_animation_x_in = 2130772042;
	public static int tt_text_animation_y_in = 2130772043;
	/**
	 * Last entry of the run: 2130772044 is 76 above abc_fade_in, matching its place as the 77th
	 * field, so a field appended after it keeps the sequence unbroken only at 2130772045.
	 */
	public static int tt_text_animation_y_out = 2130772044;
}

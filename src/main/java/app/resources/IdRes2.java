/*
 * Holds one public static int per name, read by other code as IdRes2.name. The numbers start at
 * 2131755008 and rise by one per field in declaration order up to 2131755044, a block separate
 * from the other classes here. The fields are static but not final, so they are read at run time
 * and any code can reassign them.
 */
package app.resources;

public final class IdRes2 {
	public static int ad_choices = 2131755008;
	public static int close = 2131755009;
	public static int dialog_close_icon = 2131755010;
	public static int endcard_img = 2131755011;
	public static int exit_confirm_detail = 2131755012;
	public static int icon = 2131755013;
	public static int mute = 2131755014;
	/**
	 * redirect and redirectios are distinct names with adjacent numbers, 2131755015 and
	 * 2131755016; code choosing between them must name the field it wants.
	 */
	public static int redirect = 2131755015;
	public static int redirectios = 2131755016;
	public static int replay = 2131755017;
	public static int round_icon = 2131755018;
	public static int skip = 2131755019;
	public static int unmute = 2131755020;
	public static int zmaticoo_about1 = 2131755021;
	public static int zmaticoo_about2 = 2131755022;
	public static int zmaticoo_ad_close = 2131755023;
	public static int zmaticoo_ad_icon = 2131755024;
	public static int zmaticoo_ad_icon2 = 2131755025;
	public static int zmaticoo_ad_large_close = 2131755026;
	public static int zmaticoo_b_404 = 2131755027;
	public static int zmaticoo_b_close = 2131755028;
	public static int zmaticoo_banner_close_small = 2131755029;
	public static int zmaticoo_banner_right_below_logo = 2131755030;
	public static int zmaticoo_banner_zm_right_top_logo_small = 2131755031;
	public static int zmaticoo_browser_left = 2131755032;
	public static int zmaticoo_browser_right = 2131755033;
	public static int zmaticoo_copy_link = 2131755034;
	public static int zmaticoo_end_card_app_icon = 2131755035;
	public static int zmaticoo_end_card_app_icon_b = 2131755036;
	public static int zmaticoo_ic_arrow_left = 2131755037;
	public static int zmaticoo_ic_logo_small = 2131755038;
	public static int zmaticoo_ic_volume_off = 2131755039;
	public static int zmaticoo_ic_volume_up = 2131755040;
	public static int zmaticoo_more = 2131755041;
	public static int zmaticoo_rectangle = 2131755042;
	public static int zmaticoo_refresh = 2131755043;
	public static int zmaticoo_right = 2131755044;
}

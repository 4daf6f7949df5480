package app.resources;

/**
 * This block starts at 0x7F0F0000 (2131689472). Three consecutive layout IDs, ordered by name.
 */
public final class LayoutRes2 {
	public static int activity_web_view = 2131689472;
	public static int creative_debugger_displayed_ad_activity_menu = 2131689473;
	public static int mediation_debugger_activity_menu = 2131689474;
}

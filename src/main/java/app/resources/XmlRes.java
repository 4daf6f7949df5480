/*
 * Holds one public static int per name for XML entries, read by other code as XmlRes.name; the
 * numbers rise by one per field from 2132148224 to 2132148249 in declaration order.
 */
package app.resources;

public final class XmlRes {
	public static int app_config = 2132148224;
	public static int appsflyer_backup = 2132148225;
	public static int appsflyer_backup_rules = 2132148226;
	public static int backup_content = 2132148227;
	public static int com_android_billingclient_phenotype = 2132148228;
	public static int daily_verse_app_widget_provider = 2132148229;
	public static int es = 2132148230;
	public static int file_paths = 2132148231;
	public static int fr = 2132148232;
	public static int ga_ad_services_config = 2132148233;
	public static int image_share_filepaths = 2132148234;
	/**
	 * A field named in compiles because in is not a Java keyword; it holds 2132148235, between fr
	 * and jfa.
	 */
	public static int in = 2132148235;
	public static int jfa = 2132148236;
	public static int ko = 2132148237;
	public static int luid_backup_rule = 2132148238;
	public static int m3_button_group_child_size_change = 2132148239;
	public static int m3_split_button_inner_corner_size_state_list = 2132148240;
	public static int m3expressive_button_shape_state_list = 2132148241;
	public static int m3expressive_connected_buttons_inner_corner_size_state_list = 2132148242;
	/**
	 * network_config, network_security_config and zm_network_security_config are three distinct
	 * fields: 2132148243, 2132148244 and 2132148249.
	 */
	public static int network_config = 2132148243;
	public static int network_security_config = 2132148244;
	public static int new_daily_verse_app_widget_provider = 2132148245;
	public static int provider_paths = 2132148246;
	public static int push_provider_paths = 2132148247;
	public static int remote_config_defaults = 2132148248;
	public static int zm_network_security_config = 2132148249;
}

/*
 * Holds one public static int per name for raw entries such as sounds, scripts and config files,
 * read by other code as RawRes2.name. The numbers run from 2131886080 and go up by one per field
 * in declaration order to 2131886115. Every field is static and not final.
 */
package app.resources;

public final class RawRes2 {
	public static int amen_result_phase_1 = 2131886080;
	public static int amen_result_phase_2 = 2131886081;
	public static int applovin_consent_flow_unified_cmp = 2131886082;
	public static int bible_candle = 2131886083;
	public static int com_android_billingclient_heterodyne_info = 2131886084;
	public static int com_android_billingclient_registration_info = 2131886085;
	public static int daily_verses_bt = 2131886086;
	public static int firebase_common_keep = 2131886087;
	public static int firebase_crashlytics_keep = 2131886088;
	public static int inmobi_omid_js = 2131886089;
	public static int keep_cronet_api = 2131886090;
	public static int like = 2131886091;
	public static int local_ad_config = 2131886092;
	/**
	 * The four notification sound names get adjacent numbers, 2131886093 to 2131886096, in the
	 * same order as their names.
	 */
	public static int local_noti_bigben_sound = 2131886093;
	public static int local_noti_church_bell_sound = 2131886094;
	public static int local_noti_hallelujah_morning_sound = 2131886095;
	public static int local_noti_hallelujah_night_sound = 2131886096;
	public static int mobilefuse_omsdk_license = 2131886097;
	public static int mobilefuse_omsdk_v1 = 2131886098;
	public static int mraid = 2131886099;
	public static int omid_session_client_v1_5_7 = 2131886100;
	/**
	 * The omsdk names differ only in the suffix after v1, yet each has its own number, 2131886101
	 * through 2131886104, so choosing between them means naming the field.
	 */
	public static int omsdk_v1 = 2131886101;
	public static int omsdk_v1_4_10 = 2131886102;
	public static int omsdk_v1_5_3 = 2131886103;
	public static int omsdk_v1_5_7 = 2131886104;
	public static int quiz_amen = 2131886105;
	public static int quiz_faithful = 2131886106;
	public static int quiz_god = 2131886107;
	public static int quiz_sound1 = 2131886108;
	public static int quiz_sound2 = 2131886109;
	public static int quiz_sound3 = 2131886110;
	public static int quiz_wrong = 2131886111;
	public static int quote_like = 2131886112;
	public static int reward = 2131886113;
	public static int shape_corner = 2131886114;
	public static int sound = 2131886115;
}

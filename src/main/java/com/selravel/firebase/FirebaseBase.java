/*
 * Abstract holder of shared Firebase constants: two base URLs, a yyyyMMdd day pattern, private
 * day-format codes 100 to 104, and refresh directions where 1 means top and -1 means bottom.
 */
package com.selravel.firebase;

public abstract class FirebaseBase {

    protected static String FIREBAEE_BASE_URL = "https://app-data.example/v/1";
    protected static String FIREBAEE_BASE_URL_V2 = "https://app-data.example/v/2";

    public static String DAY_FORMAT_YYYYMMDD = "yyyyMMdd";
    private static int DAY_FORMAT_TODAY_CODE = 100;
    private static int DAY_FORMAT_YESTERDAY_CODE = 101;
    private static int DAY_FORMAT_DOW_CODE = 102;
    private static int DAY_FORMAT_MMDD_CODE = 103;
    private static int DAY_FORMAT_SLASH_YYYYMMDD_CODE = 104;
    public static int TOP_REFRESH = 1;
    public static int BOTTOM_REFRESH = -1;
}

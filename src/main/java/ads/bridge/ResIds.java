/*
 * Re-exports a set of generated view ids from R.id as static fields, so other code can refer to
 * these views through this class. The values are copied when the class initializes.
 */
package ads.bridge;

public final class ResIds {
    static public int tv_installTime = R.id.tv_installTime;
    static public int btn_recover_installtime = R.id.btn_recover_installtime;
    static public int edit_price = R.id.edit_price;
    static public int btn_change_installtime = R.id.btn_change_installtime;
    static public int btn_buy_suc = R.id.btn_buy_suc;
    static public int edit_advalue = R.id.edit_advalue;
    static public int btn_ecpm_1 = R.id.btn_ecpm_1;
    static public int btn_ecpm_2 = R.id.btn_ecpm_2;
    static public int back_tv = R.id.back_tv;
}

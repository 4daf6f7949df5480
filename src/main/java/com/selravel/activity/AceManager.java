/*
 * Records where an install came from using a deep link, and later reports early repeat use of the
 * amen action. handleAceIntent accepts only http or https links to one host. It logs the campaign,
 * ad set and media source query values and persists them, stamping a first day only once.
 * recordAmenEvent counts each call and measures days from that stamp to log milestone events at
 * fixed counts. The static isAceUser flag caches the stored boolean, so the preference is read
 * only until it turns true.
 */
package com.selravel.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.utils.DateUtils;

import logging2.Logger2;

import prefs.PrefsHelper;

public class AceManager {
    /**
     * Once true, this stays true for the process, and isAceUserStored stops reading preferences.
     */
    private static boolean isAceUser = false;

    public static void handleAceIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri aceUri = intent.getData();
        if (aceUri == null) {
            return;
        }
        // The host must match exactly and the scheme must be http or https; any other link leaves
        // all state untouched.
        if (!TextUtils.equals(aceUri.getHost(), "www.deeplink.example") || (!TextUtils.equals(aceUri.getScheme(), "http")
                && !TextUtils.equals(aceUri.getScheme(), "https"))) {
            return;
        }
        // A missing parameter gives null, which is passed unchanged to the launch log and to the
        // putString calls.
        String campaignName = aceUri.getQueryParameter("campaign_name");
        String adSetName = aceUri.getQueryParameter("ad_set_name");
        String mediaSource = aceUri.getQueryParameter("media_source");
        AnalyzeHelper.getInstance().logAppLaunch(campaignName, adSetName, mediaSource);
        isAceUser = true;
        PrefsHelper.putBoolean("key_is_ace_user", true);
        PrefsHelper.putString("key_ace_campaign", campaignName);
        PrefsHelper.putString("key_ace_ad_set", adSetName);
        PrefsHelper.putString("key_ace_media_source", mediaSource);
        // Written once, so a later deep link refreshes the campaign values but keeps the start day
        // that recordAmenEvent measures from.
        if(!PrefsHelper.contains("key_ace_first_day")){
            PrefsHelper.putString("key_ace_first_day", DateUtils.getToday());
        }
        Logger2.logDebug("AceManager", "campaignName = " + campaignName + ",adSetName = " + adSetName + ", mediaSource = " + mediaSource);
    }

    public static boolean isAceUserStored() {
        if (!isAceUser) {
            isAceUser = PrefsHelper.getBoolean("key_is_ace_user", false);
        }
        return isAceUser;
    }

    public static void recordAmenEvent() {
        if(isAceUserStored()){
            // The count is saved before the checks, so the first call sees 1 even if date parsing
            // later fails.
            int amenCount = PrefsHelper.getInt("key_ace_amen_count", 0) + 1;
            PrefsHelper.putInt("key_ace_amen_count", amenCount);
            String amenStartDay = PrefsHelper.getString("key_ace_first_day","");
            if(!TextUtils.isEmpty(amenStartDay)){
                try {
                    // Example: with the stamp set today, the third call gives days 0 and count 3
                    // and logs (3, 3). A sixth call on day 5 logs (7, 6). A count of 1 logs only
                    // on day 0.
                    int days = DateUtils.daysBetweenStrings(amenStartDay, DateUtils.getToday());
                    if(days == 0 && amenCount == 1){
                        AnalyzeHelper.getInstance().logGrtAmen(1, 1);
                    }
                    if (days >= 0 && days < 3) {
                        if(amenCount == 2 || amenCount == 3){
                            AnalyzeHelper.getInstance().logGrtAmen(3, amenCount);
                        }
                    }
                    if (days >= 0 && days < 7) {
                        if(amenCount == 6){
                            AnalyzeHelper.getInstance().logGrtAmen(7, amenCount);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

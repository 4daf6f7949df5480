/*
 * Logs the given result at debug level, then opens AmenResultStreakActivity with it from the
 * supplied context.
 */
package amen.result;

import android.content.Context;

import com.selravel.detail.AmenResult;
import com.selravel.result.activity.AmenResultStreakActivity;

import logging2.Logger2;

public class AmenResultNavigator {
    public static void openAmenResult(Context context, AmenResult amenResult) {
        Logger2.debug("AmenResultHelper", "open: amenResult = " + amenResult);
        AmenResultStreakActivity.open(context, amenResult);
    }
}

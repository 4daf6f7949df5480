/*
 * Reports the default display's width and height in pixels and converts dp to pixels. Width and
 * height come from the WindowManager's default display, read into a fresh DisplayMetrics on each
 * call. getScale reads the density from the context's resources instead.
 */
package com.minovex.library.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

    public static int getScreenHeight(Context context)
    {
        // A null context gives 0 instead of a size, and getScreenWidth does the same.
        if(context == null)
        {
            return 0;
        }
        return getDisplayMetrics(context).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    //Return screen size, int[2], int[0]:width int[1]:height
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int[] returnSize = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        returnSize[0] = dm.widthPixels;
        returnSize[1] = dm.heightPixels;
        return returnSize;
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        return getDisplayMetrics(context).widthPixels;
    }

    /** The display density (pixels per dp). */
    public static float getScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at scale
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * getScale(context) + 0.5f);
    }
}

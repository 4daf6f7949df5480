/*
 * Shows a tip as a PopupWindow just below a tapped view and slightly to its right, inflated from
 * popup_candle_oil. It builds, sizes and shows the window in the constructor, then posts a
 * runnable to the shared main handler that dismisses it after 3000 ms. A tap on the tip or outside
 * it closes it sooner.
 */
package com.selravel.candle.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selravel.base.App;
import com.selravel.utils.DimenUtils;
import com.minovex.library.base.MainHandler;

import kjv.bible.kingjamesbible.R;

public class CandleOilPopupWindow {
    private PopupWindow popupWindow;
    /**
     * Runs 3000 ms after the popup is shown and closes it if the field is set; an earlier
     * dismissal by tap does not remove this posted runnable.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    public CandleOilPopupWindow(Context activity, View clickView) {
        popupWindow = new PopupWindow(activity);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        //点击外部消失
        popupWindow.setFocusable(true);
        //设置可以获取焦点
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        //解决软键盘挡着弹窗
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(R.layout.popup_candle_oil, null);
        popupView.setOnClickListener(view -> popupWindow.dismiss());
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        int location[] = new int[2];
        clickView.getLocationOnScreen(location);
        // X follows the anchor: its left edge on screen plus 16 dp. For example, an anchor at 40
        // px with 16 dp = 48 px gives x = 88. Y is the anchor's top plus its measured height plus
        // 4 dp.
        popupWindow.showAtLocation(clickView, Gravity.NO_GRAVITY, location[0]  + DimenUtils.dp2px(App.mContext, 16), location[1] + clickView.getMeasuredHeight()+ DimenUtils.dp2px(App.mContext, 4));
        MainHandler.getInstance().postDelayed(runnable, 3000);
    }

    /**
     * Static entry point that creates and shows the popup at once; no handle is returned, so
     * callers cannot close it themselves.
     */
    public static void showPopupWindow(Context activity, View clickView) {
        new CandleOilPopupWindow(activity, clickView);
    }
}

/*
 * Shows a help tip as a PopupWindow just below a given view, with its left edge a fixed 292 dp
 * from the screen's right edge. The constructor builds, sizes and shows the window in one pass. It
 * then posts a runnable to the shared main handler that dismisses the window after 5000 ms. A tap
 * on the tip or outside it closes it sooner.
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

public class CandleHelpPopupWindow {
    private PopupWindow popupWindow;
    /**
     * Closes the popup when the 5000 ms timer fires. The null check guards the field before
     * dismiss is called.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    public CandleHelpPopupWindow(Context activity, View clickView) {
        popupWindow = new PopupWindow(activity);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        //点击外部消失
        popupWindow.setFocusable(true);
        //设置可以获取焦点
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        //解决软键盘挡着弹窗
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the WRAP_CONTENT width and height set below size the window instead.
        View popupView = inflater.inflate(R.layout.popup_candle_help, null);
        popupView.setOnClickListener(view -> popupWindow.dismiss());
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        int location[] = new int[2];
        clickView.getLocationOnScreen(location);
        // X ignores the anchor: it is the screen width minus 292 dp. Y is the anchor's top on
        // screen plus its measured height plus 4 dp. For example, a top of 200 px, a height of 100
        // px and 4 dp = 12 px give y = 312.
        popupWindow.showAtLocation(clickView, Gravity.NO_GRAVITY, DimenUtils.getScreenWidth(App.mContext) - DimenUtils.dp2px(App.mContext, 292), location[1] + clickView.getMeasuredHeight()+ DimenUtils.dp2px(App.mContext, 4));
        MainHandler.getInstance().postDelayed(runnable, 5000);
    }

    /**
     * Builds and shows the popup in one call; the new instance is neither returned nor stored
     * here.
     */
    public static void showPopupWindow(Context activity, View clickView) {
        new CandleHelpPopupWindow(activity, clickView);
    }
}

package com.selravel.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

/**
 * Base of the app's simple dialogs: shows the given layout (set in the constructor, so subclasses
 * can bind views right away) at the given size, without a title. Subclasses tune it by overriding
 * the hooks: whether back closes it, whether a touch outside closes it, full screen, dimming and
 * window animations. A hook that a subclass leaves alone does not change the outcome.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;
    private final int width;
    private final int height;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, @LayoutRes int layoutRes) {
        this(context, layoutRes, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseDialog(Context context, @LayoutRes int layoutRes, int width, int height) {
        super(context);
        this.mContext = context;
        this.width = width;
        this.height = height;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (layoutRes != 0) {
            setContentView(layoutRes);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(isCancelableOnBack() && allowBackPress() && canCancel() && isCancelable() && shouldCloseOnBack());
        setCanceledOnTouchOutside(isTouchOutsideCancelable() && allowTouchOutside() && canDismissOnTouchOutside()
                && isCanceledOnTouchOutside() && shouldCloseOnTouchOutside());
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        boolean fullScreen = isFullScreen() || isFullscreen();
        window.setLayout(fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : height);
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isDimBehind()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        applyWindowAnimations(window);
    }

    /** Whether the back key closes the dialog. */
    public boolean isCancelableOnBack() {
        return true;
    }

    public boolean allowBackPress() {
        return true;
    }

    public boolean canCancel() {
        return true;
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean shouldCloseOnBack() {
        return true;
    }

    /** Whether a touch outside the dialog closes it. */
    public boolean isTouchOutsideCancelable() {
        return true;
    }

    public boolean allowTouchOutside() {
        return true;
    }

    public boolean canDismissOnTouchOutside() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public boolean shouldCloseOnTouchOutside() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    protected boolean isFullscreen() {
        return false;
    }

    protected boolean isDimBehind() {
        return true;
    }

    /** Sets the window's enter/exit animations; none by default. */
    public void applyWindowAnimations(Window window) {
    }
}

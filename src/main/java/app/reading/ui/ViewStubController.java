/*
 * Base for classes that inflate ViewStubs by id, from an activity or from a root view, and that
 * show or hide the results with slide animations.
 */
package app.reading.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.IdRes;

import com.selravel.utils.AnimationUtil;

/**
 * 视图Stub的管理器
 * 用于统一控制activity 中的 view stub
 */
public abstract class ViewStubController {
    /**
     * The constructor is package-private, so only classes in this package can subclass this one.
     */
    ViewStubController() {
    }

    public boolean isViewPresent(View view) {
        return view != null;
    }

    protected View inflateActivityStub(Activity activity, @IdRes int resId) {
        ViewStub stub = activity.findViewById(resId);
        return stub.inflate();
    }

    protected View inflateViewStub(View rootView, @IdRes int resId) {
        ViewStub stub = rootView.findViewById(resId);
        return stub.inflate();
    }

    public void hideView(View view) {
        // Only a visible view is animated out. showView sets the view visible before sliding it
        // in.
        if (isViewPresent(view) && view.getVisibility() == View.VISIBLE) {
            AnimationUtil.slideOutAndHide(view);
        }
    }

    public void showView(View view) {
        if (isViewPresent(view)) {
            view.setVisibility(View.VISIBLE);
            AnimationUtil.slideIn(view);
        }
    }
}

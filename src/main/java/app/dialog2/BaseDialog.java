/*
 * Gives DialogDelegate implementations a default layout and default cancel and confirm ids.
 * setupView centres the content view at a fixed dp_260 width with wrapped height. It then looks up
 * the title, content, cancel and confirm TextViews and hands them to the abstract bindViews. A
 * subclass that overrides setupView must call this version.
 */
package app.dialog2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.res.Dimens;

import app.resources.LayoutIds;
import res.ViewIds;

public abstract class BaseDialog implements DialogDelegate {

    @Override
    public int getLayoutId() {
        return LayoutIds.push_default_permission_dialog;
    }

    @CallSuper
    @Override
    public void setupView(@NonNull Activity activity, @NonNull View contentView) {
        // These are FrameLayout params, so the gravity takes effect only inside a FrameLayout
        // parent.
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams((int) activity.getResources().getDimension(Dimens.dp_260),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(contentLayoutParams);

        TextView titleView = contentView.findViewById(ViewIds.tv_title);
        TextView contentTextView = contentView.findViewById(ViewIds.tv_content);
        // Cancel and confirm ids come from overridable getters, while the title and content ids
        // are fixed.
        TextView cancelView = contentView.findViewById(getCancelViewId());
        TextView confirmView = contentView.findViewById(getConfirmViewId());

        bindViews(titleView, contentTextView, cancelView, confirmView);
    }

    @Override
    public int getCancelViewId() {
        return ViewIds.tv_cancel;
    }

    @Override
    public int getConfirmViewId() {
        return ViewIds.tv_confirm;
    }

    /**
     * A view whose id is missing from the inflated layout arrives as null, since findViewById
     * returns null for it.
     */
    public abstract void bindViews(TextView titleView, TextView contentView, TextView cancelView, TextView confirmView);
}

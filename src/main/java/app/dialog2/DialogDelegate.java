/*
 * Contract for a dialog body: its layout, setup of the inflated view, and the ids of its cancel
 * and confirm views.
 */
package app.dialog2;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public interface DialogDelegate {
    @LayoutRes
    int getLayoutId();

    void setupView(@NonNull Activity activity, @NonNull View contentView);

    @IdRes
    int getCancelViewId();

    @IdRes
    int getConfirmViewId();
}

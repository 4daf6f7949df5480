/*
 * A base for the app's dialogs that sizes and places the window each time it is shown. Subclasses
 * answer shouldCancel and hasNoTitle, which the constructor reads once, and may set gravity before
 * show. Width, height and gravity are applied after super.show(), together with a transparent
 * window background.
 */
package app.display;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public abstract class BaseDialog extends Dialog {

    protected int dialogWidth, dialogHeight;
    private int gravity = Gravity.CENTER;
    protected Context context;
    protected Context mContext;
    public abstract boolean shouldCancel();
    public abstract boolean hasNoTitle();
    /**
     * The default size is full width and content height.
     */
    public BaseDialog(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
    public BaseDialog(@NonNull Context context, int gravity) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.gravity = gravity;
    }

    /**
     * shouldCancel and hasNoTitle run here, before any subclass field is set, so overrides must
     * return values that do not depend on subclass state.
     */
    public BaseDialog(@NonNull Context context, int dialogWidth, int dialogHeight) {
        super(context);
        this.context = context;
        this.mContext = context;
        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
        if (hasNoTitle()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setCancelable(shouldCancel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // This runs on every show, so a gravity set between shows takes effect the next time the
        // dialog appears.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        layoutParams.gravity = gravity;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);

    }
}

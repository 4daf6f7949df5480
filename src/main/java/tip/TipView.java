/*
 * Builder holds the target text view and the bubble's style, and build freezes them into a
 * TipView. show only installs a long-click listener on the target, replacing any earlier one; each
 * long press then builds a fresh bubble and a focusable PopupWindow. A tap on the bubble copies
 * the text, calls onTipClick and closes the popup, and every close, tapped or not, calls
 * onTipDismiss, so a tap yields both calls in that order.
 */
package tip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.resources.StringResources;

/**
 * A "copy" bubble for a text: a long press on the text shows it above the text; a tap on it
 * copies the whole text and tells the listener, and closing it tells the listener too.
 */
public class TipView {

    private final TextView target;
    private final int backgroundColor;
    private final float radius;
    private final int borderColor;

    private TipView(Builder builder) {
        this.target = builder.target;
        this.backgroundColor = builder.backgroundColor;
        this.radius = builder.radius;
        this.borderColor = builder.borderColor;
    }

    /** Arms the long press on the text. */
    public void show(TipListener listener) {
        target.setOnLongClickListener(v -> {
            popUp(listener);
            // Returning true consumes the press, so the view's own long-press handling does not
            // also run.
            return true;
        });
    }

    private void popUp(TipListener listener) {
        Context context = target.getContext();
        // The text is taken at press time; later edits to the target do not change what is copied.
        CharSequence text = target.getText();
        TextView bubble = new TextView(context);
        bubble.setText(StringResources.copy);
        bubble.setTextColor(Color.BLACK);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 10dp in pixels, doubled for the sides; at density 3 that is 30px vertically and 60px
        // horizontally.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        bubble.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(radius);
        // The border is a fifth of the padding but never under 1px; 30px padding gives a 6px
        // stroke.
        background.setStroke(Math.max(1, padding / 5), borderColor);
        bubble.setBackground(background);

        PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // Fires on any close, including the one after a tap and a touch outside.
        popup.setOnDismissListener(() -> listener.onTipDismiss(text));
        bubble.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            }
            listener.onTipClick(text);
            // Dismissing after onTipClick means the listener sees the click before the dismiss.
            popup.dismiss();
        });
        // Shifting up by the target's height moves the popup from below the target to its top
        // edge, centred on it.
        popup.showAsDropDown(target, 0, -target.getHeight(), Gravity.CENTER_HORIZONTAL);
    }

    public static class Builder {
        private final TextView target;
        /**
         * Defaults give a white square-cornered bubble with an invisible border until the setters
         * change them.
         */
        private int backgroundColor = Color.WHITE;
        private float radius;
        private int borderColor = Color.TRANSPARENT;

        public Builder(TextView target) {
            this.target = target;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder borderColor(int color) {
            this.borderColor = color;
            return this;
        }

        public TipView build() {
            return new TipView(this);
        }
    }
}

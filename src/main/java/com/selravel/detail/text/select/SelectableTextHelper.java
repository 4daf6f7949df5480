/*
 * Built through Builder. build first tints the selection handles on Android 10 and later, then the
 * private constructor turns on selection and installs an action-mode callback. When the selection
 * menu opens, the callback reports the current selection to the listener. When the copy item is
 * tapped, it puts the selection on the clipboard as plain text, reports it, and closes the menu.
 */
package com.selravel.detail.text.select;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Makes the text of a TextView selectable by long press, with the selection in the chosen colour,
 * and reports the selected text, and the copied text when the reader copies it, to the listener.
 */
public class SelectableTextHelper {

    private final TextView textView;
    /**
     * Not final, and the callback reads it when an event happens, so a listener set after build
     * still takes effect; while it is null, nothing is reported.
     */
    private OnSelectListener listener;

    private SelectableTextHelper(Builder builder) {
        textView = builder.textView;
        textView.setTextIsSelectable(true);
        textView.setHighlightColor(builder.selectedColor);
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                if (listener != null) {
                    listener.onTextSelected(selectedText());
                }
                // Returning true lets the menu open; the listener hears of the selection before
                // any item is chosen.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the system the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // This callback handles only the copy item; returning false for any other item
                // leaves that item to the TextView's own handling.
                if (item.getItemId() != android.R.id.copy) {
                    return false;
                }
                CharSequence text = selectedText();
                ClipboardManager clipboard = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // If the clipboard service comes back null, nothing is copied, but the listener is
                // still told of the text.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
                }
                if (listener != null) {
                    listener.onTextCopied(text);
                }
                // Closes the action menu once the copy is done.
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    public SelectableTextHelper setSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    private CharSequence selectedText() {
        // The ends are put in order because a selection can run backwards, and the start is
        // clamped at 0 because a missing selection reports -1; for example, start 9 and end 4 give
        // the range 4 to 9.
        int start = Math.max(0, Math.min(textView.getSelectionStart(), textView.getSelectionEnd()));
        int end = Math.max(textView.getSelectionStart(), textView.getSelectionEnd());
        CharSequence text = textView.getText();
        // An empty or out-of-range selection yields an empty string instead of a substring.
        return end > start && end <= text.length() ? text.subSequence(start, end) : "";
    }

    /** Sets up the selection look: highlight colour, and the selection handles' colour and size. */
    public static class Builder {

        private final TextView textView;
        private int selectedColor = 0x66AFE1F4;
        private int cursorColor = 0xFF0D7AFF;
        /**
         * The handle colour and size take effect only through tintHandles, which runs on Android
         * 10 and later.
         */
        private float cursorSize = 20f;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setSelectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public Builder setCursorColor(int color) {
            cursorColor = color;
            return this;
        }

        /**
         * Sets the same field as setCursorColor; both choose the handle colour.
         */
        public Builder setCursorHandleColor(int color) {
            cursorColor = color;
            return this;
        }

        public Builder setCursorSize(float sizeDp) {
            cursorSize = sizeDp;
            return this;
        }

        public SelectableTextHelper build() {
            // The setTextSelectHandle methods exist only from API 29 (Q), so on older versions the
            // system's own handles stay as they are.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tintHandles();
            }
            return new SelectableTextHelper(this);
        }

        private void tintHandles() {
            // handle() is called once per handle, so each of the three handles gets its own
            // drawable.
            textView.setTextSelectHandleLeft(handle());
            textView.setTextSelectHandleRight(handle());
            textView.setTextSelectHandle(handle());
        }

        private android.graphics.drawable.GradientDrawable handle() {
            // Converts dp to px with rounding: 20 dp at density 2.75 gives 55.0, plus 0.5 is 55.5,
            // which truncates to 55 px.
            int size = (int) (cursorSize * textView.getResources().getDisplayMetrics().density + 0.5f);
            android.graphics.drawable.GradientDrawable handle = new android.graphics.drawable.GradientDrawable();
            handle.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            handle.setColor(cursorColor);
            handle.setSize(size, size);
            return handle;
        }
    }
}

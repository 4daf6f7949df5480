/*
 * Tells a quick tap from a held press on TappableSpan text. A DOWN on a span posts a
 * DelayedTapTask for 500 ms, which calls onTap on the first span under the finger. An UP within
 * 500 ms of the DOWN removes that task, calls onClick instead, and then performClick on the parent
 * ViewGroup. An UP after 500 ms calls neither. The spans found under the touch are kept in a field
 * that the task reads when it runs. Touches off a span clear the selection and go to
 * LinkMovementMethod.
 */
package app.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

public class SpanTouchMovement extends LinkMovementMethod {

    /**
     * One shared instance, so lastDownTime, pendingTap and links are shared by every TextView that
     * uses it.
     */
    public static SpanTouchMovement instance = new SpanTouchMovement();
    private long lastDownTime;
    private DelayedTapTask pendingTap;
    private TappableSpan[] links;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch to text-layout coordinates: a touch at x 50 with 16 px left
            // padding and 0 scroll becomes x 34.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns the spans covering that character offset.
            links = buffer.getSpans(off, off, TappableSpan.class);
            if (links.length != 0) {

                if (action == MotionEvent.ACTION_UP) {
                    // Compares against the DOWN time recorded below, so a press held 500 ms or
                    // longer gets no onClick.
                    if ((System.currentTimeMillis() - lastDownTime) < 500) {
                        widget.removeCallbacks(pendingTap);
                        links[0].onClick(widget);
                        if ((widget.getParent() != null) && (widget.getParent() instanceof ViewGroup)) {
                            ((ViewGroup) widget.getParent()).performClick();
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    lastDownTime = System.currentTimeMillis();
                    widget.postDelayed(pendingTap = new DelayedTapTask(widget), 500);
                }
                // Both events are consumed on a span, so LinkMovementMethod does not handle them
                // as well.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture removes the pending task so onTap does not fire.
            widget.removeCallbacks(pendingTap);
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Reads the outer links field when it runs rather than when it is posted, so a later touch can
     * change which span it calls.
     */
    private class DelayedTapTask implements Runnable {

        TextView view;

        public DelayedTapTask(TextView view) {

            this.view = view;
        }

        @Override
        public void run() {
            try {
                if (links != null && view != null && links.length > 0) {
                    links[0].onTap(view);
                }
            } catch (Exception e) {
                // A failing onTap is logged instead of being thrown on the UI thread.
                Log.e("SpanTouchMovement", "onTap failed", e);
            }
        }
    }
}

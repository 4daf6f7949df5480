/*
 * A ClickableSpan with a second, delayed-press callback, onTap.
 */
package app.span;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class TappableSpan extends ClickableSpan {

    public abstract void onTap(View widget);
}

// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine;

import android.content.Context;
import android.widget.FrameLayout;

/** A view that shows an ad; it can be destroyed. */
public abstract class AdView extends FrameLayout {

    protected AdView(Context context) {
        super(context);
    }

    public abstract void destroy();
}

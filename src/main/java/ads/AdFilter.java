package ads;

import android.content.Context;

/**
 * Decides about each incoming push message: isSkipped drops it before display, onShow shows it
 * (returning true when the filter left display to the caller).
 */
public interface AdFilter {

    boolean onShow(Context context, AdConfig adConfig);

    boolean isSkipped(AdConfig adConfig);
}

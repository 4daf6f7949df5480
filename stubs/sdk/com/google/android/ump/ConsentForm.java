// A stand-in for Google's User Messaging Platform SDK (com.google.android.ump), not the real library.
package com.google.android.ump;

import android.app.Activity;

/** A consent form; the stand-in has no form to show, so showing it records the consent as given. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}

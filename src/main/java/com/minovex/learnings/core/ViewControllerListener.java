/*
 * Callbacks through which a render factory reports a rendered view, a load error or a click.
 */
package com.minovex.learnings.core;

import android.view.View;

import com.minovex.learnings.AdError;

public interface ViewControllerListener {

    public void onAdLoadSuccess(View layout);

    public void onAdLoadError(AdError adError);

    public void onAdClicked();

}

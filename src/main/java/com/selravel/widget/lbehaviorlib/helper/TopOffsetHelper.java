package com.selravel.widget.lbehaviorlib.helper;

import android.view.View;

/**
 * Moves a top bar up out of sight and back by its translation, so its layout stays where it is.
 */
public class TopOffsetHelper {

    protected final View view;

    public TopOffsetHelper(View view) {
        this.view = view;
    }

    /** Slides the view up by its full height. */
    public void hide() {
        view.animate().translationY(-view.getHeight()).setDuration(200L).start();
    }

    /** Brings the view fully back into place. */
    public void show() {
        view.animate().translationY(0f).setDuration(200L).start();
    }
}

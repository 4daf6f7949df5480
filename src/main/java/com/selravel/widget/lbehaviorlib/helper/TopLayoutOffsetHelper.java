package com.selravel.widget.lbehaviorlib.helper;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Moves a top layout up out of sight and back by offsetting its laid-out position, so views laid
 * out below it see the change at once.
 */
public class TopLayoutOffsetHelper extends TopOffsetHelper {

    private int offset;

    public TopLayoutOffsetHelper(View view) {
        super(view);
    }

    @Override
    public void hide() {
        setOffset(-view.getHeight());
    }

    @Override
    public void show() {
        setOffset(0);
    }

    private void setOffset(int target) {
        ViewCompat.offsetTopAndBottom(view, target - offset);
        offset = target;
    }
}

package com.selravel.widget.bottombar.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** One bottom tab: its title, its checked state and whether it shows a message dot. */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setChecked(boolean checked);

    public abstract void setHasMessage(boolean hasMessage);

    public abstract String getTitle();
}

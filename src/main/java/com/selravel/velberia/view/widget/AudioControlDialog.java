package com.selravel.velberia.view.widget;

import android.content.Context;
import android.view.Window;

import butterknife.BindView;

import com.selravel.activity.widget.BaseDialog;

import kjv.bible.kingjamesbible.R;

public class AudioControlDialog extends BaseDialog {

    @BindView(R.id.audioControlView)
    public AudioControlNewView audioControlView;

    /**
     * Passes the host context but no layout to BaseDialog; the only field is filled through the
     * generated binding, which needs a view to look up.
     */
    protected AudioControlDialog(Context context) {
        super(context, 0);
    }

    @Override
    public void applyWindowAnimations(Window window) {
        // Guards against being handed no window, leaving the default animations.
        if (window != null) {
            window.setWindowAnimations(R.style.PopupWindowAnimation);
        }
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }
}

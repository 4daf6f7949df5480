/*
 * Fills AudioControlDialog's audioControlView from a source view when constructed and clears it on
 * unbind; the binding holds the dialog until unbind, which can run only once.
 */
package com.selravel.velberia.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kjv.bible.kingjamesbible.R;

public class AudioControlDialog_ViewBinding implements Unbinder {
    private AudioControlDialog target;

    public AudioControlDialog_ViewBinding(com.selravel.velberia.view.widget.AudioControlDialog target, View source) {
        this.target = target;
        // Throws if the source has no audioControlView, or if that view is not an
        // AudioControlNewView.
        target.audioControlView = Utils.findRequiredViewAsType(source, R.id.audioControlView, "field 'audioControlView'", com.selravel.velberia.view.widget.AudioControlNewView.class);
    }

    public void unbind() {
        com.selravel.velberia.view.widget.AudioControlDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audioControlView = null;
    }
}

package com.selravel.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selravel.event.EventBusManager;
import com.selravel.eventbus.event.GuideEvent;

import kjv.bible.kingjamesbible.R;

/**
 * Asked when the call guide is closed: turning it on asks for the phone permission, closing it
 * moves the guide on as a refused permission does.
 */
public class CallGuideDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.call_guide_message)
                .setPositiveButton(R.string.turn_on, (d, w) -> EventBusManager.post(new GuideEvent.CallGuideClickOpen()))
                .setNegativeButton(R.string.close, (d, w) -> EventBusManager.post(new GuideEvent.CallGuideReallyClose()))
                .create();
    }
}

/*
 * A dialog fragment that reads the arif from its arguments, looks up that cross-reference entry in
 * the source version, and shows its content under the reference of the verse. The arif travels in
 * the arguments bundle so a recreated fragment still has it.
 */
package com.selravel.yuku.alkitab.base.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selravel.velberia.model.BibleVersion;
import com.selravel.velberia.model.XrefEntry;
import com.selravel.yuku.alkitab.base.S;

import java.util.Locale;

import kjv.bible.kingjamesbible.R;

/** Shows the cross references of one inline link (arif: the verse's ari and the link's index). */
public class XrefDialog extends DialogFragment {
    /**
     * Defaults to the reader's active version; to read another, call setSourceVersion before the
     * dialog is created.
     */
    private BibleVersion sourceVersion = S.activeVersion;

    public static XrefDialog newInstance(int arif) {
        XrefDialog dialog = new XrefDialog();
        Bundle args = new Bundle();
        args.putInt("arif", arif);
        dialog.setArguments(args);
        return dialog;
    }

    public void setSourceVersion(BibleVersion version) {
        this.sourceVersion = version;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int arif = requireArguments().getInt("arif");
        XrefEntry entry = sourceVersion.getXrefEntry(arif);
        // When no entry is found, the message shows the arif in hex instead of failing.
        String text = entry != null ? entry.content : String.format(Locale.US, "Error: xref arif 0x%08x couldn't be loaded", arif);
        // In the title, arif >>> 8 drops the low byte (the link index) and leaves the verse's ari,
        // e.g. 0x01020305 gives 0x010203.
        return new AlertDialog.Builder(requireContext())
            .setTitle(sourceVersion.reference(arif >>> 8))
            .setMessage(text)
            .setPositiveButton(R.string.ok, null)
            .create();
    }
}

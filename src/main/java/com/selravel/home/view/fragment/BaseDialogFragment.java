package com.selravel.home.view.fragment;

import androidx.fragment.app.DialogFragment;

/** The base of the home guide dialogs: a dialog fragment that builds its own Dialog. */
public class BaseDialogFragment extends DialogFragment {
}

package com.selravel.detail.view.fragment;

import androidx.fragment.app.Fragment;

/** The base of the detail pages that show one recommended item inside a detail screen. */
public abstract class DetailFragment extends Fragment {
}

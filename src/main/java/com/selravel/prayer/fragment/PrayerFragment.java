/*
 * Inflates the prayer layout and keeps its PrayerView. On every resume it passes the view its own
 * current date through setDate, so whatever setDate does runs again each time the fragment
 * returns.
 */
package com.selravel.prayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravel.base.BaseFragment;
import com.selravel.prayer.view.PrayerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class PrayerFragment extends BaseFragment {

    private PrayerView prayerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_prayer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prayerView = view.findViewById(ResourceIds.prayerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // prayerView is still null if onResume runs before onViewCreated or if the layout lacks
        // the view.
        if (prayerView != null) {
            prayerView.setDate(prayerView.getDate());
        }
    }
}

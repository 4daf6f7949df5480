/*
 * Hosts a single "typeThoughts" JFADailyTaskFragment in the frame container, themes the header for
 * day or night, and records time spent on screen. onResume stamps startTime and applies the theme,
 * and onPause saves the elapsed time under today's date. refreshContent reports a display using
 * the child's loaded data and the last home source.
 */
package com.selravel.newhome.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.minovex.library.base.UiUtil;
import com.selravel.base.App;
import app.amen.UserRecordRepository;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.DateUtils;
import com.selravel.utils.AppOpenTracker;

import com.minovex.analytics.core.Analytics;

import yuku.alkitab.debug.databinding.FragmentVodDodBinding;

import kjv.bible.kingjamesbible.R;

public class JFAVodDodFragment extends BaseVodDodFragment {

    FragmentVodDodBinding binding;

    private JFADailyTaskFragment dailyFragment;

    private boolean nightMode;

    /**
     * Chooses colors from nightMode, which onResume sets just before calling this.
     */
    private void applyTheme() {
        binding.titleBar.setVisibility(View.VISIBLE);
        binding.rootLayout.setBackgroundColor(ContextCompat.getColor(App.context, R.color.common_status_bar_default));
        if (nightMode) {
            binding.topBackground.setBackgroundResource(R.drawable.bg_night_vod_top);
            binding.titleText.setTextColor(ContextCompat.getColor(App.context, R.color.common_white));
        } else {
            binding.topBackground.setBackgroundColor(ContextCompat.getColor(App.context, R.color.common_white));
            binding.titleText.setTextColor(ContextCompat.getColor(App.context, R.color.common_2b2b2b));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        // Recomputed on every resume so the theme follows the clock.
        nightMode = !DateUtils.isDaytime();
        applyTheme();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stops setup when the activity is gone, so no child is added to a finishing host.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        String today = DateUtils.getToday();
        // After recreation the fragment manager restores the child, so it is reused rather than a
        // second one being added to R.id.frame.
        if (getChildFragmentManager().findFragmentById(R.id.frame) instanceof JFADailyTaskFragment) {
            dailyFragment = (JFADailyTaskFragment) getChildFragmentManager().findFragmentById(R.id.frame);
        } else {
            dailyFragment = JFADailyTaskFragment.newInstance("typeThoughts", today);
            UiUtil.addFragment(getChildFragmentManager(), dailyFragment, R.id.frame);
        }

        // VodManager.loadedImageUrls is also used by VodDodNewFragment, so for a given date
        // traceOpenApp runs once across both.
        if (!VodManager.loadedImageUrls.contains(today)) {
            VodManager.loadedImageUrls.add(today);
            AppOpenTracker.INSTANCE.traceOpenApp();
        }
    }

    @Override
    public void refreshContent() {
        // Nothing is tracked until the child exists and has received data.
        if (dailyFragment != null) {
            VodInfo info = dailyFragment.getVodInfo();
            if (info != null) {
                Analytics.getInstance().trackDisplay("vod_scr", info.id, info.isNight, AppOpenTracker.INSTANCE.getLastHomeSource());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVodDodBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public String getContentKey() {
        return "VodDodFragment";
    }

    @Override
    public boolean isNightMode() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A startTime of zero means no session is open, so a repeated pause saves nothing.
        // Example: a resume at 1000 ms and a pause at 61000 ms save 60000 ms for today.
        if (startTime != 0) {
            UserRecordRepository.saveVodDodBibleTime(DateUtils.getToday(), System.currentTimeMillis() - startTime);
            startTime = 0;
        }
    }

    /**
     * Set in onResume and reset to zero in onPause.
     */
    public long startTime = 0;
}

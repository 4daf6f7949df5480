/*
 * Shows reading progress as three figures read from BibleManager: overall in a donut, old and new
 * in horizontal bars, each with a one-decimal percentage label. updateProgress redraws all of them
 * and runs when the view is created, on every resume, and whenever a ProgressEvent is posted on
 * the event bus, which the fragment listens on from onCreate to onDestroy.
 */
package com.selravel.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selravel.base.BaseFragment;
import com.selravel.event.EventBusManager;
import com.selravel.event.ProgressEvent;
import com.selravel.manager.BibleManager;
import com.selravel.utils.ViewUtils2;

import org.greenrobot.eventbus.Subscribe;

import kjv.bible.kingjamesbible.R;

public class AllProgressFragment extends BaseFragment {
    private View rootView;
    private ProgressBar oldProgressBar;
    private ProgressBar newProgressBar;
    private DonutProgress donutProgress;
    private TextView readPercentText, oldPercentText, newPercentText;


    /**
     * Arguments are an empty bundle; nothing in this fragment reads from it.
     */
    public static AllProgressFragment newInstance() {
        AllProgressFragment fragment = new AllProgressFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy(). Both must change together, or
        // events can reach a fragment that is gone.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_progress, container, false);
    }

    /**
     * Widgets are looked up from the inflated layout and filled at once, so the first frame
     * already shows the current figures.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        donutProgress = (DonutProgress) ViewUtils2.find(rootView, R.id.dpg_AllPercent);
        readPercentText = (TextView) ViewUtils2.find(rootView, R.id.txtv_ReadPercent);
        oldProgressBar = (ProgressBar) ViewUtils2.find(rootView, R.id.prb_OldPercent);
        oldPercentText = (TextView) ViewUtils2.find(rootView, R.id.txtv_OldPercent);
        newPercentText = (TextView) ViewUtils2.find(rootView, R.id.txtv_NewPercent);
        newProgressBar = (ProgressBar) ViewUtils2.find(rootView, R.id.prb_NewPercent);
        updateProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Subscribing with Object receives every event posted on the bus; only a ProgressEvent
     * triggers a redraw.
     */
    @Subscribe
    public void onEvent(Object event) {

        if (event instanceof ProgressEvent) {
            updateProgress();
        }
    }

    /**
     * Each widget is null-checked because an event can arrive after onCreate but before
     * onViewCreated has found the views. Fractions are scaled by 100: an old fraction of 0.4567
     * sets the bar to 45, since the cast truncates, and the label to 45.7%, since %.1f rounds.
     */
    private void updateProgress() {
        float allPercent = BibleManager.getInstance().getAllReadPercent();
        if (donutProgress != null) {
            donutProgress.setProgress((int) (allPercent * 100));
        }
        if (readPercentText != null) {
            readPercentText.setText(String.format("%.1f", allPercent * 100));
        }
        float oldPercent = BibleManager.getInstance().getOldReadPercent();
        if (oldProgressBar != null) {
            oldProgressBar.setProgress((int) (oldPercent * 100));
        }
        if (oldPercentText != null) {
            oldPercentText.setText(String.format("%.1f", oldPercent * 100) + "%");
        }
        float newPercent = BibleManager.getInstance().getNewReadPercent();

        if (newProgressBar != null) {
            newProgressBar.setProgress((int) (newPercent * 100));
        }
        if (newPercentText != null) {
            newPercentText.setText(String.format("%.1f", newPercent * 100) + "%");
        }
    }

}

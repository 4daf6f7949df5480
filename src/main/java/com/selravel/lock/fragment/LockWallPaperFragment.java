/*
 * Hosts the wallpaper variant of the lock screen. It inflates a layout holding a
 * WallPaperLockMainView and an ad container and keeps references to both once the view exists. The
 * wallpaper stays as the layout leaves it until showWallPaper loads its data and makes it visible.
 * The fragment subscribes to the event bus from onCreate to onDestroy and reacts to
 * GuideSlideEvent only by clearing its first-load flag.
 */
package com.selravel.lock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.core.AppLogger;
import com.selravel.utils.ViewFinder;
import com.selravel.base.BaseFragment;
import com.selravel.event.EventBusManager;
import com.selravel.lock.event.GuideSlideEvent;
import com.selravel.lock.widget.WallPaperLockMainView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockWallPaperFragment extends BaseFragment{
    private WallPaperLockMainView wallPaperView;
    private RelativeLayout adContainer;
    /**
     * Starts true and is cleared by the first GuideSlideEvent; no later event sets it back.
     */
    private boolean isFirstLoad=true;

    public static LockWallPaperFragment newInstance() {
        return new LockWallPaperFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(kjv.bible.kingjamesbible.R.layout.fragment_lock_wall_paper_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wallPaperView=(WallPaperLockMainView) ViewFinder.find(view,kjv.bible.kingjamesbible.R.id.wallPaperLockMainView);
        adContainer=(RelativeLayout) ViewFinder.find(view,kjv.bible.kingjamesbible.R.id.adContainer);
    }

    /**
     * Does nothing before onViewCreated has assigned wallPaperView. Data is loaded before the view
     * is shown.
     */
    public void showWallPaper(){
        if(wallPaperView!=null){
            wallPaperView.loadData();
            wallPaperView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread, so the flag is only touched there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSlideEvent event) {
        try {
            if(isFirstLoad){
                isFirstLoad=false;
            }
        } catch (Exception e) {
            AppLogger.printError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }
}

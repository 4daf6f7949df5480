/*
 * Shows the user's weekly study progress as a horizontal row built from StudyStatistics week data.
 * It uses the view_progress layout and builds each WeekItem with 11 as its second argument. It
 * fills the row when built and, for signed-in users, after each SynBiz sync result. While attached
 * to a window it listens on the event bus, so merges and login changes refresh the row.
 */
package com.selravel.home.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minovex.library.base.TypefaceUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.bean.WeekData;
import com.selravel.bean.repository.SynBiz;
import com.selravel.event.EventBusManager;
import com.selravel.event.MergeFinishedEvent;
import com.selravel.home.model.WeekItem;
import com.selravel.home.view.adapter.WeekAdapter;
import app.login.LoginManager;
import app.remind.StudyStatistics;
import com.selravel.network.bean.ApiCallback;
import com.selravel.eventbus.UserLoginEvent;

import java.util.ArrayList;
import java.util.List;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

public class HomeProgressCardItemView extends FrameLayout {

    private RecyclerView weekList;

    public HomeProgressCardItemView(Context context) {
        super(context);
        initViews();
    }

    public HomeProgressCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeProgressCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_progress, this, false);
        addView(contentView);
        weekList = ViewFinder.find(contentView, R.id.weekList);

        TextView title = ViewFinder.find(contentView, R.id.titleText);
        title.setTypeface(TypefaceUtil.getTypeface());

        // Local weeks are shown first; requestProgress may rebuild them again once a sync emits.
        bindWeeks();
        requestProgress();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached, so detached cards miss merge and
        // login events until they are attached again.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
    }

    @Subscribe
    public void onEvent(Object e) {
        // A finished merge both rebuilds from local data and starts another sync. A login state
        // change only rebuilds.
        if (e instanceof MergeFinishedEvent) {
            bindWeeks();
            requestProgress();
        } else if (e instanceof UserLoginEvent.UserLoginStateChangeEvent) {
            bindWeeks();
        }
    }

    /**
     * Declared below the constructors, but its initializer still runs after the FrameLayout
     * constructor returns and before initViews, so bindWeeks finds it non-null.
     */
    private List<WeekItem> weekItems = new ArrayList<>();

    private void requestProgress() {
        // No sync is attempted while signed out.
        if (!LoginManager.getInstance().isLoggedIn()) return;
        SynBiz.sync().subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onNext(Boolean synced) {
                super.onNext(synced);
                // Rebuilds on every emitted result, regardless of the synced value.
                bindWeeks();
            }

            @Override
            public void onError(Throwable e) {
                // Only ApiCallback's default error handling runs; the row keeps what it showed.
                super.onError(e);
            }
        });
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bindWeeks() {
        if (weekList == null) return;
        WeekAdapter adapter = new WeekAdapter();
        if (weekItems == null) {
            weekItems = new ArrayList<>();
        }
        weekItems.clear();
        List<WeekData> weekDataList = StudyStatistics.getInstance().getWeekDataList();
        for (int i = 0; i < weekDataList.size(); i++) {
            WeekData weekData = weekDataList.get(i);
            WeekItem item = new WeekItem(weekData, 11);
            weekItems.add(item);
        }
        adapter.setData(weekItems);
        weekList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        weekList.setAdapter(adapter);
    }

}

/*
 * Hosts the home screen list: a RecyclerView with a vertical linear layout manager and a
 * HomeAdapter filled with a fixed set of five card models. The fragment stays registered on the
 * event bus from onCreate to onDestroy and redraws every row when read progress or a chapter's
 * read state changes. Reaching the bottom of the list is logged as an analytics event.
 */
package com.selravel.home.view.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.common.analyze.Analyze;
import com.selravel.utils.V;
import com.minovex.library.common.base.CommonFragment;
import com.selravel.eventbus.ChangeIsReadChapterEvent;
import com.selravel.eventbus.EventProvider;
import com.selravel.eventbus.UpdateReadProgressEvent;
import com.selravel.home.model.HomeModel;
import com.selravel.home.view.adapter.HomeAdapter;
import com.selravel.home.view.widget.RecyclerViewScrollListener;

import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends CommonFragment {
    private HomeAdapter adapter;

    public static HomeFragment getFragment() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids registering twice, which greenrobot EventBus rejects with
        // an exception.
        if (!EventProvider.getInstance().isRegistered(this)) {
            EventProvider.getInstance().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventProvider.getInstance().isRegistered(this)) {
            EventProvider.getInstance().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = V.get(view, yuku.alkitab.debug.R.id.viewPager);
        recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                super.onScrollToBottom();
                Analyze.trackUINew("home_scroll_end");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeAdapter();
        ArrayList<HomeModel> list = new ArrayList<>();

        // Each number is a type code registered in HomeAdapter; rows appear in the order they are
        // added below, so type 12 comes first, then 7, 6, 9 and 10, which differs from the order
        // of these declarations.
        HomeModel homeModel1 = new HomeModel(12);
        HomeModel homeOperationCardItemHolder = new HomeModel(6);
        HomeModel homeAdCardItemHolder=new HomeModel(7);
        HomeModel dodCardItemHolder = new HomeModel(9);
        HomeModel bottomItemHolder = new HomeModel(10);
        list.add(homeModel1);
        list.add(homeAdCardItemHolder);
        list.add(homeOperationCardItemHolder);
        list.add(dodCardItemHolder);
        list.add(bottomItemHolder);
        adapter.setItemList(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Because the parameter is Object, this receives any event posted to the bus and acts only on
     * the two progress types, each of which triggers a full redraw. The adapter null checks cover
     * events that arrive after registration in onCreate but before onViewCreated creates the
     * adapter.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event == null) {
            return;
        }
        if (event instanceof UpdateReadProgressEvent) {
            if(adapter!=null) {
                adapter.notifyDataSetChanged();
            }
        }else if(event instanceof ChangeIsReadChapterEvent){
            if(adapter!=null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

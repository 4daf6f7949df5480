/*
 * Lists reading progress for the Old Testament books, with one BookProgress per book from
 * BibleManager, shown through ProgressAdapter created with true. The fragment listens on the event
 * bus from onCreate to onDestroy and asks the adapter to redraw when a ProgressEvent arrives and
 * on every resume. The list data itself is built only when the view is created.
 */
package com.selravel.activity.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selravel.base.BaseFragment;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.BookProgress;
import com.selravel.velberia.view.adapter.ProgressAdapter;
import com.selravel.event.EventBusManager;
import com.selravel.event.ProgressEvent;
import com.selravel.manager.BibleManager;
import com.selravel.utils.ViewUtils2;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import kjv.bible.kingjamesbible.R;

/**
 * Activity Fragment Read Progress.
 */
public class OldProgressFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private View rootView;
    private ProgressAdapter adapter;
    /**
     * Reused when the view is recreated. setupRecyclerView clears it first so books are not added
     * twice.
     */
    private ArrayList<BookProgress> progressBooks = new ArrayList<>();

    /**
     * The arguments bundle is empty; nothing is read back from it in this class.
     */
    public static OldProgressFragment newInstance() {
        OldProgressFragment oldProgressFragment = new OldProgressFragment();
        Bundle bundle = new Bundle();
        oldProgressFragment.setArguments(bundle);
        return oldProgressFragment;
    }

    /**
     * Registration here is paired with the unregister in onDestroy(). Both must stay so the bus holds no
     * reference to this fragment afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_old_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        setupRecyclerView();
    }

    /**
     * Rebinds rows so progress changed while the fragment was paused shows up. No new BookProgress
     * objects are created here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * The parameter type is Object, so the instanceof check filters for ProgressEvent. The adapter
     * null check is needed because registration in onCreate happens before onViewCreated creates
     * the adapter.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof ProgressEvent && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call refills progressBooks with the Old Testament books, which becomes the adapter's
     * data.
     */
    private void setupRecyclerView() {
        recyclerView = ViewUtils2.findView(rootView, R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProgressAdapter(true);
        progressBooks.clear();
        for (Book book : BibleManager.getInstance().getOldTestamentBooks()) {
            progressBooks.add(new BookProgress(book, 2));
        }

        adapter.setData(progressBooks);
        recyclerView.setAdapter(adapter);
    }
}

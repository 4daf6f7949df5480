/*
 * Hosts a RecyclerView list inside an optional pull-to-refresh layout inflated from a fixed layout
 * resource. onViewCreated sets up the RecyclerView and the adapter built from the subclass's model
 * source. It then sets up the refresh layout, asks the subclass for a refresh indicator and
 * creates the load-more controller. A scroll listener reports to onBottomStateChanged whenever
 * scrolling settles, and a refresh listener forwards pull gestures to refreshData.
 */
package com.minovex.library.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.minovex.library.common.refresh.view.RefreshIndicator;

import adapter.ModelAdapter;
import adapter.ModelSource;
import loadmore.DefaultLoadMoreController;
import loadmore.LoadMoreController;
import res.R;

public abstract class BaseRecyclerFragment<MODEL> extends CommonFragment {

    private RecyclerView recyclerView;
    private RecyclerRefreshLayout refreshLayout;
    private LoadMoreController loadMoreController;

    /**
     * Both listeners are created once with the fragment and reused, so the same instances go onto
     * each new view and come off in onDestroyView.
     */
    private final RefreshListener refreshListener = new RefreshListener();
    private final ScrollListener scrollListener = new ScrollListener();
    private boolean isLoading;

    private ModelSource<MODEL, ?> modelSource;
    private ModelAdapter adapter;

    /**
     * The refresh layout is optional in the inflated view, and setup is skipped when it is absent;
     * when refresh is disabled the layout is disabled, so a pull does not start a refresh.
     */
    private void initRefreshLayout(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        if (refreshLayout == null) return;
        if (isRefreshEnabled()) {
            refreshLayout.setNestedScrollingEnabled(true);
            refreshLayout.setOnRefreshListener(refreshListener);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    /**
     * The recycler view id must exist in the layout, because the lookup result is used without a
     * null check. A null from createLayoutManager keeps the RecyclerView's current layout manager.
     * createModelSource is called once each time a view is built.
     */
    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(scrollListener);

        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        modelSource = createModelSource();
        adapter = new ModelAdapter(modelSource);
        recyclerView.setAdapter(adapter);
        adapter.attachTo(recyclerView);
    }

    // Always null; no indicator is held here.
    private RefreshIndicator getRefreshIndicator() {
        return null;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Creates the controller on first call and returns the cached one afterwards, so onViewCreated
     * and later callers share one instance.
     */
    public LoadMoreController getLoadMoreController() {
        if (loadMoreController == null) {
            loadMoreController = new DefaultLoadMoreController(this);
        }
        return loadMoreController;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @NonNull
    public abstract ModelSource<MODEL, ?> createModelSource();

    public class RefreshListener implements RecyclerRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refreshData();
        }
    }

    public void onBottomStateChanged(boolean isBottom) {

    }

    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Takes the last child the layout manager has laid out; the end of the list is on
            // screen when its adapter position is the final index, for example 19 of 20 items.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager.getChildCount() > 0) {
                int itemCount = layoutManager.getItemCount();

                RecyclerView.LayoutParams endView =
                        (RecyclerView.LayoutParams)
                                layoutManager.getChildAt(layoutManager.getChildCount() - 1).getLayoutParams();

                if (endView.getViewAdapterPosition() == itemCount - 1 && !isLoading) {
                    getRefreshIndicator();
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state is reported, so a fling gives one callback after it stops;
            // canScrollVertically(1) returning false means nothing is left below.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!recyclerView.canScrollVertically(1)) {
                    onBottomStateChanged(true);
                } else {
                    onBottomStateChanged(false);
                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_refresh_recycler_list_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Detaches the shared listener from the RecyclerView being torn down before the fragment's
        // view is released.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
        initRefreshLayout(view);
        // The returned indicator is not stored here.
        createRefreshIndicator();
        loadMoreController = getLoadMoreController();
    }

    private void refreshData() {

    }

    protected abstract RefreshIndicator createRefreshIndicator();

}

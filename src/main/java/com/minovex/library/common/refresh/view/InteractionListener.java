/*
 * Base for list screens that reload or page their data. Subclasses implement the refresh and
 * load-more requests, and hasMore reads the flag of the last item in the adapter.
 */
package com.minovex.library.common.refresh.view;

import com.minovex.library.common.refresh.bean.CursorModel;
import com.minovex.library.common.refresh.view.adapter.RecyclerListAdapter;

public abstract class InteractionListener<MODEL extends CursorModel> {

    private final RecyclerListAdapter<MODEL, ?> mOriginAdapter;

    protected InteractionListener(RecyclerListAdapter<MODEL, ?> originAdapter) {
        mOriginAdapter = originAdapter;
    }

    public boolean hasMore() {
        // An empty adapter gives -1, which means there is nothing more to load. Otherwise only the
        // last model decides.
        int positionForLastModel = mOriginAdapter.getItemCount() - 1;
        if (positionForLastModel < 0) return false;
        MODEL model = mOriginAdapter.getItem(positionForLastModel);
        return model.hasMore();
    }

    public abstract void requestRefresh();

    public abstract void requestMore();
}

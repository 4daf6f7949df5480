/*
 * Detects when a RecyclerView has been scrolled to its last item and calls onEndReached, which is
 * empty here and meant to be overridden. onScrolled stores the highest completely visible
 * position, and onScrollStateChanged checks that stored value when scrolling stops.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts at 0, so a one-item list counts as at the end on its first idle event.
     */
    private int lastVisibleItem;
    private int[] lastVisiblePositions;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();

        // if it's touching bottom
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && childCount > 0
                && lastVisibleItem >= itemCount - 1) {
            // With 20 items and position 19 fully visible, 19 >= 19 fires. An empty list has no
            // children, so it never fires.
            onEndReached();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
            if (lastVisiblePositions == null) {
                lastVisiblePositions = new int[lm.getSpanCount()];
            }

            lm.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
            // Each span reports its own last fully visible item, and the largest wins: spans at
            // [17, 19] give 19.
            lastVisibleItem = findMax(lastVisiblePositions);

        } else if (layoutManager instanceof GridLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so either branch would match it.
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
    }

    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public void onEndReached(){}
}

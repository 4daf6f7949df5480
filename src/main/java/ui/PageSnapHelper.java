package ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snap helper for LinearLayoutManager lists. It snaps to the first visible child or the one after
 * it, and falls back to LinearSnapHelper for other layout managers.
 */
public class PageSnapHelper extends LinearSnapHelper {

    private OrientationHelper verticalHelper;

    private OrientationHelper horizontalHelper;

    /**
     * Created lazily and cached for the first layout manager passed in. Later calls with a
     * different manager still return this instance.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
    /**
     * Helper method to return the distance the target view has to move to snap into place.
     *
     * @param targetView The child view to which the distance is calculated
     * @param helper     The orientation helper that gives the target view dimensions
     * @return The distance required to move targetView to its snap position
     */
    private int distanceToCenter(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding() ;
    }

    /**
     * Helper method to return the child to snap to: the first visible child if enough of it
     * is shown, otherwise the one after it.
     *
     * @param layoutManager The LayoutManager attached to the RecyclerView
     * @param helper        The relevant OrientationHelper
     * @return The View to snap to, null if nothing is visible or the last item is fully visible
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleChildPosition =
                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastVisibleChildPosition =
                    ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            // With an empty adapter both sides are -1, the same as NO_POSITION, so this also
            // yields null.
            final boolean foundLast = lastVisibleChildPosition == layoutManager.getItemCount() - 1;
            // No snapping when nothing is visible or the last item is already fully visible
            if (firstVisibleChildPosition == RecyclerView.NO_POSITION || foundLast) {
                return null;
            }
            View firstChild = layoutManager.findViewByPosition(firstVisibleChildPosition);
            int start = helper.getDecoratedEnd(firstChild);
            // When this test holds, snap to the following item instead. If that item is not laid
            // out, findViewByPosition gives null and no snap happens.
            if(start < helper.getDecoratedMeasurement(firstChild) / 2
                    || helper.getDecoratedEnd(firstChild)<= 0) {
                if(((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1){
                    //已经到最右 不动
                    return null;
                }
                return layoutManager.findViewByPosition(firstVisibleChildPosition+1);
            }
            return firstChild;
        }
        return super.findSnapView(layoutManager);

    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // The horizontal helper is used for horizontal lists. Every other LinearLayoutManager is
        // treated as vertical.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return findCenterView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }
}

// Stand-in for RecyclerRefreshLayout (com.dinuscxj.refresh), a pull-to-refresh library that no
// registry serves here: not the real library. The states a refresh indicator view is told of.
package com.dinuscxj.refresh;

public interface IRefreshStatus {
    /** Back to rest: no pull, no refresh. */
    void reset();

    /** The refresh has started. */
    void refreshing();

    /** Pulled, but not yet far enough for a release to refresh. */
    void pullToRefresh();

    /** Pulled far enough: a release now refreshes. */
    void releaseToRefresh();

    /** The pull moved: its distance in pixels and its share of the refresh distance. */
    void pullProgress(float pullDistance, float pullProgress);
}

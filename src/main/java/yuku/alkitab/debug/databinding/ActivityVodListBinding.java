/*
 * Gives typed access to the three views of activity_vod_list: a SlidingTabLayout, a TopBarView and
 * a ViewPager under a ConstraintLayout root. inflate builds the tree and calls bind. bind finds
 * each id in order and returns a binding only when all three are present; otherwise it throws a
 * NullPointerException naming the first missing id. The class only exposes the tab layout and the
 * pager and does not link them.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityVodListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SlidingTabLayout slidingTab;

    @NonNull
    public final TopBarView topBarView;

    @NonNull
    public final ViewPager viewPager;

    private ActivityVodListBinding(@NonNull ConstraintLayout rootView, @NonNull SlidingTabLayout slidingTab,
            @NonNull TopBarView topBarView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.slidingTab = slidingTab;
        this.topBarView = topBarView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVodListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root's XML layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, the addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_vod_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVodListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run slidingTab, then topBarView, then viewPager. If both slidingTab and
            // viewPager are missing, the message names slidingTab, because the block is left at
            // the first failure.
            id = R.id.slidingTab;
            SlidingTabLayout slidingTab = (SlidingTabLayout) rootView.findViewById(id);
            if (slidingTab == null) {
                break missingId;
            }

            id = R.id.topBarView;
            TopBarView topBarView = (TopBarView) rootView.findViewById(id);
            if (topBarView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all three lookups succeeded; the cast requires a ConstraintLayout
            // root.
            return new ActivityVodListBinding((ConstraintLayout) rootView, slidingTab, topBarView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.NoScrollViewPager;
import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

/**
 * The LinearLayout root must hold six children, and bind rejects any hierarchy that lacks one.
 */
@SuppressWarnings("PMD")
public final class FragmentPlanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout llTop;

    @NonNull
    public final StatusBarView planStatusView;

    @NonNull
    public final ImageView searchPlan;

    @NonNull
    public final SlidingTabLayout slidingTab;

    @NonNull
    public final NoScrollViewPager viewPager;

    private FragmentPlanBinding(
        @NonNull LinearLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull RelativeLayout llTop,
            @NonNull StatusBarView planStatusView,
            @NonNull ImageView searchPlan,
            @NonNull SlidingTabLayout slidingTab,
            @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llTop = llTop;
        this.planStatusView = planStatusView;
        this.searchPlan = searchPlan;
        this.slidingTab = slidingTab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container layout params are applied and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of binding for the specified layout resources ("fragment_plan.xml").
     *
     * @param inflater LayoutInflater object responsible to "inflate" a layout resource
     *                 into a View/ViewGroup element
     * @param parent Optional parent view, used to create the right layout params
     * @param attachToParent When True, the inflated layout will be attached to its parent element.
     *                       When False, the parent is just used to create the right layout params
     * */
    @NonNull
    public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach, so the call returns the layout root instead of the parent.
        // The parent only provides layout params until addView below. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
    * Binds and creates binding objects for the given View hierarchy
    *
    * @param rootView a Composite Layout (aka View Group) with all its children.
    * */
    @NonNull
    public static FragmentPlanBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a failed check breaks out with id on the missing
        // view. The order is iv_back, ll_top, planStatusView, searchPlan, slidingTab, viewPager.
        // Only the first missing view is reported, and the ones after it are not checked.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack != null) {
                id = R.id.ll_top;
                RelativeLayout llTop = (RelativeLayout) rootView.findViewById(id);
                if (llTop != null) {
                    id = R.id.planStatusView;
                    StatusBarView planStatusView = (StatusBarView) rootView.findViewById(id);
                    if (planStatusView != null) {
                        id = R.id.searchPlan;
                        ImageView searchPlan = (ImageView) rootView.findViewById(id);
                        if (searchPlan != null) {
                            id = R.id.slidingTab;
                            SlidingTabLayout slidingTab = (SlidingTabLayout) rootView.findViewById(id);
                            if (slidingTab != null) {
                                id = R.id.viewPager;
                                NoScrollViewPager viewPager = (NoScrollViewPager) rootView.findViewById(id);
                                if (viewPager != null) {
                                    // A root that is not a LinearLayout fails this cast with
                                    // ClassCastException.
                                    return new FragmentPlanBinding((LinearLayout) rootView, ivBack, llTop,
                                            planStatusView, searchPlan, slidingTab, viewPager);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The numeric id is turned into its resource name so that the message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the fragment_plan layout: a LinearLayout root with two ImageViews, a RelativeLayout, a
 * StatusBarView, a SlidingTabLayout and a NoScrollViewPager. Unlike the bindings that also offer a
 * one-argument inflate, this class exposes only the three-argument form, so the caller must always
 * state the parent and whether to attach. That method builds the tree and passes it to bind. bind
 * resolves the six children in declaration order and returns a binding only if every one exists;
 * otherwise it throws a NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.widget.NoScrollViewPager;
import com.selravel.widget.StatusBarView;

public final class FragmentPlanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * The lookup casts whatever view carries ll_top to RelativeLayout, so if the layout put that
     * id on another widget type, bind would throw ClassCastException.
     */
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

    /**
     * Private, and called only from bind after all six lookups have succeeded, which keeps every
     * public field non-null.
     */
    private FragmentPlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull RelativeLayout llTop, @NonNull StatusBarView planStatusView,
            @NonNull ImageView searchPlan, @NonNull SlidingTabLayout slidingTab,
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
    public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given, it supplies layout params for the root without attaching it, so
        // the explicit add below cannot double-attach the view.
        View root = inflater.inflate(app.resources.LayoutIds.fragment_plan, parent, false);
        // attachToParent true requires a non-null parent; addView on a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlanBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each null lookup breaks out with id left at its own value. For example, if only ll_top
        // is missing, iv_back resolves, ll_top returns null, the break skips the other four
        // lookups, and the message names ll_top.
        missingId: {
            id = app.resources.ResourceIds.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.ll_top;
            RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.planStatusView;
            StatusBarView planStatusView = ViewBindings.findChildViewById(rootView, id);
            if (planStatusView == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.searchPlan;
            ImageView searchPlan = ViewBindings.findChildViewById(rootView, id);
            if (searchPlan == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.slidingTab;
            SlidingTabLayout slidingTab = ViewBindings.findChildViewById(rootView, id);
            if (slidingTab == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.viewPager;
            NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after every
            // child has been resolved.
            return new FragmentPlanBinding((LinearLayout) rootView, ivBack, llTop, planStatusView,
                    searchPlan, slidingTab, viewPager);
        }
        // Reached only through a break; getResourceName produces the package:type/entry form used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

/**
 * All four child views are required. bind rejects any hierarchy that lacks one of them.
 */
@SuppressWarnings("PMD")
public final class FragmentMyPlanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutEmptyBinding emptyView;

    @NonNull
    public final RelativeLayout rlEmpty;

    @NonNull
    public final RecyclerView rvMyPlan;

    @NonNull
    public final TextView tvFindPlans;

    private FragmentMyPlanBinding(
        @NonNull RelativeLayout rootView,
            @NonNull LayoutEmptyBinding emptyView,
            @NonNull RelativeLayout rlEmpty,
            @NonNull RecyclerView rvMyPlan,
            @NonNull TextView tvFindPlans) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.rlEmpty = rlEmpty;
        this.rvMyPlan = rvMyPlan;
        this.tvFindPlans = tvFindPlans;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params, and the root is returned unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of binding for the specified layout resources ("fragment_my_plan.xml").
     *
     * @param inflater LayoutInflater object responsible to "inflate" a layout resource
     *                 into a View/ViewGroup element
     * @param parent Optional parent view, used to create the right layout params
     * @param attachToParent When True, the inflated layout will be attached to its parent element.
     *                       When False, the parent is just used to create the right layout params
     * */
    @NonNull
    public static FragmentMyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach, so it returns the layout root rather than the parent. The
        // parent, if given, only sets layout params until addView below. When attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_my_plan, parent, false);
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
    public static FragmentMyPlanBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a failed check breaks out with id on the missing
        // view. Lookups run emptyView, rlEmpty, rvMyPlan, tvFindPlans, and only the first missing
        // one is reported.
        missingId: {
            id = R.id.emptyView;
            View emptyView = rootView.findViewById(id);
            if (emptyView != null) {
                // The included empty layout is bound through its own binding rather than kept as a
                // plain view.
                LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);
                id = R.id.rlEmpty;
                RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
                if (rlEmpty != null) {
                    id = R.id.rvMyPlan;
                    RecyclerView rvMyPlan = (RecyclerView) rootView.findViewById(id);
                    if (rvMyPlan != null) {
                        id = R.id.tvFindPlans;
                        TextView tvFindPlans = (TextView) rootView.findViewById(id);
                        if (tvFindPlans != null) {
                            // A root that is not a RelativeLayout throws ClassCastException here.
                            return new FragmentMyPlanBinding((RelativeLayout) rootView, binding_emptyView, rlEmpty,
                                    rvMyPlan, tvFindPlans);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

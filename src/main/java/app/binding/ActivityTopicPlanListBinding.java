/*
 * Binds the activity_topic_plan_list layout, a ConstraintLayout containing a RecyclerView and a
 * TopBarView. inflate produces the detached root, adds it to the parent only when asked, and
 * passes it to bind. bind looks up the two children in order, throws naming the first one absent,
 * and otherwise returns a binding holding the root and both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.TopBarView;

public final class ActivityTopicPlanListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView planRv;

    @NonNull
    public final TopBarView topBarView;

    private ActivityTopicPlanListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView planRv, @NonNull TopBarView topBarView) {
        this.rootView = rootView;
        this.planRv = planRv;
        this.topBarView = topBarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicPlanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is fixed at false here so the call returns the layout root rather than
        // the parent; attaching afterwards needs a non-null parent.
        View root = inflater.inflate(LayoutIds.activity_topic_plan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopicPlanListBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // If planRv is missing, topBarView is never searched, so the error names the first gap in
        // lookup order.
        missingId: {
            id = ResourceIds.planRv;
            RecyclerView planRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (planRv == null) {
                break missingId;
            }

            id = ResourceIds.topBarView;
            TopBarView topBarView = (TopBarView) ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout; any other root
            // type throws ClassCastException here, after both children were found.
            return new ActivityTopicPlanListBinding((ConstraintLayout) rootView, planRv,
                    topBarView);
        }
        // Only reachable via break, so id names the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

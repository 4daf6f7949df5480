/*
 * Binds the activity_time_share layout, a ConstraintLayout holding a divider, an inner
 * ConstraintLayout, a RecyclerView, an image, a date text and an included share-options layout.
 * inflate builds the view tree detached, optionally adds it to the parent, and hands the root to
 * bind. bind looks up every required child by id in a fixed order. The first lookup that returns
 * null ends the sequence and bind throws with that child's resource name; otherwise all views go
 * into a binding whose fields are final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.quote.view.DividerView;

public final class ActivityTimeShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DividerView dividerLineView;

    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The included layout is exposed as its own binding object, built in bind from the child found
     * under the shareView id, rather than as a raw View.
     */
    @NonNull
    public final ShareOptionsBinding shareView;

    @NonNull
    public final ImageView timeShareBgIv;

    @NonNull
    public final TextView tvDate;

    private ActivityTimeShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull DividerView dividerLineView, @NonNull ConstraintLayout llContainer,
            @NonNull RecyclerView recyclerView, @NonNull ShareOptionsBinding shareView,
            @NonNull ImageView timeShareBgIv, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.dividerLineView = dividerLineView;
        this.llContainer = llContainer;
        this.recyclerView = recyclerView;
        this.shareView = shareView;
        this.timeShareBgIv = timeShareBgIv;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout root that bind
        // casts to ConstraintLayout, not the parent.
        View root = inflater.inflate(LayoutIds.activity_time_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeShareBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Labeled block: every failed lookup breaks out with id still holding the id just
        // searched, so the code after the block knows which view was missing; the block can only
        // be left normally through its return.
        missingId: {
            id = ResourceIds.dividerLineView;
            DividerView dividerLineView = (DividerView) ViewBindings.findChildViewById(rootView, id);
            if (dividerLineView == null) {
                break missingId;
            }

            id = ResourceIds.ll_container;
            ConstraintLayout llContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = ResourceIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.shareView;
            // Fetched as a plain View because only its presence is checked here; it is wrapped in
            // its own binding type just below.
            View shareView = ViewBindings.findChildViewById(rootView, id);
            if (shareView == null) {
                break missingId;
            }
            ShareOptionsBinding binding_shareView = ShareOptionsBinding.bind(shareView);

            id = ResourceIds.timeShareBgIv;
            ImageView timeShareBgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (timeShareBgIv == null) {
                break missingId;
            }

            id = ResourceIds.tv_date;
            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout, even after every child was found.
            return new ActivityTimeShareBinding((ConstraintLayout) rootView, dividerLineView,
                    llContainer, recyclerView, binding_shareView, timeShareBgIv, tvDate);
        }
        // Reached only through a break; for example, if recycler_view is absent, id still holds
        // ResourceIds.recycler_view and getResourceName turns it into the full package:type/name
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the LayoutIds.activity_marker_list layout, so callers
 * reach them without repeated id lookups. Both inflate overloads build the view tree and end in
 * bind. bind resolves every required child by resource id and hands the results to the private
 * constructor, so no instance exists without passing through bind. All fields are final, so a
 * binding describes one view tree for its whole life and is not refreshed if children are later
 * replaced.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.CommonSearchView;
import com.selravel.widget.StatusBarView;

public final class MarkerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ListView contentListView;

    /**
     * A nested binding rather than a raw view: bind wraps the found child with
     * EmptyViewBinding.bind, so that subtree's own children are reached through this field.
     */
    @NonNull
    public final EmptyViewBinding emptyView;

    @NonNull
    public final ImageView filter;

    @NonNull
    public final ImageView imgvSearch;

    @NonNull
    public final CommonSearchView linelSearch;

    /**
     * The same object as rootView; bind assigns the root itself here instead of looking up a
     * child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout toolbar;

    private MarkerListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull ListView contentListView, @NonNull EmptyViewBinding emptyView,
            @NonNull ImageView filter, @NonNull ImageView imgvSearch,
            @NonNull CommonSearchView linelSearch, @NonNull ConstraintLayout container,
            @NonNull StatusBarView statusBar, @NonNull TextView title,
            @NonNull RelativeLayout toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.contentListView = contentListView;
        this.emptyView = emptyView;
        this.filter = filter;
        this.imgvSearch = imgvSearch;
        this.linelSearch = linelSearch;
        this.container = container;
        this.statusBar = statusBar;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only shapes the layout params and
        // the addView below does the attaching; when attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(LayoutIds.activity_marker_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkerListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores id before its lookup, so a null result that breaks out of the block
        // leaves id naming the missing view. Lookups run in the order below, so only the first
        // absent view is reported; if both title and toolbar are absent, the message names title.
        missingId: {
            id = ResourceIds.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = ResourceIds.contentListView;
            ListView contentListView = ViewBindings.findChildViewById(rootView, id);
            if (contentListView == null) {
                break missingId;
            }

            id = ResourceIds.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

            id = ResourceIds.filter;
            ImageView filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = ResourceIds.imgv_Search;
            ImageView imgvSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgvSearch == null) {
                break missingId;
            }

            id = ResourceIds.linelSearch;
            CommonSearchView linelSearch = ViewBindings.findChildViewById(rootView, id);
            if (linelSearch == null) {
                break missingId;
            }

            // No lookup is made for container, so it can't be missing; if the root is not a
            // ConstraintLayout, this cast throws ClassCastException and the later lookups never
            // run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ResourceIds.statusBar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new MarkerListBinding((ConstraintLayout) rootView, back, contentListView,
                    binding_emptyView, filter, imgvSearch, linelSearch, container, statusBar, title,
                    toolbar);
        }
        // Reached only by a break out of the block; getResourceName turns the stored integer id
        // into its package:type/name form so the exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the view tree of LayoutIds.activity_search_history in a binding that holds seven required
 * children as final typed fields, among them a RecyclerView and a StatusBarView. Callers can
 * inflate through either overload or bind an existing tree directly. Every route ends in bind,
 * which checks the children in a fixed order and constructs the binding only once all of them are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.StatusBarView;

public final class SearchHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusBarView statusBar;

    /**
     * Declared as View, so any view type with this id passes. For the typed fields such as
     * ImageView or RecyclerView, a view of another type would throw ClassCastException at its
     * assignment in bind.
     */
    @NonNull
    public final View topBarDividerLine;

    /**
     * Space is an android.widget view that draws nothing and only takes up room in the layout.
     */
    @NonNull
    public final Space topBarPlaceHolder;

    @NonNull
    public final TextView tvBible;

    private SearchHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivDelete, @NonNull RecyclerView recyclerView,
            @NonNull StatusBarView statusBar, @NonNull View topBarDividerLine,
            @NonNull Space topBarPlaceHolder, @NonNull TextView tvBible) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.topBarDividerLine = topBarDividerLine;
        this.topBarPlaceHolder = topBarPlaceHolder;
        this.tvBible = tvBible;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false whatever attachToParent says, so the inflater never attaches. The
        // addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.activity_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed check jumps past the return to the error path with id still set to the failing
        // id. For example, a tree lacking recycler_view fails before statusBar is ever looked up.
        missingId: {
            id = ResourceIds.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ResourceIds.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = ResourceIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.statusBar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = ResourceIds.topBarDividerLine;
            View topBarDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (topBarDividerLine == null) {
                break missingId;
            }

            id = ResourceIds.topBarPlaceHolder;
            Space topBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (topBarPlaceHolder == null) {
                break missingId;
            }

            id = ResourceIds.tvBible;
            TextView tvBible = ViewBindings.findChildViewById(rootView, id);
            if (tvBible == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here, after all children were found.
            return new SearchHistoryBinding((ConstraintLayout) rootView, ivBack, ivDelete,
                    recyclerView, statusBar, topBarDividerLine, topBarPlaceHolder, tvBible);
        }
        // Reached only via break; the failing id becomes its resource name so the message names
        // the absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

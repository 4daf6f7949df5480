package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

/**
 * Class responsible to provide access to the resources of "fragment_favorite_list.xml" layout file
 * */
@SuppressWarnings("PMD")
public final class FragmentFavoriteListBinding implements ViewBinding {
    /**
     * Every field is final, so one instance stays tied to the single view hierarchy it was bound
     * from.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutEmptyBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentFavoriteListBinding(
        @NonNull ConstraintLayout rootView,
            @NonNull LayoutEmptyBinding emptyView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of binding for the specified layout resources ("fragment_favorite_list.xml").
     *
     * @param inflater LayoutInflater object responsible to "inflate" a layout resource
     *                 into a View/ViewGroup element
     * @param parent Optional parent view, used to create the right layout params
     * @param attachToParent When True, the inflated layout will be attached to its parent element.
     *                       When False, the parent is just used to create the right layout params
     * */
    @NonNull
    public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout root rather than the
        // parent. The parent still supplies layout params, and attaching is done by hand below.
        // When attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_favorite_list, parent, false);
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
    public static FragmentFavoriteListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out leaves id on the first view not found, and
        // the exception names that view.
        missingId: {
            id = R.id.emptyView;
            View emptyView = rootView.findViewById(id);
            if (emptyView != null) {
                // emptyView is an included layout, so it is wrapped in its own binding instead of
                // being kept as a plain view.
                LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
                if (recyclerView != null) {
                    // A root that is not a ConstraintLayout fails this cast with
                    // ClassCastException.
                    return new FragmentFavoriteListBinding((ConstraintLayout) rootView, binding_emptyView,
                            recyclerView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

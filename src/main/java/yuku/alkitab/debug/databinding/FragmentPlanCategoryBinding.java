package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

/**
 * Class responsible to provide access to the resources of "fragment_plan_category.xml" layout file
 * */
public final class FragmentPlanCategoryBinding implements ViewBinding {
    /**
     * The layout root is the list itself, so rootView and recyclerView always refer to one object.
     */
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentPlanCategoryBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlanCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params, and the root is returned unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of binding for the specified layout resources ("fragment_plan_category.xml").
     *
     * @param inflater LayoutInflater object responsible to "inflate" a layout resource
     *                 into a View/ViewGroup element
     * @param parent Optional parent view, used to create the right layout params
     * @param attachToParent When True, the inflated layout will be attached to its parent element.
     *                       When False, the parent is just used to create the right layout params
     * */
    @NonNull
    public static FragmentPlanCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done below so that the call returns the layout root, not the parent. The
        // parent still sets layout params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_plan_category, parent, false);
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
    public static FragmentPlanCategoryBinding bind(@NonNull View rootView) {
        // The annotation is not checked at run time, so a null root is rejected with a named
        // exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the list
        RecyclerView recyclerView = (RecyclerView) rootView;

        // No child lookup is needed. A root of another type fails the cast above with
        // ClassCastException.
        return new FragmentPlanCategoryBinding((RecyclerView) rootView, recyclerView);
    }
}

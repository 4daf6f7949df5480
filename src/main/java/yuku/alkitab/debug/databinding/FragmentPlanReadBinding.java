package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import kjv.bible.kingjamesbible.R;

/**
 * Class responsible to provide access to the resources of "fragment_plan_read.xml" layout file
 * */
public final class FragmentPlanReadBinding implements ViewBinding {
    /**
     * The layout root is the verses list itself, so rootView and lsSplit0 are one and the same
     * object.
     */
    @NonNull
    private final VersesRecyclerView rootView;

    @NonNull
    public final VersesRecyclerView lsSplit0;

    private FragmentPlanReadBinding(@NonNull VersesRecyclerView rootView,
            @NonNull VersesRecyclerView lsSplit0) {
        this.rootView = rootView;
        this.lsSplit0 = lsSplit0;
    }

    @Override
    @NonNull
    public VersesRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlanReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no container layout params apply, and the root is returned detached.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of binding for the specified layout resources ("fragment_plan_read.xml").
     *
     * @param inflater LayoutInflater object responsible to "inflate" a layout resource
     *                 into a View/ViewGroup element
     * @param parent Optional parent view, used to create the right layout params
     * @param attachToParent When True, the inflated layout will be attached to its parent element.
     *                       When False, the parent is just used to create the right layout params
     * */
    @NonNull
    public static FragmentPlanReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach, so it returns the layout root rather than the parent. The
        // parent, if present, only shapes layout params. When attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_plan_read, parent, false);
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
    public static FragmentPlanReadBinding bind(@NonNull View rootView) {
        // The annotation does not stop a null at run time, so the root is checked here with a
        // named exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the verses list
        VersesRecyclerView lsSplit0 = (VersesRecyclerView) rootView;

        // A root that is not a VersesRecyclerView fails the cast above with ClassCastException.
        return new FragmentPlanReadBinding((VersesRecyclerView) rootView, lsSplit0);
    }
}

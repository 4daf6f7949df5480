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
 * Class responsible to provide access to the resources of "fragment_kjv_read.xml" layout file
 * */
public final class FragmentKjvReadBinding implements ViewBinding {
    /**
     * The layout root is the verses list itself, so rootView and lsSplit0 always hold the same
     * object.
     */
    @NonNull
    private final VersesRecyclerView rootView;

    @NonNull
    public final VersesRecyclerView lsSplit0;

    private FragmentKjvReadBinding(@NonNull VersesRecyclerView rootView,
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
    public static FragmentKjvReadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance of binding for the specified layout resources ("fragment_kjv_read.xml").
     *
     * @param inflater LayoutInflater object responsible to "inflate" a layout resource
     *                 into a View/ViewGroup element
     * @param parent Optional parent view, used to create the right layout params
     * @param attachToParent When True, the inflated layout will be attached to its parent element.
     *                       When False, the parent is just used to create the right layout params
     * */
    @NonNull
    public static FragmentKjvReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the code below so that the call returns the layout root, not the
        // parent. The parent still shapes the layout params. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.fragment_kjv_read, parent, false);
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
    public static FragmentKjvReadBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so a null root is rejected here with a named
        // exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the verses list
        VersesRecyclerView lsSplit0 = (VersesRecyclerView) rootView;

        // No child lookup is needed. A root of any other type fails the cast above with
        // ClassCastException.
        return new FragmentKjvReadBinding((VersesRecyclerView) rootView, lsSplit0);
    }
}

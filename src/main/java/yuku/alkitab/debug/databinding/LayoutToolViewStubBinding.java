/*
 * Wraps the layout_tool_view_stub layout, whose root view is a ToolsView. The binding exposes no
 * child views, only the root through getRoot. Both inflate overloads end in bind, which checks for
 * null and casts.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.activity.widget.ToolsView;

import kjv.bible.kingjamesbible.R;

public final class LayoutToolViewStubBinding implements ViewBinding {
    @NonNull
    private final ToolsView rootView;

    private LayoutToolViewStubBinding(@NonNull ToolsView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ToolsView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolViewStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToolViewStubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the ToolsView as the returned root, even when a parent is given.
        View root = inflater.inflate(R.layout.layout_tool_view_stub, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToolViewStubBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a ToolsView.
        return new LayoutToolViewStubBinding((ToolsView) rootView);
    }
}

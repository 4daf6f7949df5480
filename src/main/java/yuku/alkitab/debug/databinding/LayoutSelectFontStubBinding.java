/*
 * Wraps the layout_select_font_stub layout, whose root view is itself a SelectFontView, in a
 * binding. Both inflate overloads inflate the layout, optionally add it to a parent, and hand it
 * to bind. bind casts the root and stores it twice, as the private root and as the public
 * selectFontView field, so both refer to the same instance.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.activity.widget.SelectFontView;

import kjv.bible.kingjamesbible.R;

public final class LayoutSelectFontStubBinding implements ViewBinding {
    @NonNull
    private final SelectFontView rootView;

    @NonNull
    public final SelectFontView selectFontView;

    /**
     * Private, so instances come only from bind, which passes the same view for both arguments.
     */
    private LayoutSelectFontStubBinding(@NonNull SelectFontView rootView,
            @NonNull SelectFontView selectFontView) {
        this.rootView = rootView;
        this.selectFontView = selectFontView;
    }

    @Override
    @NonNull
    public SelectFontView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectFontStubBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means any layout_* attributes on the layout's root are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectFontStubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, so
        // bind below always receives the SelectFontView itself.
        View root = inflater.inflate(R.layout.layout_select_font_stub, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectFontStubBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view passed in is not a SelectFontView.
        SelectFontView selectFontView = (SelectFontView) rootView;

        return new LayoutSelectFontStubBinding((SelectFontView) rootView, selectFontView);
    }
}

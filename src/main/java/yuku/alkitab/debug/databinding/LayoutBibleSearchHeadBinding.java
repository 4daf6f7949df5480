/*
 * Binds the search result header, a layout made of a single TextView that serves both as root and
 * as searchResultCountTv. inflate builds it, attaches it to a parent only on request, and
 * delegates to bind, which casts the root instead of searching it for IDs.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutBibleSearchHeadBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as the root; both fields receive the cast root in bind.
     */
    @NonNull
    public final TextView searchResultCountTv;

    private LayoutBibleSearchHeadBinding(@NonNull TextView rootView,
                                         @NonNull TextView searchResultCountTv) {
        this.rootView = rootView;
        this.searchResultCountTv = searchResultCountTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBibleSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBibleSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the view is added afterwards, and only
        // when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.layout_bible_search_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBibleSearchHeadBinding bind(@NonNull View rootView) {
        // Rejects null explicitly because the cast below would let null through unnoticed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView.
        TextView searchResultCountTv = (TextView) rootView;

        return new LayoutBibleSearchHeadBinding((TextView) rootView, searchResultCountTv);
    }
}

/*
 * Binds the one-view layout for a single book entry in the search book filter, where the root
 * TextView is the only view bound. inflate builds the view, adds it to a parent only when asked,
 * and passes it to bind, which casts the root instead of searching it.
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

public final class LayoutBibleSearchBookFilterItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as the root, since the layout holds nothing else to bind.
     */
    @NonNull
    public final TextView filterBookNameTv;

    private LayoutBibleSearchBookFilterItemBinding(@NonNull TextView rootView,
                                                   @NonNull TextView filterBookNameTv) {
        this.rootView = rootView;
        this.filterBookNameTv = filterBookNameTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBibleSearchBookFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBibleSearchBookFilterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bible_search_book_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBibleSearchBookFilterItemBinding bind(@NonNull View rootView) {
        // The explicit check is needed because casting null succeeds silently and would build a
        // binding holding null views; here null fails at once with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a TextView, for instance when a view from
        // another layout is passed in.
        TextView filterBookNameTv = (TextView) rootView;

        return new LayoutBibleSearchBookFilterItemBinding((TextView) rootView, filterBookNameTv);
    }
}

/*
 * Binds the search screen's book filter layout, whose ConstraintLayout root holds a book list, a
 * bottom area, and OK and reset text views. inflate creates the layout without attaching it, adds
 * it to a parent only on request, and passes it to bind. bind looks up four children by ID and
 * reuses the root itself as testamentRg. Callers read the public fields once a static factory
 * returns.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutBibleSearchBookFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView booksRv;

    @NonNull
    public final View bottomArea;

    @NonNull
    public final TextView okTv;

    @NonNull
    public final TextView resetTv;

    /**
     * Refers to the same object as the root rather than a separate child, because bind assigns the
     * cast root to both fields.
     */
    @NonNull
    public final ConstraintLayout testamentRg;

    private LayoutBibleSearchBookFilterBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull RecyclerView booksRv, @NonNull View bottomArea, @NonNull TextView okTv,
                                               @NonNull TextView resetTv, @NonNull ConstraintLayout testamentRg) {
        this.rootView = rootView;
        this.booksRv = booksRv;
        this.bottomArea = bottomArea;
        this.okTv = okTv;
        this.resetTv = resetTv;
        this.testamentRg = testamentRg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBibleSearchBookFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters until something
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBibleSearchBookFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters that
        // suit parent without adding the view; attaching happens separately below. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_bible_search_book_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBibleSearchBookFilterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order booksRv, bottomArea, okTv, resetTv; the first one missing
        // leaves its ID in id and jumps to the exception below.
        missingId: {
            id = R.id.booksRv;
            RecyclerView booksRv = rootView.findViewById(id);
            if (booksRv == null) {
                break missingId;
            }

            id = R.id.bottomArea;
            View bottomArea = rootView.findViewById(id);
            if (bottomArea == null) {
                break missingId;
            }

            id = R.id.okTv;
            TextView okTv = rootView.findViewById(id);
            if (okTv == null) {
                break missingId;
            }

            id = R.id.resetTv;
            TextView resetTv = rootView.findViewById(id);
            if (resetTv == null) {
                break missingId;
            }

            // Needs no lookup because this view is the root. The cast throws ClassCastException if
            // bind receives a root that is not a ConstraintLayout.
            ConstraintLayout testamentRg = (ConstraintLayout) rootView;

            return new LayoutBibleSearchBookFilterBinding((ConstraintLayout) rootView, booksRv,
                    bottomArea, okTv, resetTv, testamentRg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

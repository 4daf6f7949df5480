/*
 * Binds the empty-state layout: a LinearLayout root holding an image and a text view. inflate
 * creates it, optionally adds it to a parent, and calls bind. bind finds emptyIv and emptyTv by ID
 * and exposes the root a second time as emptyRootView. Callers typically fill the image and text
 * through these fields.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emptyIv;

    /**
     * The same object as the root; bind assigns the cast root here.
     */
    @NonNull
    public final LinearLayout emptyRootView;

    @NonNull
    public final TextView emptyTv;

    private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIv,
                               @NonNull LinearLayout emptyRootView, @NonNull TextView emptyTv) {
        this.rootView = rootView;
        this.emptyIv = emptyIv;
        this.emptyRootView = emptyRootView;
        this.emptyTv = emptyTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Checks emptyIv first and emptyTv second; the first missing one leaves its ID in id for
        // the exception below.
        missingId: {
            id = R.id.emptyIv;
            ImageView emptyIv = rootView.findViewById(id);
            if (emptyIv == null) {
                break missingId;
            }

            // This cast sits between the two lookups. If emptyIv exists but the root is not a
            // LinearLayout, a ClassCastException is thrown before emptyTv is ever checked.
            LinearLayout emptyRootView = (LinearLayout) rootView;

            id = R.id.emptyTv;
            TextView emptyTv = rootView.findViewById(id);
            if (emptyTv == null) {
                break missingId;
            }

            return new LayoutEmptyBinding((LinearLayout) rootView, emptyIv, emptyRootView, emptyTv);
        }
        // Reports the first missing view by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_devotion_list layout, rooted at a LinearLayout, to typed fields for its
 * RecyclerView and TopBarView. inflate produces the view and hands it to bind. bind can also be
 * called on a view inflated elsewhere, as long as that view contains both ids. A missing id ends
 * in a NullPointerException that names the id, rather than leaving a null field.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityDevotionListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView dodRecycleView;

    @NonNull
    public final TopBarView topBarView;

    private ActivityDevotionListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView dodRecycleView, @NonNull TopBarView topBarView) {
        this.rootView = rootView;
        this.dodRecycleView = dodRecycleView;
        this.topBarView = topBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevotionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevotionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false whatever attachToParent says. Attaching is done by addView
        // below, so the returned root is the inflated layout itself.
        View root = inflater.inflate(R.layout.activity_devotion_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDevotionListBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        // Lookups run dodRecycleView first, then topBarView, and id always carries the one just
        // tried.
        missingId: {
            id = R.id.dodRecycleView;
            RecyclerView dodRecycleView = rootView.findViewById(id);
            if (dodRecycleView == null) {
                break missingId;
            }

            id = R.id.topBarView;
            TopBarView topBarView = rootView.findViewById(id);
            if (topBarView == null) {
                break missingId;
            }

            // This cast needs a LinearLayout root.
            return new ActivityDevotionListBinding((LinearLayout) rootView, dodRecycleView,
                    topBarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

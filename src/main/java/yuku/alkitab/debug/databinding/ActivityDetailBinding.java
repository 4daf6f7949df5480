/*
 * Binds the activity_detail layout, whose RelativeLayout root holds a RecyclerView and a
 * TopBarView, to typed fields. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up the two children by id and returns a filled instance, or throws if either
 * one is absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TopBarView topBarView;

    private ActivityDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TopBarView topBarView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.topBarView = topBarView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the view is inflated unattached and added afterward, so
        // bind receives the layout root and not the parent. In that case parent must be non-null.
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            // recyclerView is checked first, so if both views are missing only its id is reported.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.topBarView;
            TopBarView topBarView = rootView.findViewById(id);
            if (topBarView == null) {
                break missingId;
            }

            // Succeeds only when the root view is a RelativeLayout.
            return new ActivityDetailBinding((RelativeLayout) rootView, recyclerView, topBarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

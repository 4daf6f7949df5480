/*
 * Binds a small layout whose RelativeLayout root contains one ImageView. inflate creates the
 * layout, optionally attaches it to a parent, and passes the result to bind. bind looks up the
 * image by ID and stores it with the cast root in a new binding.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutDebugViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from the resource ID iv_debug, whose form differs from the field name.
     */
    @NonNull
    public final ImageView ivDebug;

    private LayoutDebugViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDebug) {
        this.rootView = rootView;
        this.ivDebug = ivDebug;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDebugViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout parameters only; addView below attaches it, and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_debug_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDebugViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Only one lookup runs, so any failure here always names iv_debug.
        missingId: {
            id = R.id.iv_debug;
            ImageView ivDebug = rootView.findViewById(id);
            if (ivDebug == null) {
                break missingId;
            }

            // The cast runs after the image was found, so a missing image is reported before any
            // ClassCastException from a root that is not a RelativeLayout.
            return new LayoutDebugViewBinding((RelativeLayout) rootView, ivDebug);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

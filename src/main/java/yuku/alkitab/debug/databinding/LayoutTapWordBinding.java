/*
 * Binds the layout_tap_word layout, whose root is a ConstraintLayout, to three child views: bg, a
 * CustomFontTextView named content, and an ImageView named dash. The inflate overloads inflate the
 * layout unattached, optionally add it to a parent and pass the root to bind. bind looks up the
 * three ids in order and builds the binding only when all are found.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class LayoutTapWordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bg;

    @NonNull
    public final CustomFontTextView content;

    @NonNull
    public final ImageView dash;

    /**
     * Private, so a binding exists only after bind has found bg, content and dash.
     */
    private LayoutTapWordBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
            @NonNull CustomFontTextView content, @NonNull ImageView dash) {
        this.rootView = rootView;
        this.bg = bg;
        this.content = content;
        this.dash = dash;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTapWordBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, any layout_* attributes on the layout's root are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTapWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root, which bind later casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.layout_tap_word, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTapWordBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.bg;
            View bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            // This id is taken from the net.aihelp R class instead of the app's R, so the lookup
            // succeeds only when the layout's view carries that id; if it is absent, the message
            // names that resource.
            id = net.aihelp.R.id.content;
            CustomFontTextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dash;
            ImageView dash = rootView.findViewById(id);
            if (dash == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, and only after all
            // three lookups have succeeded.
            return new LayoutTapWordBinding((ConstraintLayout) rootView, bg, content, dash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

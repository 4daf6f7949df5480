/*
 * Binds the dialog_delete_note layout to typed fields: a RelativeLayout root, a nested
 * RelativeLayout and three CustomFontTextView children. inflate builds the view tree, attaches it
 * if asked, and hands it to bind. bind resolves the four children in a fixed order and constructs
 * the binding only when all of them exist. A missing child ends construction with a
 * NullPointerException that carries that child's resource name, so callers never receive a partly
 * filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.CustomFontTextView;

public final class DialogDeleteNoteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by id among the root's descendants and separate from rootView, although both are
     * RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout rlNotContainer;

    @NonNull
    public final CustomFontTextView tvNow;

    @NonNull
    public final CustomFontTextView tvSure;

    @NonNull
    public final CustomFontTextView tvTitle;

    private DialogDeleteNoteBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlNotContainer, @NonNull CustomFontTextView tvNow,
            @NonNull CustomFontTextView tvSure, @NonNull CustomFontTextView tvTitle) {
        this.rootView = rootView;
        this.rlNotContainer = rlNotContainer;
        this.tvNow = tvNow;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form returns a detached tree with no parent layout params, and the
        // caller attaches getRoot() wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here; attachment is done by the addView below. A null
        // parent with attachToParent true throws there.
        View root = inflater.inflate(app.resources.LayoutIds.dialog_delete_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteNoteBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The lookups run in the order rlNotContainer, tv_now, tv_sure, tv_title, and the first
        // one that returns null decides which id the exception names. For example, if tv_sure and
        // tv_title are both absent, the break at tv_sure skips tv_title and the message names
        // tv_sure.
        missingId: {
            id = app.resources.ResourceIds.rlNotContainer;
            RelativeLayout rlNotContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlNotContainer == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.tv_now;
            CustomFontTextView tvNow = ViewBindings.findChildViewById(rootView, id);
            if (tvNow == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.tv_sure;
            CustomFontTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = app.resources.ResourceIds.tv_title;
            CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, so calling bind on any other view type
            // throws ClassCastException, but only after all four children have been found.
            return new DialogDeleteNoteBinding((RelativeLayout) rootView, rlNotContainer, tvNow,
                    tvSure, tvTitle);
        }
        // Reached only through a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

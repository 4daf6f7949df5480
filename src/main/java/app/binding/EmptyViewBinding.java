/*
 * Binds an already inflated layout whose root is a LinearLayout containing an image and a text
 * view. Only bind is offered, so the caller supplies a view tree obtained elsewhere. bind finds
 * the two children by id, throws naming the first absent one, and otherwise returns a binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emptyIv;

    /**
     * Refers to the root itself, the same object getRoot returns, not to a separate child.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView emptyTv;

    private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIv,
            @NonNull LinearLayout layout, @NonNull TextView emptyTv) {
        this.rootView = rootView;
        this.emptyIv = emptyIv;
        this.layout = layout;
        this.emptyTv = emptyTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // id tracks the lookup in progress so a break can report which child was absent; if
        // emptyIv is missing, emptyTv is never searched.
        missingId: {
            id = ResourceIds.emptyIv;
            ImageView emptyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyIv == null) {
                break missingId;
            }

            // Cast from the root rather than looked up, so it cannot be missing; it sits between
            // the two lookups and leaves id unchanged.
            LinearLayout layout = (LinearLayout) rootView;

            id = ResourceIds.emptyTv;
            TextView emptyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            return new EmptyViewBinding((LinearLayout) rootView, emptyIv, layout, emptyTv);
        }
        // Reached only through a break; getResourceName converts the failed id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps the activity_db_test layout and exposes its LinearLayout root and one EditText
 * as typed fields. Both inflate overloads end in bind, and bind can also be called directly on a
 * view tree that is already inflated; bind is where the child is resolved and where a tree without
 * it is rejected.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDbTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText contentEt;

    private ActivityDbTestBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEt) {
        this.rootView = rootView;
        this.contentEt = contentEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDbTestBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and a false flag give a detached tree that has no layout params taken from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDbTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the inflater build layout params from parent
        // without adding the view, so the addView below is the one place attachment happens;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(app.resources.LayoutIds.activity_db_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDbTestBinding bind(@NonNull View rootView) {
        int id = app.resources.ResourceIds.contentEt;
        EditText contentEt = ViewBindings.findChildViewById(rootView, id);
        // When no child carries this id, the lookup yields null and the message names that id by
        // its package:type/entry resource name.
        if (contentEt == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException after the child
        // has already been found.
        return new ActivityDbTestBinding((LinearLayout) rootView, contentEt);
    }
}

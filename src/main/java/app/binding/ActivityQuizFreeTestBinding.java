/*
 * Builds a typed holder for the activity_quiz_free_test layout: a LinearLayout root, an EditText
 * and a Button. Both inflate overloads pass the new tree to bind, which looks up each child in a
 * fixed order. It either returns a fully populated binding or throws with the name of the first id
 * it could not find, so no partly filled instance is ever built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuizFreeTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText lastIndexEt;

    @NonNull
    public final Button saveBtn;

    private ActivityQuizFreeTestBinding(@NonNull LinearLayout rootView, @NonNull EditText lastIndexEt,
            @NonNull Button saveBtn) {
        this.rootView = rootView;
        this.lastIndexEt = lastIndexEt;
        this.saveBtn = saveBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuizFreeTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuizFreeTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent here supplies only layout params; attaching is left to the explicit addView, so
        // the view is added at most once.
        View root = inflater.inflate(app.resources.LayoutIds.activity_quiz_free_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuizFreeTestBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block works as a single failure exit: a lookup that returns null breaks out
        // with id still set to its own value, and the return is reached only after every lookup
        // succeeds.
        missingId: {
            id = app.resources.ResourceIds.lastIndexEt;
            EditText lastIndexEt = ViewBindings.findChildViewById(rootView, id);
            if (lastIndexEt == null) {
                // The remaining lookup is skipped, so if both views are absent only the
                // lastIndexEt id appears in the message.
                break missingId;
            }

            id = app.resources.ResourceIds.saveBtn;
            Button saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // here.
            return new ActivityQuizFreeTestBinding((LinearLayout) rootView, lastIndexEt, saveBtn);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the testament choice layout: a RadioGroup root holding three AppCompat radio buttons with
 * the IDs allRb, ntRb and otRb. inflate creates the group, optionally adds it to a parent, and
 * calls bind. bind finds the three buttons by ID and exposes the group itself both as the root and
 * as testamentRg. Callers reach the buttons and the group through the public fields.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutBibleSearchTestamentBinding implements ViewBinding {
    @NonNull
    private final RadioGroup rootView;

    @NonNull
    public final AppCompatRadioButton allRb;

    @NonNull
    public final AppCompatRadioButton ntRb;

    @NonNull
    public final AppCompatRadioButton otRb;

    /**
     * The same RadioGroup object that getRoot returns, not a nested group.
     */
    @NonNull
    public final RadioGroup testamentRg;

    private LayoutBibleSearchTestamentBinding(@NonNull RadioGroup rootView,
                                              @NonNull AppCompatRadioButton allRb,
                                              @NonNull AppCompatRadioButton ntRb,
                                              @NonNull AppCompatRadioButton otRb,
                                              @NonNull RadioGroup testamentRg) {
        this.rootView = rootView;
        this.allRb = allRb;
        this.ntRb = ntRb;
        this.otRb = otRb;
        this.testamentRg = testamentRg;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBibleSearchTestamentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBibleSearchTestamentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only shapes the layout parameters. The view is added separately when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_bible_search_testament, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBibleSearchTestamentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Searches in the order allRb, ntRb, otRb. The first missing button leaves its ID in id,
        // so the exception reports that one even if later buttons are also absent.
        missingId: {
            id = R.id.allRb;
            AppCompatRadioButton allRb = rootView.findViewById(id);
            if (allRb == null) {
                break missingId;
            }

            id = R.id.ntRb;
            AppCompatRadioButton ntRb = rootView.findViewById(id);
            if (ntRb == null) {
                break missingId;
            }

            id = R.id.otRb;
            AppCompatRadioButton otRb = rootView.findViewById(id);
            if (otRb == null) {
                break missingId;
            }

            // The cast runs only after all three buttons were found, so a missing button is
            // reported before a ClassCastException from a root that is not a RadioGroup.
            RadioGroup testamentRg = (RadioGroup) rootView;

            return new LayoutBibleSearchTestamentBinding((RadioGroup) rootView, allRb, ntRb, otRb,
                    testamentRg);
        }
        // Builds the message from the resource name of the first missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

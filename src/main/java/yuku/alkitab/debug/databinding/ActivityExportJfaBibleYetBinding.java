/*
 * Binds the activity_export_jfa_bible_yet layout, whose ConstraintLayout root holds three
 * TextViews, to typed fields. inflate creates the view and passes it to bind. bind fetches
 * logBookInfo, logVerseInfo and verseContent by id in that order and builds the instance only when
 * all three exist; otherwise it throws with the missing id's name.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ActivityExportJfaBibleYetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView logBookInfo;

    @NonNull
    public final TextView logVerseInfo;

    @NonNull
    public final TextView verseContent;

    /**
     * Only bind calls this, after each of the three views has been found.
     */
    private ActivityExportJfaBibleYetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView logBookInfo, @NonNull TextView logVerseInfo,
            @NonNull TextView verseContent) {
        this.rootView = rootView;
        this.logBookInfo = logBookInfo;
        this.logVerseInfo = logVerseInfo;
        this.verseContent = verseContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExportJfaBibleYetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root stays detached and gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExportJfaBibleYetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here even when attaching, so that root is the inflated layout and not
        // the parent; addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_export_jfa_bible_yet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExportJfaBibleYetBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            // If logBookInfo is present but logVerseInfo is absent, the break happens after id was
            // set to R.id.logVerseInfo, so that is the name reported.
            id = R.id.logBookInfo;
            TextView logBookInfo = rootView.findViewById(id);
            if (logBookInfo == null) {
                break missingId;
            }

            id = R.id.logVerseInfo;
            TextView logVerseInfo = rootView.findViewById(id);
            if (logVerseInfo == null) {
                break missingId;
            }

            id = R.id.verseContent;
            TextView verseContent = rootView.findViewById(id);
            if (verseContent == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new ActivityExportJfaBibleYetBinding((ConstraintLayout) rootView, logBookInfo,
                    logVerseInfo, verseContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps the daily share card layout and finds its image, verse and reference texts,
 * stroke line and bottom background. The card's ConstraintLayout root doubles as containerCl, so
 * it needs no lookup; a missing child makes bind throw with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds dialog_daily_share for the share dialog: the card container (the root), its image, verse
 * and reference texts, the stroke line and the bottom background. Every view is required.
 */
public final class DialogDailyShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root; set in the constructor, not looked up by id.
     */
    @NonNull
    public final ConstraintLayout containerCl;

    @NonNull
    public final View bottomBgView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView refText;

    @NonNull
    public final View strokeLive;

    @NonNull
    public final TextView verseText;

    private DialogDailyShareBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBgView,
            @NonNull ImageView image, @NonNull TextView refText, @NonNull View strokeLive,
            @NonNull TextView verseText) {
        this.rootView = rootView;
        // Aliasing the root here is why the constructor takes no separate container argument.
        this.containerCl = rootView;
        this.bottomBgView = bottomBgView;
        this.image = image;
        this.refText = refText;
        this.strokeLive = strokeLive;
        this.verseText = verseText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDailyShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDailyShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent gives only layout params; addView below attaches it when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_daily_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDailyShareBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches below rootView, not rootView itself; id is set
        // before each lookup so that a break leaves the first missing view's id in it.
        int id;
        missingId: {
            id = R.id.bottomBgView;
            View bottomBgView = ViewBindings.findChildViewById(rootView, id);
            if (bottomBgView == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.refText;
            TextView refText = ViewBindings.findChildViewById(rootView, id);
            if (refText == null) {
                break missingId;
            }
            id = R.id.strokeLive;
            View strokeLive = ViewBindings.findChildViewById(rootView, id);
            if (strokeLive == null) {
                break missingId;
            }
            id = R.id.verseText;
            TextView verseText = ViewBindings.findChildViewById(rootView, id);
            if (verseText == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout, since it becomes both the root and containerCl;
            // any other root type throws ClassCastException here.
            return new DialogDailyShareBinding((ConstraintLayout) rootView, bottomBgView, image,
                    refText, strokeLive, verseText);
        }
        // The message carries the resource name of the missing view, for example that of
        // R.id.refText if the reference text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps the podcast day list screen and finds its nine child views: the content, title
 * and footer layers, the day list, the back and download icons, the premium and detail buttons and
 * the unlock view. The FrameLayout root is the binding root; bind returns a binding only when all
 * nine are found and otherwise throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kjv.bible.kingjamesbible.R;

/**
 * Binds podcast_list, the podcast day list screen: the day list, the top bar icons, the fading
 * layers and the footer buttons. Every view is required.
 */
public final class PodcastListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view passed in to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View contentLayer;

    @NonNull
    public final RecyclerView dayList;

    @NonNull
    public final View titleLayer;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView downloadButton;

    @NonNull
    public final View footerLayer;

    @NonNull
    public final TextView premiumButton;

    @NonNull
    public final TextView detailButton;

    @NonNull
    public final View unlockView;

    /**
     * Private; bind calls it only after every lookup succeeded, which keeps all fields non-null.
     */
    private PodcastListBinding(@NonNull FrameLayout rootView, @NonNull View contentLayer, @NonNull RecyclerView dayList, @NonNull View titleLayer, @NonNull ImageView backIcon, @NonNull ImageView downloadButton, @NonNull View footerLayer, @NonNull TextView premiumButton, @NonNull TextView detailButton, @NonNull View unlockView) {
        this.rootView = rootView;
        this.contentLayer = contentLayer;
        this.dayList = dayList;
        this.titleLayer = titleLayer;
        this.backIcon = backIcon;
        this.downloadButton = downloadButton;
        this.footerLayer = footerLayer;
        this.premiumButton = premiumButton;
        this.detailButton = detailButton;
        this.unlockView = unlockView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PodcastListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PodcastListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens below, and only works
        // with a non-null parent.
        View root = inflater.inflate(R.layout.podcast_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PodcastListBinding bind(@NonNull View rootView) {
        // Lookups go in field order, from contentLayer down to unlockView; id is updated before
        // each, so on a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.contentLayer;
            // findChildViewById searches only below rootView, so the root's own id never counts as
            // a match.
            View contentLayer = ViewBindings.findChildViewById(rootView, id);
            if (contentLayer == null) {
                break missingId;
            }
            id = R.id.dayList;
            RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
            if (dayList == null) {
                break missingId;
            }
            id = R.id.titleLayer;
            View titleLayer = ViewBindings.findChildViewById(rootView, id);
            if (titleLayer == null) {
                break missingId;
            }
            id = R.id.backIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }
            id = R.id.downloadButton;
            ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }
            id = R.id.footerLayer;
            View footerLayer = ViewBindings.findChildViewById(rootView, id);
            if (footerLayer == null) {
                break missingId;
            }
            id = R.id.premiumButton;
            TextView premiumButton = ViewBindings.findChildViewById(rootView, id);
            if (premiumButton == null) {
                break missingId;
            }
            id = R.id.detailButton;
            TextView detailButton = ViewBindings.findChildViewById(rootView, id);
            if (detailButton == null) {
                break missingId;
            }
            id = R.id.unlockView;
            View unlockView = ViewBindings.findChildViewById(rootView, id);
            if (unlockView == null) {
                break missingId;
            }
            // The cast needs a FrameLayout root; a root of another type throws ClassCastException
            // even when all nine children exist.
            return new PodcastListBinding((FrameLayout) rootView, contentLayer, dayList, titleLayer, backIcon, downloadButton, footerLayer, premiumButton, detailButton, unlockView);
        }
        // For example, a layout lacking only unlockView gets past the first eight lookups and then
        // fails with the resource name of R.id.unlockView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

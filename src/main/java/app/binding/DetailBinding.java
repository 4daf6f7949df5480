/*
 * Inflates or wraps the detail screen's layout and finds its thirteen child views, from the top
 * bar and headers through the list to the amen float bar and verse controls. Unlike the merge
 * bindings, this layout has its own RelativeLayout root, so the binding can be built detached and
 * attached later or not at all. bind fails with the resource name of the first view it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.newhome.vodview.content.VodBottomAmenView;
import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

/**
 * Binds activity_detail: the detail list with its top bar or immersive header, and the amen float
 * bar under it.
 */
public final class DetailBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the view it is given to this type.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TopBarView toolbar;
    @NonNull
    public final FrameLayout immersiveHeader;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final View legacyHeader;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View placeholderView;
    @NonNull
    public final TextView markerText;
    @NonNull
    public final FrameLayout floatBar;
    @NonNull
    public final FrameLayout amenFloatBar;
    @NonNull
    public final LinearLayout amenSection;
    @NonNull
    public final TextView amenButton;
    @NonNull
    public final VodBottomAmenView verseControls;

    /**
     * Private so that every binding comes from bind, which has checked each view is present; that
     * is what makes all the NonNull fields hold.
     */
    private DetailBinding(@NonNull RelativeLayout rootView, @NonNull TopBarView toolbar,
            @NonNull FrameLayout immersiveHeader, @NonNull ImageView closeButton,
            @NonNull View legacyHeader, @NonNull View divider, @NonNull RecyclerView recyclerView,
            @NonNull View placeholderView, @NonNull TextView markerText,
            @NonNull FrameLayout floatBar, @NonNull FrameLayout amenFloatBar,
            @NonNull LinearLayout amenSection, @NonNull TextView amenButton,
            @NonNull VodBottomAmenView verseControls) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.immersiveHeader = immersiveHeader;
        this.closeButton = closeButton;
        this.legacyHeader = legacyHeader;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
        this.markerText = markerText;
        this.floatBar = floatBar;
        this.amenFloatBar = amenFloatBar;
        this.amenSection = amenSection;
        this.amenButton = amenButton;
        this.verseControls = verseControls;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the caller places getRoot in a view tree
     * itself.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the parent only supplies layout params; the addView below
        // does the attaching when asked.
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        // Attaching needs a non-null parent to add the root to.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // Plain findViewById is used here, which checks rootView itself as well as its children;
        // id is set before each lookup, so a break leaves it naming the first missing view,
        // checked from toolbar down to verseControls.
        int id;
        missingId: {
            id = R.id.toolbar;
            TopBarView toolbar = rootView.findViewById(id);
            if (toolbar == null) break missingId;
            id = R.id.immersiveHeader;
            FrameLayout immersiveHeader = rootView.findViewById(id);
            if (immersiveHeader == null) break missingId;
            id = R.id.closeButton;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) break missingId;
            id = R.id.legacyHeader;
            View legacyHeader = rootView.findViewById(id);
            if (legacyHeader == null) break missingId;
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) break missingId;
            id = R.id.placeholderView;
            View placeholderView = rootView.findViewById(id);
            if (placeholderView == null) break missingId;
            id = R.id.markerText;
            TextView markerText = rootView.findViewById(id);
            if (markerText == null) break missingId;
            id = R.id.floatBar;
            FrameLayout floatBar = rootView.findViewById(id);
            if (floatBar == null) break missingId;
            id = R.id.amenFloatBar;
            FrameLayout amenFloatBar = rootView.findViewById(id);
            if (amenFloatBar == null) break missingId;
            id = R.id.amenSection;
            LinearLayout amenSection = rootView.findViewById(id);
            if (amenSection == null) break missingId;
            id = R.id.amenButton;
            TextView amenButton = rootView.findViewById(id);
            if (amenButton == null) break missingId;
            id = R.id.verseControls;
            VodBottomAmenView verseControls = rootView.findViewById(id);
            if (verseControls == null) break missingId;
            // The cast requires the root to be a RelativeLayout; a view holding all thirteen ids
            // but with another root type throws ClassCastException here.
            return new DetailBinding((RelativeLayout) rootView, toolbar, immersiveHeader,
                    closeButton, legacyHeader, divider, recyclerView, placeholderView, markerText,
                    floatBar, amenFloatBar, amenSection, amenButton, verseControls);
        }
        // For example, if amenButton is missing, the message ends with the resource name of
        // R.id.amenButton, and the views already found are dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

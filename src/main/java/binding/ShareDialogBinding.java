/*
 * Binds the views of the daily share dialog layout to typed, non-null fields. The inflate
 * overloads inflate the layout without attaching it, add it to the parent only on request, and
 * pass the root to bind. bind looks up each required child by id in a fixed order. It returns a
 * binding only when every one is found, and otherwise throws, naming the first id that was not
 * found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import res.ViewIds;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selravel.quote.view.DividerView;
import com.selravel.widget.CustomFontTextView;

public final class ShareDialogBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind fills it with the same object it
     * stores in container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomBgView;

    /**
     * Always the same ConstraintLayout as rootView, because bind casts the root view for both
     * fields.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Space endLine;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final RoundedImageView imgIv;

    @NonNull
    public final TextView refTv;

    @NonNull
    public final DividerView strokeLiveView;

    @NonNull
    public final CustomFontTextView verseTv;
    private ShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBgView,
            @NonNull ConstraintLayout container, @NonNull Space endLine, @NonNull ImageView iconIv,
            @NonNull RoundedImageView imgIv, @NonNull TextView refTv,
            @NonNull DividerView strokeLiveView, @NonNull CustomFontTextView verseTv) {
        this.rootView = rootView;
        this.bottomBgView = bottomBgView;
        this.container = container;
        this.endLine = endLine;
        this.iconIv = iconIv;
        this.imgIv = imgIv;
        this.refTv = refTv;
        this.strokeLiveView = strokeLiveView;
        this.verseTv = verseTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no parent layout params are applied and nothing is attached, so the
        // caller must place getRoot() in a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // rather than the parent, which bind needs in order to cast it to ConstraintLayout.
        View root = inflater.inflate(LayoutIds.dialog_daily_share, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so the error can name the missing one
        int id;
        // The checks stop at the first missing view; for example, if the icon view is absent, id
        // still holds ViewIds.iconIv, and the exception names that id.
        id = ViewIds.bottomBgVIew;
        View bottomBgView = ViewBindings.findChildViewById(rootView, id);
        if (bottomBgView != null) {
            // This cast throws ClassCastException if the root is not a ConstraintLayout, before
            // the remaining views are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.endLine;
            Space endLine = ViewBindings.findChildViewById(rootView, id);
            if (endLine != null) {
                id = ViewIds.iconIv;
                ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
                if (iconIv != null) {
                    id = ViewIds.imgIv;
                    RoundedImageView imgIv = ViewBindings.findChildViewById(rootView, id);
                    if (imgIv != null) {
                        id = ViewIds.refTv;
                        TextView refTv = ViewBindings.findChildViewById(rootView, id);
                        if (refTv != null) {
                            id = ViewIds.strokeLiveView;
                            DividerView strokeLiveView = ViewBindings.findChildViewById(rootView, id);
                            if (strokeLiveView != null) {
                                id = ViewIds.verseTv;
                                CustomFontTextView verseTv = ViewBindings.findChildViewById(rootView, id);
                                if (verseTv != null) {
                                    // The root is passed twice, once as rootView for getRoot and
                                    // once as container.
                                    return new ShareDialogBinding((ConstraintLayout) rootView, bottomBgView, container, endLine, iconIv, imgIv, refTv, strokeLiveView, verseTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null, so id is the resource whose view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

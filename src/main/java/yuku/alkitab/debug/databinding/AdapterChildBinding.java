/*
 * Binds adapter_child, a RelativeLayout root holding two ImageViews, two TextViews and an
 * AVLoadingIndicatorView. The inflate overloads build the view tree and call bind. bind resolves
 * five ids in order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. Calling the three-argument inflate with a
 * parent and false lets the parent supply layout params without adding the view.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;

import kjv.bible.kingjamesbible.R;

public final class AdapterChildBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView downloadImage;

    @NonNull
    public final TextView fileSize;

    @NonNull
    public final ImageView foldImg;

    /**
     * Typed as the library's AVLoadingIndicatorView, so bind casts the lookup result to that
     * class.
     */
    @NonNull
    public final AVLoadingIndicatorView loading;

    @NonNull
    public final TextView tvChild;

    /**
     * Private, so callers must go through bind, which checks each view before calling this.
     */
    private AdapterChildBinding(@NonNull RelativeLayout rootView, @NonNull ImageView downloadImage,
            @NonNull TextView fileSize, @NonNull ImageView foldImg, @NonNull AVLoadingIndicatorView loading,
            @NonNull TextView tvChild) {
        this.rootView = rootView;
        this.downloadImage = downloadImage;
        this.fileSize = fileSize;
        this.foldImg = foldImg;
        this.loading = loading;
        this.tvChild = tvChild;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.adapter_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterChildBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookup order is downloadImage, fileSize, foldImg, loading, tv_child. If fileSize and
            // tv_child are both missing, the message names fileSize.
            id = R.id.downloadImage;
            ImageView downloadImage = (ImageView) rootView.findViewById(id);
            if (downloadImage == null) {
                break missingId;
            }

            id = R.id.fileSize;
            TextView fileSize = (TextView) rootView.findViewById(id);
            if (fileSize == null) {
                break missingId;
            }

            id = R.id.foldImg;
            ImageView foldImg = (ImageView) rootView.findViewById(id);
            if (foldImg == null) {
                break missingId;
            }

            id = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            // The id uses the layout's snake-case name tv_child, while the field is tvChild.
            id = R.id.tv_child;
            TextView tvChild = (TextView) rootView.findViewById(id);
            if (tvChild == null) {
                break missingId;
            }

            // Runs only after all five lookups succeeded; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new AdapterChildBinding((RelativeLayout) rootView, downloadImage, fileSize, foldImg, loading,
                    tvChild);
        }
        // Looks up the package:type/name of the id that failed, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

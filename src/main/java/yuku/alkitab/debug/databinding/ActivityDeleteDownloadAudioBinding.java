/*
 * Connects the activity_delete_download_audio layout to typed references for its eight required
 * child views and its RelativeLayout root. A caller can use either inflate overload, both of which
 * end in bind, or pass an already inflated view straight to bind. bind looks up each child by id
 * in a fixed order. It either builds the object with all of them or throws, so a returned instance
 * never holds a null view. After that the caller reads the public final fields and getRoot, and no
 * view is looked up again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import kjv.bible.kingjamesbible.R;

public final class ActivityDeleteDownloadAudioBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundRectView deleteRrv;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final View divideView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout llToolbar;

    @NonNull
    public final RecyclerView rvAudioManager;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvAllDownload;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private ActivityDeleteDownloadAudioBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundRectView deleteRrv, @NonNull TextView deleteTv, @NonNull View divideView,
            @NonNull ImageView ivBack, @NonNull RelativeLayout llToolbar,
            @NonNull RecyclerView rvAudioManager, @NonNull TextView titleTv,
            @NonNull TextView tvAllDownload) {
        this.rootView = rootView;
        this.deleteRrv = deleteRrv;
        this.deleteTv = deleteTv;
        this.divideView = divideView;
        this.ivBack = ivBack;
        this.llToolbar = llToolbar;
        this.rvAudioManager = rvAudioManager;
        this.titleTv = titleTv;
        this.tvAllDownload = tvAllDownload;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteDownloadAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteDownloadAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because inflating with attach set to true would return
        // the parent instead of the layout's root, which bind needs. A non-null parent still
        // supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_delete_download_audio, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, since calling addView
            // on a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteDownloadAudioBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still holds the id that
            // failed. For example, if deleteRrv is found but deleteTv is not, the exception names
            // the resource for R.id.deleteTv.
            id = R.id.deleteRrv;
            RoundRectView deleteRrv = rootView.findViewById(id);
            if (deleteRrv == null) {
                break missingId;
            }

            id = R.id.deleteTv;
            TextView deleteTv = rootView.findViewById(id);
            if (deleteTv == null) {
                break missingId;
            }

            id = R.id.divideView;
            View divideView = rootView.findViewById(id);
            if (divideView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_toolbar;
            RelativeLayout llToolbar = rootView.findViewById(id);
            if (llToolbar == null) {
                break missingId;
            }

            id = R.id.rvAudioManager;
            RecyclerView rvAudioManager = rootView.findViewById(id);
            if (rvAudioManager == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tv_all_download;
            TextView tvAllDownload = rootView.findViewById(id);
            if (tvAllDownload == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout, and any other root type
            // fails here with ClassCastException.
            return new ActivityDeleteDownloadAudioBinding((RelativeLayout) rootView, deleteRrv,
                    deleteTv, divideView, ivBack, llToolbar, rvAudioManager, titleTv,
                    tvAllDownload);
        }
        // Reached only through a break; converts the int id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

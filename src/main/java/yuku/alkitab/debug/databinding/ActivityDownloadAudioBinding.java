/*
 * Binds the activity_download_audio layout, rooted at a RelativeLayout, to typed fields for
 * seventeen child views of several types: RelativeLayouts, ImageViews, TextViews, a ProgressBar, a
 * RecyclerView and a plain View. Either inflate overload inflates the layout and delegates to
 * bind. bind finds each child by id in the order the fields are declared and passes them all to
 * the private constructor. If any lookup returns null, bind stops there and throws with the
 * resource name of the missing id, so callers never see a partly filled binding.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ActivityDownloadAudioBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public fields match the layout's child ids one for one. Each is final, is assigned once
     * in the constructor and is never replaced.
     */
    @NonNull
    public final RelativeLayout contentRl;

    @NonNull
    public final View divideView;

    @NonNull
    public final TextView downloadDescTv;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivGoDelete;

    @NonNull
    public final ImageView ivStop;

    @NonNull
    public final RelativeLayout llToolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressDescTv;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlBottom2;

    @NonNull
    public final RelativeLayout rlDownloadManager;

    @NonNull
    public final RecyclerView rvAudioManager;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvAllDownload;

    @NonNull
    public final TextView tvGoingSize;

    @NonNull
    public final TextView tvSelectTotalSize;

    /**
     * The parameter order matches the order in which bind finds the views, and the call at the end
     * of bind relies on it. Changing one order without the other would put views into the wrong
     * fields wherever their types agree, such as the several TextViews.
     */
    private ActivityDownloadAudioBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentRl, @NonNull View divideView,
            @NonNull TextView downloadDescTv, @NonNull ImageView ivBack,
            @NonNull ImageView ivGoDelete, @NonNull ImageView ivStop,
            @NonNull RelativeLayout llToolbar, @NonNull ProgressBar progressBar,
            @NonNull TextView progressDescTv, @NonNull RelativeLayout rlBottom,
            @NonNull RelativeLayout rlBottom2, @NonNull RelativeLayout rlDownloadManager,
            @NonNull RecyclerView rvAudioManager, @NonNull TextView titleTv,
            @NonNull TextView tvAllDownload, @NonNull TextView tvGoingSize,
            @NonNull TextView tvSelectTotalSize) {
        this.rootView = rootView;
        this.contentRl = contentRl;
        this.divideView = divideView;
        this.downloadDescTv = downloadDescTv;
        this.ivBack = ivBack;
        this.ivGoDelete = ivGoDelete;
        this.ivStop = ivStop;
        this.llToolbar = llToolbar;
        this.progressBar = progressBar;
        this.progressDescTv = progressDescTv;
        this.rlBottom = rlBottom;
        this.rlBottom2 = rlBottom2;
        this.rlDownloadManager = rlDownloadManager;
        this.rvAudioManager = rvAudioManager;
        this.titleTv = titleTv;
        this.tvAllDownload = tvAllDownload;
        this.tvGoingSize = tvGoingSize;
        this.tvSelectTotalSize = tvSelectTotalSize;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView keeps root as the layout's own top view
        // for bind, whereas inflate with attach set to true returns the parent instead.
        View root = inflater.inflate(R.layout.activity_download_audio, parent, false);
        // parent must be non-null here when attachToParent is true, despite its Nullable
        // annotation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadAudioBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it.
        int id;
        missingId: {
            // Each check sets id first, so a break leaves id pointing at the view that was not
            // found. For example, a layout that lacks ivStop but has the six views before it
            // reports the name of R.id.ivStop and never looks up llToolbar or any later id.
            id = R.id.contentRl;
            RelativeLayout contentRl = rootView.findViewById(id);
            if (contentRl == null) {
                break missingId;
            }

            id = R.id.divideView;
            View divideView = rootView.findViewById(id);
            if (divideView == null) {
                break missingId;
            }

            id = R.id.downloadDescTv;
            TextView downloadDescTv = rootView.findViewById(id);
            if (downloadDescTv == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivGoDelete;
            ImageView ivGoDelete = rootView.findViewById(id);
            if (ivGoDelete == null) {
                break missingId;
            }

            id = R.id.ivStop;
            ImageView ivStop = rootView.findViewById(id);
            if (ivStop == null) {
                break missingId;
            }

            id = R.id.llToolbar;
            RelativeLayout llToolbar = rootView.findViewById(id);
            if (llToolbar == null) {
                break missingId;
            }

            // The progress bar in the layout carries this id.
            id = kjv.bible.kingjamesbible.R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressDescTv;
            TextView progressDescTv = rootView.findViewById(id);
            if (progressDescTv == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RelativeLayout rlBottom = rootView.findViewById(id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rlBottom2;
            RelativeLayout rlBottom2 = rootView.findViewById(id);
            if (rlBottom2 == null) {
                break missingId;
            }

            id = R.id.rlDownloadManager;
            RelativeLayout rlDownloadManager = rootView.findViewById(id);
            if (rlDownloadManager == null) {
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

            id = R.id.tvAllDownload;
            TextView tvAllDownload = rootView.findViewById(id);
            if (tvAllDownload == null) {
                break missingId;
            }

            // The id is tv_going_size while the field is tvGoingSize, so searching for either name
            // alone misses the other.
            id = R.id.tv_going_size;
            TextView tvGoingSize = rootView.findViewById(id);
            if (tvGoingSize == null) {
                break missingId;
            }

            id = R.id.tvSelectTotalSize;
            TextView tvSelectTotalSize = rootView.findViewById(id);
            if (tvSelectTotalSize == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null. The cast requires the
            // layout's root to be a RelativeLayout.
            return new ActivityDownloadAudioBinding((RelativeLayout) rootView, contentRl,
                    divideView, downloadDescTv, ivBack, ivGoDelete, ivStop, llToolbar, progressBar,
                    progressDescTv, rlBottom, rlBottom2, rlDownloadManager, rvAudioManager, titleTv,
                    tvAllDownload, tvGoingSize, tvSelectTotalSize);
        }
        // Turns the failing int id into its resource name, in package:type/entry form, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

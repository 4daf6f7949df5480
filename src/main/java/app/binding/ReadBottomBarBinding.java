/*
 * Binds the read_bottom_bar layout by inflating it into a caller-supplied parent and then looking
 * its children up inside that parent. inflate requires a non-null parent, inflates with
 * attachment, and passes the parent itself to bind, so the binding's root is the parent rather
 * than a view of the layout's own. bind resolves seventeen children by id in a fixed order and
 * throws with the resource name of the first absent one. Several of them, such as llBm, llCopy,
 * llNote, llShare, splitLine and topLine, are kept as plain View and need no cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.HorizontalListView;

public final class ReadBottomBarBinding implements ViewBinding {
    /**
     * Typed as View because bind accepts any view; after inflate it is the parent that received
     * the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView bookmarkIv;

    @NonNull
    public final TextView bookmarkTv;

    @NonNull
    public final TextView close;

    @NonNull
    public final View contentBgView;

    @NonNull
    public final ImageView copyIv;

    @NonNull
    public final TextView copyTv;

    @NonNull
    public final View llBm;

    @NonNull
    public final View llCopy;

    @NonNull
    public final View llNote;

    @NonNull
    public final View llShare;

    @NonNull
    public final ImageView noteIv;

    @NonNull
    public final TextView noteTv;

    /**
     * Its id is rcv_HighlightColor; the field name differs from the id, so search for that id when
     * editing the layout.
     */
    @NonNull
    public final HorizontalListView highlightColorList;

    @NonNull
    public final ImageView shareIv;

    @NonNull
    public final TextView shareTv;

    @NonNull
    public final View splitLine;

    @NonNull
    public final View topLine;

    private ReadBottomBarBinding(@NonNull View rootView, @NonNull ImageView bookmarkIv,
            @NonNull TextView bookmarkTv, @NonNull TextView close, @NonNull View contentBgView,
            @NonNull ImageView copyIv, @NonNull TextView copyTv, @NonNull View llBm,
            @NonNull View llCopy, @NonNull View llNote, @NonNull View llShare,
            @NonNull ImageView noteIv, @NonNull TextView noteTv,
            @NonNull HorizontalListView highlightColorList, @NonNull ImageView shareIv,
            @NonNull TextView shareTv, @NonNull View splitLine, @NonNull View topLine) {
        this.rootView = rootView;
        this.bookmarkIv = bookmarkIv;
        this.bookmarkTv = bookmarkTv;
        this.close = close;
        this.contentBgView = contentBgView;
        this.copyIv = copyIv;
        this.copyTv = copyTv;
        this.llBm = llBm;
        this.llCopy = llCopy;
        this.llNote = llNote;
        this.llShare = llShare;
        this.noteIv = noteIv;
        this.noteTv = noteTv;
        this.highlightColorList = highlightColorList;
        this.shareIv = shareIv;
        this.shareTv = shareTv;
        this.splitLine = splitLine;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent must exist because inflation attaches to it and bind then searches it; @NonNull
        // alone is not checked at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null; its return value
        // is not needed, since bind searches parent.
        inflater.inflate(LayoutIds.read_bottom_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static ReadBottomBarBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // The id variable follows each lookup so that a break reports the child that failed;
        // seventeen lookups run in the order of the fields.
        missingId: {
            id = ResourceIds.bookmarkIv;
            ImageView bookmarkIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookmarkIv == null) {
                break missingId;
            }

            id = ResourceIds.bookmarkTv;
            TextView bookmarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bookmarkTv == null) {
                break missingId;
            }

            id = ResourceIds.close;
            TextView close = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = ResourceIds.contentBgView;
            View contentBgView = ViewBindings.findChildViewById(rootView, id);
            if (contentBgView == null) {
                break missingId;
            }

            id = ResourceIds.copyIv;
            ImageView copyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (copyIv == null) {
                break missingId;
            }

            id = ResourceIds.copyTv;
            TextView copyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (copyTv == null) {
                break missingId;
            }

            id = ResourceIds.ll_bm;
            View llBm = ViewBindings.findChildViewById(rootView, id);
            if (llBm == null) {
                break missingId;
            }

            id = ResourceIds.ll_copy;
            View llCopy = ViewBindings.findChildViewById(rootView, id);
            if (llCopy == null) {
                break missingId;
            }

            id = ResourceIds.ll_note;
            View llNote = ViewBindings.findChildViewById(rootView, id);
            if (llNote == null) {
                break missingId;
            }

            id = ResourceIds.ll_share;
            View llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = ResourceIds.noteIv;
            ImageView noteIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (noteIv == null) {
                break missingId;
            }

            id = ResourceIds.noteTv;
            TextView noteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteTv == null) {
                break missingId;
            }

            id = ResourceIds.rcv_HighlightColor;
            // Cast to HorizontalListView; if the view under this id is of another class, a
            // ClassCastException is thrown here instead of the missing-view error.
            HorizontalListView highlightColorList = (HorizontalListView) ViewBindings.findChildViewById(rootView, id);
            if (highlightColorList == null) {
                break missingId;
            }

            id = ResourceIds.shareIv;
            ImageView shareIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareIv == null) {
                break missingId;
            }

            id = ResourceIds.shareTv;
            TextView shareTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareTv == null) {
                break missingId;
            }

            id = ResourceIds.splitLine;
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) {
                break missingId;
            }

            id = ResourceIds.topLine;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // rootView is passed through uncast, so any View, including the parent from inflate,
            // becomes the root.
            return new ReadBottomBarBinding(rootView, bookmarkIv, bookmarkTv, close, contentBgView,
                    copyIv, copyTv, llBm, llCopy, llNote, llShare, noteIv, noteTv,
                    highlightColorList, shareIv, shareTv, splitLine, topLine);
        }
        // Example: if only topLine is absent, sixteen lookups succeed, the last one breaks, and
        // the message carries the full resource name for ResourceIds.topLine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_trans layout, a RelativeLayout root holding thirteen required children: a
 * background view, a LinearLayout, a progress bar, a RecyclerView, three RelativeLayouts, a Space,
 * an image and four text views. The single-argument inflate delegates with no parent; the
 * three-argument form inflates detached, may attach afterwards, then passes the root to bind. bind
 * resolves each child by id in declaration order, stops at the first id that finds nothing and
 * throws a NullPointerException carrying that id's resource name, so a binding is only constructed
 * with every reference present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DialogTransBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot with its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so bind performs no cast for it and any view class under this id is
     * accepted.
     */
    @NonNull
    public final View contentBgView;

    @NonNull
    public final LinearLayout llHasTrans;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlSearchInBible;

    @NonNull
    public final RelativeLayout rlTransWrong;

    @NonNull
    public final RelativeLayout rvClose;

    @NonNull
    public final Space spaceHolder;

    @NonNull
    public final ImageView transIv;

    @NonNull
    public final TextView tvOldUse;

    @NonNull
    public final TextView tvPhonetic;

    @NonNull
    public final TextView tvSearchWord;

    @NonNull
    public final TextView tvSearchWordNow;

    private DialogTransBinding(@NonNull RelativeLayout rootView, @NonNull View contentBgView,
            @NonNull LinearLayout llHasTrans, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlSearchInBible,
            @NonNull RelativeLayout rlTransWrong, @NonNull RelativeLayout rvClose,
            @NonNull Space spaceHolder, @NonNull ImageView transIv, @NonNull TextView tvOldUse,
            @NonNull TextView tvPhonetic, @NonNull TextView tvSearchWord,
            @NonNull TextView tvSearchWordNow) {
        this.rootView = rootView;
        this.contentBgView = contentBgView;
        this.llHasTrans = llHasTrans;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rlSearchInBible = rlSearchInBible;
        this.rlTransWrong = rlTransWrong;
        this.rvClose = rvClose;
        this.spaceHolder = spaceHolder;
        this.transIv = transIv;
        this.tvOldUse = tvOldUse;
        this.tvPhonetic = tvPhonetic;
        this.tvSearchWord = tvSearchWord;
        this.tvSearchWordNow = tvSearchWordNow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTransBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so inflation has no parent from which to
        // build the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTransBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false at inflation so the returned view is the layout root;
        // attaching is done manually with addView, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_trans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTransBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // The id variable is overwritten before each lookup, so a break leaves it on the child
        // that failed; lookups run in the order below.
        missingId: {
            id = ResourceIds.contentBgView;
            View contentBgView = ViewBindings.findChildViewById(rootView, id);
            if (contentBgView == null) {
                break missingId;
            }

            id = ResourceIds.ll_has_trans;
            LinearLayout llHasTrans = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llHasTrans == null) {
                break missingId;
            }

            id = ResourceIds.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The lookup is scoped to rootView, so an id also used by other layouts, recycler_view
            // for example, resolves within this dialog's tree.
            id = ResourceIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.rlSearchInBible;
            RelativeLayout rlSearchInBible = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSearchInBible == null) {
                break missingId;
            }

            id = ResourceIds.rl_trans_wrong;
            RelativeLayout rlTransWrong = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTransWrong == null) {
                break missingId;
            }

            id = ResourceIds.rv_close;
            RelativeLayout rvClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rvClose == null) {
                break missingId;
            }

            id = ResourceIds.spaceHolder;
            Space spaceHolder = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceHolder == null) {
                break missingId;
            }

            id = ResourceIds.transIv;
            ImageView transIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (transIv == null) {
                break missingId;
            }

            id = ResourceIds.tv_old_use;
            TextView tvOldUse = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOldUse == null) {
                break missingId;
            }

            id = ResourceIds.tv_phonetic;
            TextView tvPhonetic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhonetic == null) {
                break missingId;
            }

            id = ResourceIds.tv_search_word;
            TextView tvSearchWord = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearchWord == null) {
                break missingId;
            }

            id = ResourceIds.tvSearchWordNow;
            TextView tvSearchWordNow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearchWordNow == null) {
                break missingId;
            }

            // All fourteen references are non-null at this point; the root cast throws
            // ClassCastException if the layout's top element is not a RelativeLayout.
            return new DialogTransBinding((RelativeLayout) rootView, contentBgView, llHasTrans,
                    progressBar, recyclerView, rlSearchInBible, rlTransWrong, rvClose, spaceHolder,
                    transIv, tvOldUse, tvPhonetic, tvSearchWord, tvSearchWordNow);
        }
        // Example: if tv_phonetic is absent, the ten earlier lookups have succeeded, id holds
        // ResourceIds.tv_phonetic, and the exception message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_trans layout, a RelativeLayout root with thirteen required children, to final
 * fields that callers use directly. inflate builds the layout, optionally adds it to a parent, and
 * passes the root to bind. bind resolves the children one by one and returns a binding only if
 * each lookup succeeds. The first child it cannot find ends the lookup and produces an exception
 * carrying that child's resource name.
 */
package yuku.alkitab.debug.databinding;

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

import kjv.bible.kingjamesbible.R;

public final class DialogTransBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever root it receives to RelativeLayout, so the layout's
   * outermost view must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Private, so an instance exists only when bind has found every view and none of the fields is
   * null.
   */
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
    // Inflates into no container, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root and not the parent. The parent
    // still supplies layout params, and adding is done by hand below.
    View root = inflater.inflate(R.layout.dialog_trans, parent, false);
    // A true flag with a null parent fails here, so callers that attach must supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in this sequence, and id keeps the last one tried. If both rv_close
      // and tv_phonetic are absent, the block breaks at rv_close and that is the only name in the
      // error.
      id = R.id.contentBgView;
      View contentBgView = rootView.findViewById(id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.ll_has_trans;
      LinearLayout llHasTrans = (LinearLayout) rootView.findViewById(id);
      if (llHasTrans == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The cast runs before the null test, so a view with this id of a class other than
      // RecyclerView throws ClassCastException rather than the missing-view message.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlSearchInBible;
      RelativeLayout rlSearchInBible = (RelativeLayout) rootView.findViewById(id);
      if (rlSearchInBible == null) {
        break missingId;
      }

      id = R.id.rl_trans_wrong;
      RelativeLayout rlTransWrong = (RelativeLayout) rootView.findViewById(id);
      if (rlTransWrong == null) {
        break missingId;
      }

      id = R.id.rv_close;
      RelativeLayout rvClose = (RelativeLayout) rootView.findViewById(id);
      if (rvClose == null) {
        break missingId;
      }

      id = R.id.spaceHolder;
      Space spaceHolder = (Space) rootView.findViewById(id);
      if (spaceHolder == null) {
        break missingId;
      }

      id = R.id.transIv;
      ImageView transIv = (ImageView) rootView.findViewById(id);
      if (transIv == null) {
        break missingId;
      }

      id = R.id.tv_old_use;
      TextView tvOldUse = (TextView) rootView.findViewById(id);
      if (tvOldUse == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      TextView tvPhonetic = (TextView) rootView.findViewById(id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_search_word;
      TextView tvSearchWord = (TextView) rootView.findViewById(id);
      if (tvSearchWord == null) {
        break missingId;
      }

      id = R.id.tvSearchWordNow;
      TextView tvSearchWordNow = (TextView) rootView.findViewById(id);
      if (tvSearchWordNow == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups returned views; the root cast happens here, after the
      // children are resolved.
      return new DialogTransBinding((RelativeLayout) rootView, contentBgView, llHasTrans,
          progressBar, recyclerView, rlSearchInBible, rlTransWrong, rvClose, spaceHolder, transIv,
          tvOldUse, tvPhonetic, tvSearchWord, tvSearchWordNow);
    }
    // Only the break path gets here; the id is turned into its resource name so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

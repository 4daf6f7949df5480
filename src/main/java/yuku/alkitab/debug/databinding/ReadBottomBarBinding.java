/*
 * Holds typed references to the views of the read_bottom_bar layout, so callers can reach them
 * without repeated lookups. bind searches a given root for seventeen required ids and builds the
 * holder only when every one is found; otherwise it throws, naming the first missing id. inflate
 * adds the layout's views straight into a caller-supplied parent and then binds against that
 * parent, so the parent itself becomes the root. Every field is final and is set once in the
 * private constructor, which only bind calls.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.HorizontalListView;

import kjv.bible.kingjamesbible.R;

public final class ReadBottomBarBinding implements ViewBinding {
  /**
   * Whatever view bind was given. After inflate this is the caller's parent rather than a view
   * from the layout, so getRoot returns that parent.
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
   * bind assigns the found view to this type, so the view at rcv_HighlightColor must be a
   * HorizontalListView or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final HorizontalListView rcvHighlightColor;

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
      @NonNull ImageView copyIv, @NonNull TextView copyTv, @NonNull View llBm, @NonNull View llCopy,
      @NonNull View llNote, @NonNull View llShare, @NonNull ImageView noteIv, @NonNull TextView noteTv,
      @NonNull HorizontalListView rcvHighlightColor, @NonNull ImageView shareIv,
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
    this.rcvHighlightColor = rcvHighlightColor;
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
  public static ReadBottomBarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the break leaves the block with id still
    // set to that id, and the code after the block turns it into a readable name.
    int id;
    // Lookups run in a fixed order and the first null ends the search, so only one missing id is
    // reported even if several are absent. For example, if bookmarkIv and bookmarkTv are found but
    // close is not, id holds R.id.close when the block is left.
    missingId: {
      id = R.id.bookmarkIv;
      ImageView bookmarkIv = rootView.findViewById(id);
      if (bookmarkIv == null) {
        break missingId;
      }

      id = R.id.bookmarkTv;
      TextView bookmarkTv = rootView.findViewById(id);
      if (bookmarkTv == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentBgView;
      View contentBgView = rootView.findViewById(id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.copyIv;
      ImageView copyIv = rootView.findViewById(id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.copyTv;
      TextView copyTv = rootView.findViewById(id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.ll_bm;
      View llBm = rootView.findViewById(id);
      if (llBm == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      View llCopy = rootView.findViewById(id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_note;
      View llNote = rootView.findViewById(id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_share;
      View llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.noteIv;
      ImageView noteIv = rootView.findViewById(id);
      if (noteIv == null) {
        break missingId;
      }

      id = R.id.noteTv;
      TextView noteTv = rootView.findViewById(id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.rcv_HighlightColor;
      HorizontalListView rcvHighlightColor = rootView.findViewById(id);
      if (rcvHighlightColor == null) {
        break missingId;
      }

      id = R.id.shareIv;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ReadBottomBarBinding((View) rootView, bookmarkIv, bookmarkTv, close, contentBgView,
          copyIv, copyTv, llBm, llCopy, llNote, llShare, noteIv, noteTv, rcvHighlightColor,
          shareIv, shareTv, splitLine, topLine);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact id.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReadBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked @NonNull but is still checked, because the layout's views are added
    // directly into it and it also serves as the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null.
    // The return value is not needed, since the ids are then found by searching parent.
    inflater.inflate(R.layout.read_bottom_bar, parent);
    // findViewById searches parent's whole tree, so if parent already holds another view with one
    // of these ids, that view may be the one bound.
    return bind(parent);
  }
}

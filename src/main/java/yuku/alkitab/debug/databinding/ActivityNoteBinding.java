/*
 * Holds typed references to the child views of the note screen layout so callers need no per-view
 * lookups. The inflate methods build the tree from the layout resource and pass it to bind, and
 * bind can also be used on a tree inflated elsewhere. bind looks up twelve child views in a fixed
 * order and throws on the first one that is absent. Otherwise it returns an instance whose root is
 * the given view cast to ConstraintLayout.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityNoteBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final ImageView finishIv;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final EditText tCaption;

  @NonNull
  public final TextView tCaptionReadOnly;

  @NonNull
  public final ImageView topBarBackIv;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View topBarDividerLine;

  @NonNull
  public final Space topBarPlaceHolder;

  @NonNull
  public final TextView topBarTitleTv;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityNoteBinding(@NonNull ConstraintLayout rootView, @NonNull Group deleteGroup,
      @NonNull ImageView deleteIv, @NonNull ImageView editIv, @NonNull ImageView finishIv,
      @NonNull StatusBarView statusBarView, @NonNull EditText tCaption,
      @NonNull TextView tCaptionReadOnly, @NonNull ImageView topBarBackIv,
      @NonNull View topBarDividerLine, @NonNull Space topBarPlaceHolder,
      @NonNull TextView topBarTitleTv, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.deleteGroup = deleteGroup;
    this.deleteIv = deleteIv;
    this.editIv = editIv;
    this.finishIv = finishIv;
    this.statusBarView = statusBarView;
    this.tCaption = tCaption;
    this.tCaptionReadOnly = tCaptionReadOnly;
    this.topBarBackIv = topBarBackIv;
    this.topBarDividerLine = topBarDividerLine;
    this.topBarPlaceHolder = topBarPlaceHolder;
    this.topBarTitleTv = topBarTitleTv;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the value handed to bind is the layout's own
    // root rather than the parent. A null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves its id in id and jumps past the return to the error path; the id of a
    // later view is never reached in that case.
    missingId: {
      id = R.id.deleteGroup;
      // findViewById is generic, so assigning to a typed local casts the result. A view with the
      // right id but the wrong class throws ClassCastException here rather than taking the
      // missing-view path.
      Group deleteGroup = rootView.findViewById(id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = rootView.findViewById(id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.editIv;
      ImageView editIv = rootView.findViewById(id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.finishIv;
      ImageView finishIv = rootView.findViewById(id);
      if (finishIv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tCaption;
      EditText tCaption = rootView.findViewById(id);
      if (tCaption == null) {
        break missingId;
      }

      id = R.id.tCaptionReadOnly;
      TextView tCaptionReadOnly = rootView.findViewById(id);
      if (tCaptionReadOnly == null) {
        break missingId;
      }

      id = R.id.topBarBackIv;
      ImageView topBarBackIv = rootView.findViewById(id);
      if (topBarBackIv == null) {
        break missingId;
      }

      id = R.id.topBarDividerLine;
      View topBarDividerLine = rootView.findViewById(id);
      if (topBarDividerLine == null) {
        break missingId;
      }

      id = R.id.topBarPlaceHolder;
      Space topBarPlaceHolder = rootView.findViewById(id);
      if (topBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.topBarTitleTv;
      TextView topBarTitleTv = rootView.findViewById(id);
      if (topBarTitleTv == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed, so a root of the wrong type
      // shows up as ClassCastException, not as a missing-view error.
      return new ActivityNoteBinding((ConstraintLayout) rootView, deleteGroup, deleteIv, editIv,
          finishIv, statusBarView, tCaption, tCaptionReadOnly, topBarBackIv, topBarDividerLine,
          topBarPlaceHolder, topBarTitleTv, viewFlipper);
    }
    // For example, if editIv is absent, id holds R.id.editIv and the message ends with that
    // resource's full name in package:id/editIv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

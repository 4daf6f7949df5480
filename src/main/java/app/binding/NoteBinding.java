/*
 * Binds the note screen layout, whose root is a ConstraintLayout, to twelve typed fields. Both
 * inflate overloads inflate the layout detached, add it to a parent if asked, and pass the new
 * root to bind. bind resolves every child by id in a fixed order and builds the binding only when
 * all of them are present. A missing view ends in a NullPointerException naming its resource,
 * while a root of the wrong type fails at the cast once every lookup has succeeded.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.StatusBarView;

public final class NoteBinding implements ViewBinding {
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
  public final StatusBarView statusBar;

  @NonNull
  public final EditText captionEdit;

  @NonNull
  public final TextView captionReadOnly;

  @NonNull
  public final ImageView topBarBackIv;

  @NonNull
  public final View topBarDividerLine;

  @NonNull
  public final Space topBarPlaceHolder;

  @NonNull
  public final TextView topBarTitleTv;

  @NonNull
  public final ViewFlipper viewFlipper;

  private NoteBinding(@NonNull ConstraintLayout rootView, @NonNull Group deleteGroup,
      @NonNull ImageView deleteIv, @NonNull ImageView editIv, @NonNull ImageView finishIv,
      @NonNull StatusBarView statusBar, @NonNull EditText captionEdit,
      @NonNull TextView captionReadOnly, @NonNull ImageView topBarBackIv,
      @NonNull View topBarDividerLine, @NonNull Space topBarPlaceHolder,
      @NonNull TextView topBarTitleTv, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.deleteGroup = deleteGroup;
    this.deleteIv = deleteIv;
    this.editIv = editIv;
    this.finishIv = finishIv;
    this.statusBar = statusBar;
    this.captionEdit = captionEdit;
    this.captionReadOnly = captionReadOnly;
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
  public static NoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. A parent that is given still shapes the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(app.resources.LayoutIds.activity_note, parent, false);
    // With attachToParent true and a null parent, the call to parent.addView throws, so callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.resources.ResourceIds.deleteGroup;
      Group deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.editIv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.finishIv;
      ImageView finishIv = ViewBindings.findChildViewById(rootView, id);
      if (finishIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.statusBarView;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.tCaption;
      EditText captionEdit = ViewBindings.findChildViewById(rootView, id);
      if (captionEdit == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.tCaptionReadOnly;
      TextView captionReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (captionReadOnly == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.topBarBackIv;
      ImageView topBarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackIv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.topBarDividerLine;
      View topBarDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarDividerLine == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.topBarPlaceHolder;
      Space topBarPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (topBarPlaceHolder == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.topBarTitleTv;
      TextView topBarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitleTv == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed. A root of another type yields a
      // ClassCastException rather than the missing-id message.
      return new NoteBinding((ConstraintLayout) rootView, deleteGroup, deleteIv, editIv, finishIv,
          statusBar, captionEdit, captionReadOnly, topBarBackIv, topBarDividerLine,
          topBarPlaceHolder, topBarTitleTv, viewFlipper);
    }
    // getResourceName gives the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

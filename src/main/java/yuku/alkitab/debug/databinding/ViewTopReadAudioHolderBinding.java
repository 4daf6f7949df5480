/*
 * Binds a layout rooted at a RelativeLayout with two nested RelativeLayout groups and three text
 * views. The inflate overloads create the root without attaching it, optionally add it to a
 * parent, and pass it to bind. bind looks up each child ID in order and, if all are present,
 * stores them with the root cast to RelativeLayout. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewTopReadAudioHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView deleteInBulk;

  @NonNull
  public final RelativeLayout notSelectedView;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final RelativeLayout selectedView;

  private ViewTopReadAudioHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView deleteInBulk,
      @NonNull RelativeLayout notSelectedView, @NonNull TextView selectAll,
      @NonNull RelativeLayout selectedView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.deleteInBulk = deleteInBulk;
    this.notSelectedView = notSelectedView;
    this.selectAll = selectAll;
    this.selectedView = selectedView;
  }

  /**
   * The return type is narrowed to RelativeLayout, which the cast in bind makes hold.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopReadAudioHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopReadAudioHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout parameters; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.view_top_read_audio_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopReadAudioHolderBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so a failed lookup can report it after the block.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.deleteInBulk;
      TextView deleteInBulk = rootView.findViewById(id);
      if (deleteInBulk == null) {
        break missingId;
      }

      id = R.id.notSelectedView;
      RelativeLayout notSelectedView = rootView.findViewById(id);
      if (notSelectedView == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.selectedView;
      RelativeLayout selectedView = rootView.findViewById(id);
      if (selectedView == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-ID error.
      return new ViewTopReadAudioHolderBinding((RelativeLayout) rootView, cancelTv, deleteInBulk,
          notSelectedView, selectAll, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

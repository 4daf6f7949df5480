/*
 * Binds the five required views of a top bar layout, among them a StatusBarView and a Space
 * placeholder. inflate attaches the layout's views straight into the given parent and then binds
 * that parent, so the parent becomes the root. bind checks the IDs in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ViewTopBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ImageView topBarBackIv;

  @NonNull
  public final View topBarDividerLine;

  /**
   * A Space draws nothing and only takes up room, but bind still requires it.
   */
  @NonNull
  public final Space topBarPlaceHolder;

  @NonNull
  public final TextView topBarTitleTv;

  private ViewTopBarBinding(@NonNull View rootView, @NonNull StatusBarView statusBar,
      @NonNull ImageView topBarBackIv, @NonNull View topBarDividerLine,
      @NonNull Space topBarPlaceHolder, @NonNull TextView topBarTitleTv) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.topBarBackIv = topBarBackIv;
    this.topBarDividerLine = topBarDividerLine;
    this.topBarPlaceHolder = topBarPlaceHolder;
    this.topBarTitleTv = topBarTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because parent is both the attach target and the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_top_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTopBarBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the failure path after the block can report it by
    // name.
    int id;
    missingId: {
      id = R.id.statusBar;
      // The StatusBarView type must match the class used in the layout; otherwise the generic
      // findViewById result fails its cast here.
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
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

      return new ViewTopBarBinding(rootView, statusBar, topBarBackIv, topBarDividerLine,
          topBarPlaceHolder, topBarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

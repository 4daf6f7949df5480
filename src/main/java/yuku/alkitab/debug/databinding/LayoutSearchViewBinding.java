/*
 * Binds four views of the search layout, two ImageViews, an EditText and a plain View, onto final
 * fields. The layout is inflated into a given parent, which then serves as the root. bind looks
 * the views up in a fixed order under that root and throws with the resource name of the first
 * missing id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

@SuppressWarnings("all")
public final class LayoutSearchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View searchBgView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  private LayoutSearchViewBinding(@NonNull View rootView, @NonNull ImageView closeIv,
      @NonNull View searchBgView, @NonNull EditText searchEt, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.searchBgView = searchBgView;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views are always attached to parent, and the returned binding's getRoot is parent itself.
   */
  @NonNull
  public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSearchViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.searchBgView;
      View searchBgView = rootView.findViewById(id);
      if (searchBgView == null) {
        break missingId;
      }

      id = R.id.searchEt;
      // The assignment casts to EditText, so a view with this id of another class throws
      // ClassCastException rather than being reported as missing.
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      // Reached only when closeIv, searchBgView, searchEt and searchIv were all found.
      return new LayoutSearchViewBinding(rootView, closeIv, searchBgView, searchEt, searchIv);
    }
    // For example, if only searchIv is absent, the first three checks pass, id holds
    // R.id.searchIv, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the font selection layout after it has been inflated into a caller's parent. inflate
 * attaches the layout's content to parent and then binds parent, so the root held here is the
 * parent the caller passed in. bind resolves seven children, from the background and header views
 * to the RecyclerView and the title TextView, and stops at the first id not found. Because the
 * root is kept as a plain View, bind accepts any container that holds these ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class SelectFontViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentBgView;

  /**
   * A Space draws nothing, so this field is of use for its size and placement, not for any
   * content.
   */
  @NonNull
  public final Space headArea;

  @NonNull
  public final View headLineView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvSelectFont;

  /**
   * Private, reached only from bind once all seven lookups have succeeded, so no field is null.
   */
  private SelectFontViewBinding(@NonNull View rootView, @NonNull View contentBgView,
      @NonNull Space headArea, @NonNull View headLineView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull View topLine, @NonNull TextView tvSelectFont) {
    this.rootView = rootView;
    this.contentBgView = contentBgView;
    this.headArea = headArea;
    this.headLineView = headLineView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.topLine = topLine;
    this.tvSelectFont = tvSelectFont;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFontViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message parent, since the annotation alone does
    // not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag attaches by default, which is why the
    // method binds parent and not a separate root.
    inflater.inflate(LayoutIds.view_select_font, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectFontViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; a break leaves it at the first missing id, which the
    // code after the block reports.
    missingId: {
      id = ResourceIds.contentBgView;
      View contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }

      id = ResourceIds.headArea;
      Space headArea = ViewBindings.findChildViewById(rootView, id);
      if (headArea == null) {
        break missingId;
      }

      id = ResourceIds.headLineView;
      View headLineView = ViewBindings.findChildViewById(rootView, id);
      if (headLineView == null) {
        break missingId;
      }

      id = ResourceIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = ResourceIds.tvSelectFont;
      TextView tvSelectFont = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFont == null) {
        break missingId;
      }

      return new SelectFontViewBinding(rootView, contentBgView, headArea, headLineView, ivBack,
          recyclerView, topLine, tvSelectFont);
    }
    // getResourceName gives the id in package:type/name form, and the message is the fixed prefix
    // followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a font-selection layout, so callers reach them without
 * repeated lookups. inflate adds the layout's views directly under a caller-supplied parent and
 * then hands that parent to bind. bind searches the parent for seven required IDs and builds an
 * instance only when every one is present, so the parent becomes the root that getRoot returns. A
 * missing view stops the search at the first absent ID and raises a NullPointerException naming
 * that resource.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ViewSelectFontBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentBgView;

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
   * Private, so instances come only from bind, which passes non-null values for every argument.
   */
  private ViewSelectFontBinding(@NonNull View rootView, @NonNull View contentBgView,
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
  public static ViewSelectFontBinding bind(@NonNull View rootView) {
    // Each step stores the ID in id before the lookup, so when a lookup fails and the block is
    // left, id still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.contentBgView;
      View contentBgView = rootView.findViewById(id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.headArea;
      Space headArea = rootView.findViewById(id);
      if (headArea == null) {
        break missingId;
      }

      id = R.id.headLineView;
      View headLineView = rootView.findViewById(id);
      if (headLineView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvSelectFont;
      TextView tvSelectFont = rootView.findViewById(id);
      if (tvSelectFont == null) {
        break missingId;
      }

      return new ViewSelectFontBinding(rootView, contentBgView, headArea, headLineView, ivBack,
          recyclerView, topLine, tvSelectFont);
    }
    // Turns the numeric ID into its full resource name for the message; lookups run in declaration
    // order, so when several views are missing only the first one checked is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSelectFontBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent itself, which is why the return value is ignored and parent is bound instead.
    inflater.inflate(R.layout.view_select_font, parent);
    return bind(parent);
  }
}

/*
 * Wraps the item_fav_verse layout, a LinearLayout holding a plain TextView for content and a
 * CustomFontTextView for the reference. The inflate overloads build the layout and call bind,
 * which finds the two children in order. A missing child makes bind throw a NullPointerException
 * that names the ID.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.CustomFontTextView;

import kjv.bible.kingjamesbible.R;

public final class ItemFavVerseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final CustomFontTextView tvReference;

  private ItemFavVerseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull CustomFontTextView tvReference) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvReference = tvReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavVerseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavVerseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fav_verse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavVerseBinding bind(@NonNull View rootView) {
    // Assigned before each findViewById so that a break reports the view that failed.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reference;
      // findViewById is generic, so this assignment casts the result; a view with this ID of
      // another class throws ClassCastException rather than taking the missing-ID path.
      CustomFontTextView tvReference = rootView.findViewById(id);
      if (tvReference == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the LinearLayout cast on the root is the last
      // check.
      return new ItemFavVerseBinding((LinearLayout) rootView, tvContent, tvReference);
    }
    // If tv_content is missing, bind stops before tv_reference is tried, and the message ends in
    // :id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_material layout: a FrameLayout, an ImageView, a
 * RoundMessageView and a TextView. Here inflate adds the layout's content directly to the given
 * parent and then binds the parent itself, so getRoot returns that parent. bind fails with
 * NullPointerException naming the first id it cannot find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.bottombar.internal.RoundMessageView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ItemMaterialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout commonFl;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundMessageView messages;

  @NonNull
  public final TextView smallLabel;

  private ItemMaterialBinding(@NonNull View rootView, @NonNull FrameLayout commonFl,
      @NonNull ImageView icon, @NonNull RoundMessageView messages, @NonNull TextView smallLabel) {
    this.rootView = rootView;
    this.commonFl = commonFl;
    this.icon = icon;
    this.messages = messages;
    this.smallLabel = smallLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to the non-null parent, which is why there is
    // no attachToParent flag.
    inflater.inflate(R.layout.item_material, parent);
    // findViewById searches the parent's whole tree. If the parent already holds views with these
    // ids, whichever one is found first is bound.
    return bind(parent);
  }

  @NonNull
  public static ItemMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonFl;
      FrameLayout commonFl = (FrameLayout) rootView.findViewById(id);
      if (commonFl == null) {
        break missingId;
      }

      // This id comes from net.aihelp.R, while the others come from the app's R; the view in the
      // layout must carry that exact id value.
      id = net.aihelp.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.messages;
      RoundMessageView messages = (RoundMessageView) rootView.findViewById(id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.smallLabel;
      TextView smallLabel = (TextView) rootView.findViewById(id);
      if (smallLabel == null) {
        break missingId;
      }

      return new ItemMaterialBinding(rootView, commonFl, icon, messages, smallLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_normal layout's ImageView, RoundMessageView and TextView. inflate
 * adds the layout's content to the given non-null parent and binds the parent itself, so getRoot
 * returns the parent and lookups search its whole tree. bind throws NullPointerException naming
 * the first id it cannot find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.bottombar.internal.RoundMessageView;

import java.util.Objects;

import net.aihelp.R;

public final class ItemNormalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundMessageView messages;

  @NonNull
  public final TextView title;

  private ItemNormalBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull RoundMessageView messages, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.messages = messages;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // In this class R names net.aihelp.R. The layout and the messages id are therefore written
    // with the app's full package, while icon and title use the imported class.
    inflater.inflate(kjv.bible.kingjamesbible.R.layout.item_normal, parent);
    // If the parent already holds other views with these ids, findViewById binds whichever one it
    // reaches first.
    return bind(parent);
  }

  @NonNull
  public static ItemNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = kjv.bible.kingjamesbible.R.id.messages;
      RoundMessageView messages = (RoundMessageView) rootView.findViewById(id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemNormalBinding(rootView, icon, messages, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

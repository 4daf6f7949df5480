/*
 * Binds the views of the layout_ongoing_notification_48 resource to typed fields, so callers reach
 * the root LinearLayout and its four item rows directly. Both inflate overloads end in bind, which
 * looks up the required children in a fixed order and builds the binding only when all exist;
 * otherwise it throws, naming the first missing id.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class LayoutOngoingNotification48Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bibleItem;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final LinearLayout prayItem;

  @NonNull
  public final LinearLayout quizItem;

  @NonNull
  public final LinearLayout searchItem;

  private LayoutOngoingNotification48Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bibleItem, @NonNull LinearLayout parent,
      @NonNull LinearLayout prayItem, @NonNull LinearLayout quizItem,
      @NonNull LinearLayout searchItem) {
    this.rootView = rootView;
    this.bibleItem = bibleItem;
    this.parent = parent;
    this.prayItem = prayItem;
    this.quizItem = quizItem;
    this.searchItem = searchItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOngoingNotification48Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOngoingNotification48Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout parameters. Attaching
    // happens separately below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_ongoing_notification_48, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOngoingNotification48Binding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so on a break it still holds the id that was not
    // found. For example, a layout lacking pray_item reaches the throw with id equal to
    // R.id.pray_item.
    missingId: {
      id = R.id.bible_item;
      LinearLayout bibleItem = rootView.findViewById(id);
      if (bibleItem == null) {
        break missingId;
      }

      // The root itself serves as parent, with no lookup, so bind requires the passed view to be a
      // LinearLayout or this cast throws ClassCastException.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.pray_item;
      LinearLayout prayItem = rootView.findViewById(id);
      if (prayItem == null) {
        break missingId;
      }

      id = R.id.quiz_item;
      LinearLayout quizItem = rootView.findViewById(id);
      if (quizItem == null) {
        break missingId;
      }

      id = R.id.search_item;
      LinearLayout searchItem = rootView.findViewById(id);
      if (searchItem == null) {
        break missingId;
      }

      return new LayoutOngoingNotification48Binding((LinearLayout) rootView, bibleItem, parent,
          prayItem, quizItem, searchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

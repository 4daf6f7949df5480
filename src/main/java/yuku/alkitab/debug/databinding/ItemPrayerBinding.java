/*
 * Holds direct references to the views of the item_prayer layout: a RelativeLayout root with a
 * date TextView, a finish ImageView and a plain View used for selection. Either inflate overload
 * builds the view tree and hands it to bind, which looks each child up once by id and passes them
 * to the private constructor. Callers then read the public fields instead of searching the tree
 * again.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ItemPrayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateNumberTv;

  @NonNull
  public final ImageView finishIv;

  @NonNull
  public final View selectView;

  private ItemPrayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateNumberTv,
      @NonNull ImageView finishIv, @NonNull View selectView) {
    this.rootView = rootView;
    this.dateNumberTv = dateNumberTv;
    this.finishIv = finishIv;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, but the parent still supplies its
    // layout parameters. The root is added by hand only when attachToParent is true, so true with
    // a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_prayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dateNumberTv;
      TextView dateNumberTv = (TextView) rootView.findViewById(id);
      if (dateNumberTv == null) {
        break missingId;
      }

      id = R.id.finishIv;
      ImageView finishIv = (ImageView) rootView.findViewById(id);
      if (finishIv == null) {
        break missingId;
      }

      id = R.id.selectView;
      View selectView = rootView.findViewById(id);
      if (selectView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a RelativeLayout, even
      // after every child was found.
      return new ItemPrayerBinding((RelativeLayout) rootView, dateNumberTv, finishIv, selectView);
    }
    // For example, if dateNumberTv and finishIv are found but selectView is not, id still holds
    // R.id.selectView here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

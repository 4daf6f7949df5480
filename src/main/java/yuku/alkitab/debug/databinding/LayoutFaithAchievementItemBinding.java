/*
 * Holds typed references to the five views of layout_faith_achievement_item: a background view and
 * text for the badger count, a Group over them, an image and a title. inflate attaches the
 * layout's views to a caller-supplied parent and then binds that parent. bind checks each ID in
 * turn and throws on the first one that is absent. The resulting binding only exposes the views
 * and never changes them.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class LayoutFaithAchievementItemBinding implements ViewBinding {

  /**
   * For bindings made through inflate, this is the parent that received the layout's views.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View badgerCountBgView;

  @NonNull
  public final TextView badgerCountTv;

  /**
   * A constraint Group. Setting its visibility shows or hides the widgets it references together.
   */
  @NonNull
  public final Group badgerGroup;

  @NonNull
  public final ImageView faithAchievementIv;

  @NonNull
  public final TextView faithAchievementTitleTv;

  private LayoutFaithAchievementItemBinding(@NonNull View rootView,
      @NonNull View badgerCountBgView, @NonNull TextView badgerCountTv,
      @NonNull Group badgerGroup, @NonNull ImageView faithAchievementIv,
      @NonNull TextView faithAchievementTitleTv) {
    this.rootView = rootView;
    this.badgerCountBgView = badgerCountBgView;
    this.badgerCountTv = badgerCountTv;
    this.badgerGroup = badgerGroup;
    this.faithAchievementIv = faithAchievementIv;
    this.faithAchievementTitleTv = faithAchievementTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * If badgerGroup is absent, id last held R.id.badgerGroup, so the exception names it, and
   * faithAchievementIv and faithAchievementTitleTv are never searched. Each assignment from
   * findViewById also casts the result, so a view of the wrong class under one of these IDs raises
   * ClassCastException.
   */
  @NonNull
  public static LayoutFaithAchievementItemBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.badgerCountBgView;
      View badgerCountBgView = rootView.findViewById(id);
      if (badgerCountBgView == null) {
        break missingId;
      }

      id = R.id.badgerCountTv;
      TextView badgerCountTv = rootView.findViewById(id);
      if (badgerCountTv == null) {
        break missingId;
      }

      id = R.id.badgerGroup;
      Group badgerGroup = rootView.findViewById(id);
      if (badgerGroup == null) {
        break missingId;
      }

      id = R.id.faithAchievementIv;
      ImageView faithAchievementIv = rootView.findViewById(id);
      if (faithAchievementIv == null) {
        break missingId;
      }

      id = R.id.faithAchievementTitleTv;
      TextView faithAchievementTitleTv = rootView.findViewById(id);
      if (faithAchievementTitleTv == null) {
        break missingId;
      }

      return new LayoutFaithAchievementItemBinding(rootView, badgerCountBgView, badgerCountTv,
          badgerGroup, faithAchievementIv, faithAchievementTitleTv);
    }
    // Reached only through a break, with id set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent becomes the binding's root, because the views are inflated into it and bind receives
   * parent rather than a new view.
   */
  @NonNull
  public static LayoutFaithAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_faith_achievement_item, parent);
    return bind(parent);
  }
}

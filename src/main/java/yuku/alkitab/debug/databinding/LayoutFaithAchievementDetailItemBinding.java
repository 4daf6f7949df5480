/*
 * Holds typed references to the five views of layout_faith_achievement_detail_item: a date text,
 * an image, a progress bar, a progress text and a constraint Group. inflate adds the layout's
 * views into a parent the caller supplies and passes that parent to bind. bind looks up the IDs in
 * a fixed order and either builds the binding or throws, naming the first ID it could not find.
 * Every field is final, so a binding never changes after it is built.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class LayoutFaithAchievementDetailItemBinding implements ViewBinding {

  /**
   * The view that bind searched. For a binding made through inflate this is the caller's parent,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView faithAchievementDateTv;

  @NonNull
  public final ImageView faithAchievementDetailIv;

  @NonNull
  public final ProgressBar faithAchievementPb;

  @NonNull
  public final TextView faithAchievementProgressTv;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to the widgets it references in the
   * layout.
   */
  @NonNull
  public final Group progressGroup;

  private LayoutFaithAchievementDetailItemBinding(@NonNull View rootView,
      @NonNull TextView faithAchievementDateTv, @NonNull ImageView faithAchievementDetailIv,
      @NonNull ProgressBar faithAchievementPb, @NonNull TextView faithAchievementProgressTv,
      @NonNull Group progressGroup) {
    this.rootView = rootView;
    this.faithAchievementDateTv = faithAchievementDateTv;
    this.faithAchievementDetailIv = faithAchievementDetailIv;
    this.faithAchievementPb = faithAchievementPb;
    this.faithAchievementProgressTv = faithAchievementProgressTv;
    this.progressGroup = progressGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each findViewById searches rootView and all its descendants, so the views may sit at any
   * depth. The first null stops the chain: if faithAchievementPb is absent, id last held
   * R.id.faithAchievementPb, so the message names that resource, and the progress text and group
   * are never looked up.
   */
  @NonNull
  public static LayoutFaithAchievementDetailItemBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found, for the error message.
    int id;
    // The normal path returns from inside this labelled block. Breaking out of it is the only way
    // to reach the throw.
    missingId: {
      id = R.id.faithAchievementDateTv;
      TextView faithAchievementDateTv = rootView.findViewById(id);
      if (faithAchievementDateTv == null) {
        break missingId;
      }

      id = R.id.faithAchievementDetailIv;
      ImageView faithAchievementDetailIv = rootView.findViewById(id);
      if (faithAchievementDetailIv == null) {
        break missingId;
      }

      id = R.id.faithAchievementPb;
      ProgressBar faithAchievementPb = rootView.findViewById(id);
      if (faithAchievementPb == null) {
        break missingId;
      }

      id = R.id.faithAchievementProgressTv;
      TextView faithAchievementProgressTv = rootView.findViewById(id);
      if (faithAchievementProgressTv == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = rootView.findViewById(id);
      if (progressGroup == null) {
        break missingId;
      }

      return new LayoutFaithAchievementDetailItemBinding(rootView, faithAchievementDateTv,
          faithAchievementDetailIv, faithAchievementPb, faithAchievementProgressTv, progressGroup);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated into parent and attached to it. bind then searches parent itself, so
   * another view in parent that has one of these IDs could be found in place of the new one.
   */
  @NonNull
  public static LayoutFaithAchievementDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the name "parent" in the message, because this variant has nowhere to put
    // the views without a parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_faith_achievement_detail_item, parent);
    return bind(parent);
  }
}

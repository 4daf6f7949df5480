/*
 * Holds typed references to the fifteen views of the activity_daily_verse_configuration layout,
 * which hold buttons, checkboxes, seek bars and labels. Callers can inflate the layout through
 * either inflate overload, or call bind on a view tree that already exists; both routes finish in
 * bind. Bind looks up every required child in declaration order and builds an instance only if all
 * are present. If any lookup fails it throws instead of returning a partly filled object.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class ActivityDailyVerseConfigurationBinding implements ViewBinding {
  /**
   * Returned from getRoot as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CheckBox cDarkText;

  @NonNull
  public final CheckBox cTransparentBackground;

  /**
   * Declared as plain View, so the matching lookup in bind needs no cast and accepts any view type
   * with that id.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout operateLayout;

  @NonNull
  public final LinearLayout panelTransparent;

  @NonNull
  public final SeekBar sbTextSize;

  @NonNull
  public final SeekBar sbTransparent;

  @NonNull
  public final TextView tTextSize;

  @NonNull
  public final TextView tTransparent;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView versionLongNameTv;

  private ActivityDailyVerseConfigurationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bCancel, @NonNull Button bOk, @NonNull ImageView backIv,
      @NonNull CheckBox cDarkText, @NonNull CheckBox cTransparentBackground,
      @NonNull View lineView, @NonNull LinearLayout operateLayout,
      @NonNull LinearLayout panelTransparent, @NonNull SeekBar sbTextSize,
      @NonNull SeekBar sbTransparent, @NonNull TextView tTextSize, @NonNull TextView tTransparent,
      @NonNull LinearLayout titleLayout, @NonNull TextView versionLongNameTv) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
    this.backIv = backIv;
    this.cDarkText = cDarkText;
    this.cTransparentBackground = cTransparentBackground;
    this.lineView = lineView;
    this.operateLayout = operateLayout;
    this.panelTransparent = panelTransparent;
    this.sbTextSize = sbTextSize;
    this.sbTransparent = sbTransparent;
    this.tTextSize = tTextSize;
    this.tTransparent = tTransparent;
    this.titleLayout = titleLayout;
    this.versionLongNameTv = versionLongNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyVerseConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the new root is returned detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyVerseConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, whatever the caller asked for; attaching is done
    // separately afterwards.
    View root = inflater.inflate(R.layout.activity_daily_verse_configuration, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyVerseConfigurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The fifteen lookups run in field order and stop at the first null, so only the earliest
    // missing view is reported even if several are absent.
    missingId: {
      id = R.id.bCancel;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      Button bCancel = (Button) rootView.findViewById(id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.bOk;
      Button bOk = (Button) rootView.findViewById(id);
      if (bOk == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = (ImageView) rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cDarkText;
      CheckBox cDarkText = (CheckBox) rootView.findViewById(id);
      if (cDarkText == null) {
        break missingId;
      }

      id = R.id.cTransparentBackground;
      CheckBox cTransparentBackground = (CheckBox) rootView.findViewById(id);
      if (cTransparentBackground == null) {
        break missingId;
      }

      id = R.id.lineView;
      // No cast here, so a wrong view type under this id cannot fail, unlike the typed lookups
      // around it, which throw ClassCastException on a type mismatch.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.operateLayout;
      LinearLayout operateLayout = (LinearLayout) rootView.findViewById(id);
      if (operateLayout == null) {
        break missingId;
      }

      id = R.id.panelTransparent;
      LinearLayout panelTransparent = (LinearLayout) rootView.findViewById(id);
      if (panelTransparent == null) {
        break missingId;
      }

      id = R.id.sbTextSize;
      SeekBar sbTextSize = (SeekBar) rootView.findViewById(id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.sbTransparent;
      SeekBar sbTransparent = (SeekBar) rootView.findViewById(id);
      if (sbTransparent == null) {
        break missingId;
      }

      id = R.id.tTextSize;
      TextView tTextSize = (TextView) rootView.findViewById(id);
      if (tTextSize == null) {
        break missingId;
      }

      id = R.id.tTransparent;
      TextView tTransparent = (TextView) rootView.findViewById(id);
      if (tTransparent == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.versionLongNameTv;
      TextView versionLongNameTv = (TextView) rootView.findViewById(id);
      if (versionLongNameTv == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the bound tree's top view is not a
      // RelativeLayout.
      return new ActivityDailyVerseConfigurationBinding((RelativeLayout) rootView, bCancel, bOk,
          backIv, cDarkText, cTransparentBackground, lineView, operateLayout, panelTransparent,
          sbTextSize, sbTransparent, tTextSize, tTransparent, titleLayout, versionLongNameTv);
    }
    // Reached only by a break, so id is set to the first id whose lookup returned null;
    // getResourceName gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the daily verse configuration layout into one object holding typed, non-null references to
 * its children: the cancel and ok buttons, the back icon, two check boxes, two seek bars with
 * their value labels, and several layout containers. Both inflate overloads create the view tree
 * and pass its root to bind. bind resolves every child by id and then calls the private
 * constructor. The object keeps only the references found at bind time, so it stays valid for as
 * long as that view tree is in use.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class DailyVerseConfigurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bOk;

  /**
   * Filled from the backIv id. Several fields here are named differently from their ids (for
   * example cTransparent uses cTransparentBackground and versionName uses versionLongNameTv), so
   * when renaming, search by the id used in bind.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CheckBox cDarkText;

  @NonNull
  public final CheckBox cTransparent;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llOperationEntrance;

  @NonNull
  public final LinearLayout llTransparent;

  @NonNull
  public final SeekBar sbTextSize;

  @NonNull
  public final SeekBar sbTransparent;

  @NonNull
  public final TextView tTextSizeCurrent;

  @NonNull
  public final TextView tTransparentCurrent;

  @NonNull
  public final LinearLayout titlelayout;

  @NonNull
  public final TextView versionName;

  /**
   * Private so that instances come only from bind, which has already found every argument. The
   * constructor just stores the references and checks nothing.
   */
  private DailyVerseConfigurationBinding(@NonNull RelativeLayout rootView, @NonNull Button bCancel,
      @NonNull Button bOk, @NonNull ImageView ivBack, @NonNull CheckBox cDarkText,
      @NonNull CheckBox cTransparent, @NonNull View line, @NonNull LinearLayout llOperationEntrance,
      @NonNull LinearLayout llTransparent, @NonNull SeekBar sbTextSize,
      @NonNull SeekBar sbTransparent, @NonNull TextView tTextSizeCurrent,
      @NonNull TextView tTransparentCurrent, @NonNull LinearLayout titlelayout,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bOk = bOk;
    this.ivBack = ivBack;
    this.cDarkText = cDarkText;
    this.cTransparent = cTransparent;
    this.line = line;
    this.llOperationEntrance = llOperationEntrance;
    this.llTransparent = llTransparent;
    this.sbTextSize = sbTextSize;
    this.sbTransparent = sbTransparent;
    this.tTextSizeCurrent = tTextSizeCurrent;
    this.tTransparentCurrent = tTransparentCurrent;
    this.titlelayout = titlelayout;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyVerseConfigurationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A break from any failed lookup jumps past the return to the error path. id always holds the
    // id of the lookup that just ran, so the message names the first missing view. For example, if
    // bOk is absent, id equals ResourceIds.bOk at the break, and later children are never
    // searched.
    missingId: {
      id = ResourceIds.bCancel;
      Button bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = ResourceIds.bOk;
      Button bOk = ViewBindings.findChildViewById(rootView, id);
      if (bOk == null) {
        break missingId;
      }

      id = ResourceIds.backIv;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.cDarkText;
      CheckBox cDarkText = ViewBindings.findChildViewById(rootView, id);
      if (cDarkText == null) {
        break missingId;
      }

      id = ResourceIds.cTransparentBackground;
      CheckBox cTransparent = ViewBindings.findChildViewById(rootView, id);
      if (cTransparent == null) {
        break missingId;
      }

      id = ResourceIds.lineView;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ResourceIds.operateLayout;
      LinearLayout llOperationEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llOperationEntrance == null) {
        break missingId;
      }

      id = ResourceIds.panelTransparent;
      LinearLayout llTransparent = ViewBindings.findChildViewById(rootView, id);
      if (llTransparent == null) {
        break missingId;
      }

      id = ResourceIds.sbTextSize;
      SeekBar sbTextSize = ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = ResourceIds.sbTransparent;
      SeekBar sbTransparent = ViewBindings.findChildViewById(rootView, id);
      if (sbTransparent == null) {
        break missingId;
      }

      id = ResourceIds.tTextSize;
      TextView tTextSizeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tTextSizeCurrent == null) {
        break missingId;
      }

      id = ResourceIds.tTransparent;
      TextView tTransparentCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tTransparentCurrent == null) {
        break missingId;
      }

      id = ResourceIds.titleLayout;
      LinearLayout titlelayout = ViewBindings.findChildViewById(rootView, id);
      if (titlelayout == null) {
        break missingId;
      }

      id = ResourceIds.versionLongNameTv;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast assumes the root is a
      // RelativeLayout and throws ClassCastException otherwise, after the children have already
      // been found.
      return new DailyVerseConfigurationBinding((RelativeLayout) rootView, bCancel, bOk, ivBack,
          cDarkText, cTransparent, line, llOperationEntrance, llTransparent, sbTextSize,
          sbTransparent, tTextSizeCurrent, tTransparentCurrent, titlelayout, versionName);
    }
    // getResourceName turns the numeric id into its full resource name, so the error message shows
    // a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DailyVerseConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere. The caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyVerseConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // deferred with false and done below by addView, so the inflater returns the layout root
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.activity_daily_verse_configuration, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

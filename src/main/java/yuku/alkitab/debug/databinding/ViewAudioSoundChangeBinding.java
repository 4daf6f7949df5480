/*
 * Holds typed references to the nine views of the view_audio_sound_change layout, so callers reach
 * them without repeated lookups. inflate adds the layout's views directly into a caller-supplied
 * parent, then passes that parent to bind. bind looks up each required id in a fixed order and
 * either builds the binding or throws for the first id it cannot find. Every field is final and
 * set once in the private constructor, so no instance exists with a view missing.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selravel.velberia.view.widget.SelectItemView;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewAudioSoundChangeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentBgView;

  @NonNull
  public final SelectItemView femaleVoiceSiv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SelectItemView maleVoiceSiv;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final View topLine;

  /**
   * Private, so bind is the only way in, and it calls this only after all eight lookups have
   * returned non-null views.
   */
  private ViewAudioSoundChangeBinding(@NonNull View rootView, @NonNull View contentBgView,
      @NonNull SelectItemView femaleVoiceSiv, @NonNull ImageView ivBack,
      @NonNull SelectItemView maleVoiceSiv, @NonNull View splitLine, @NonNull TextView title,
      @NonNull Space titleSpace, @NonNull View topLine) {
    this.rootView = rootView;
    this.contentBgView = contentBgView;
    this.femaleVoiceSiv = femaleVoiceSiv;
    this.ivBack = ivBack;
    this.maleVoiceSiv = maleVoiceSiv;
    this.splitLine = splitLine;
    this.title = title;
    this.titleSpace = titleSpace;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioSoundChangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the inflated views are attached to it
    // and it then becomes the binding's root.
    Objects.requireNonNull(parent, "parent");
    // This two-argument form attaches the inflated views to parent. bind(parent) then searches the
    // whole parent, and findViewById returns the first view with a matching id in tree order.
    inflater.inflate(R.layout.view_audio_sound_change, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAudioSoundChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      View contentBgView;
      id = R.id.contentBgView;
      contentBgView = rootView.findViewById(id);
      if (contentBgView == null) {
        break missingId;
      }

      SelectItemView femaleVoiceSiv;
      id = R.id.female_voice_siv;
      femaleVoiceSiv = rootView.findViewById(id);
      if (femaleVoiceSiv == null) {
        break missingId;
      }

      ImageView ivBack;
      id = R.id.ivBack;
      ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      SelectItemView maleVoiceSiv;
      id = R.id.male_voice_siv;
      maleVoiceSiv = rootView.findViewById(id);
      if (maleVoiceSiv == null) {
        break missingId;
      }

      View splitLine;
      id = R.id.splitLine;
      splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      TextView title;
      // This id comes from the net.aihelp library's R class rather than the app's, so the layout's
      // title view must carry that id for the lookup to succeed.
      id = net.aihelp.R.id.title;
      title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      Space titleSpace;
      id = R.id.titleSpace;
      titleSpace = rootView.findViewById(id);
      if (titleSpace == null) {
        break missingId;
      }

      View topLine;
      id = R.id.topLine;
      topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      return new ViewAudioSoundChangeBinding(rootView, contentBgView, femaleVoiceSiv, ivBack,
          maleVoiceSiv, splitLine, title, titleSpace, topLine);
    }
    // id still holds the failed lookup's value. For example, if the first four lookups succeed and
    // splitLine is absent, the message names the splitLine resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

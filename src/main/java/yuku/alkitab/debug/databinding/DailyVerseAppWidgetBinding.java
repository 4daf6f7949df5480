/*
 * Binds the daily_verse_app_widget layout, giving typed references to two ImageButtons, two
 * ImageViews, a ListView, a header RelativeLayout, a TextView and the root. Both inflate overloads
 * inflate the layout and call bind, which checks seven child lookups in order and reuses the root
 * view for the root field. The private constructor only stores these views, so once built the
 * binding holds fixed, non-null references.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class DailyVerseAppWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton bNext;

  @NonNull
  public final ImageButton bPrev;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ListView lsVerse;

  @NonNull
  public final RelativeLayout panelHeader;

  /**
   * Same object as rootView. bind takes it directly from the root, so it is not a child lookup and
   * is never reported missing.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tReference;

  private DailyVerseAppWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton bNext,
      @NonNull ImageButton bPrev, @NonNull ImageView background, @NonNull ImageView imgLogo,
      @NonNull ListView lsVerse, @NonNull RelativeLayout panelHeader,
      @NonNull RelativeLayout root, @NonNull TextView tReference) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.bPrev = bPrev;
    this.background = background;
    this.imgLogo = imgLogo;
    this.lsVerse = lsVerse;
    this.panelHeader = panelHeader;
    this.root = root;
    this.tReference = tReference;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyVerseAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyVerseAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind, and a non-null parent only
    // supplies its layout params. This local named root is separate from the field of the same
    // name.
    View root = inflater.inflate(R.layout.daily_verse_app_widget, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyVerseAppWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each break leaves id naming the view that was not found, so only the first absent one in
    // this order is reported.
    missingId: {
      id = R.id.bNext;
      ImageButton bNext = (ImageButton) rootView.findViewById(id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.bPrev;
      ImageButton bPrev = (ImageButton) rootView.findViewById(id);
      if (bPrev == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = (ImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lsVerse;
      ListView lsVerse = (ListView) rootView.findViewById(id);
      if (lsVerse == null) {
        break missingId;
      }

      id = R.id.panelHeader;
      RelativeLayout panelHeader = (RelativeLayout) rootView.findViewById(id);
      if (panelHeader == null) {
        break missingId;
      }

      // The root needs no lookup or check, so it sits between lookups without touching id.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tReference;
      TextView tReference = (TextView) rootView.findViewById(id);
      if (tReference == null) {
        break missingId;
      }

      return new DailyVerseAppWidgetBinding((RelativeLayout) rootView, bNext, bPrev, background,
          imgLogo, lsVerse, panelHeader, root, tReference);
    }
    // getResourceName yields the full resource name of that ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

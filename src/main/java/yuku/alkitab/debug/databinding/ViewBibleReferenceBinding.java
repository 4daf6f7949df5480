/*
 * Holds typed references to the three TextViews of the view_bible_reference layout. inflate
 * attaches the layout's views to a required parent and binds against that parent. bind looks up
 * each id in order and throws, naming the first missing id, unless all three are found.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

public final class ViewBibleReferenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bibleReference1;

  @NonNull
  public final TextView bibleReference2;

  @NonNull
  public final TextView chargeTv;

  private ViewBibleReferenceBinding(@NonNull View rootView, @NonNull TextView bibleReference1,
      @NonNull TextView bibleReference2, @NonNull TextView chargeTv) {
    this.rootView = rootView;
    this.bibleReference1 = bibleReference1;
    this.bibleReference2 = bibleReference2;
    this.chargeTv = chargeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBibleReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, so bind searches parent and the binding's root is
    // parent itself.
    inflater.inflate(R.layout.view_bible_reference, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBibleReferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // The two bibleReference ids are checked before chargeTv. If several are missing, the earliest
    // id is the one reported.
    missingId: {
      TextView bibleReference1;
      id = R.id.bibleReference1;
      bibleReference1 = rootView.findViewById(id);
      if (bibleReference1 == null) {
        break missingId;
      }

      TextView bibleReference2;
      id = R.id.bibleReference2;
      bibleReference2 = rootView.findViewById(id);
      if (bibleReference2 == null) {
        break missingId;
      }

      TextView chargeTv;
      id = R.id.chargeTv;
      chargeTv = rootView.findViewById(id);
      if (chargeTv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ViewBibleReferenceBinding(rootView, bibleReference1, bibleReference2, chargeTv);
    }
    // id still holds the failed lookup's value, which getResourceName converts for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

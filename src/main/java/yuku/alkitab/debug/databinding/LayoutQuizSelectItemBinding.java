/*
 * Binds the three views of the quiz select item layout, two ImageViews and a TextView, onto final
 * fields. The layout is inflated into a given parent, which then acts as the root. bind resolves
 * each id under that root and throws with the first id it cannot find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kjv.bible.kingjamesbible.R;

@SuppressWarnings("all")
public final class LayoutQuizSelectItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView quizOptionBgIv;

  @NonNull
  public final TextView quizOptionContentTv;

  @NonNull
  public final ImageView quizOptionResultIv;

  private LayoutQuizSelectItemBinding(@NonNull View rootView, @NonNull ImageView quizOptionBgIv,
      @NonNull TextView quizOptionContentTv, @NonNull ImageView quizOptionResultIv) {
    this.rootView = rootView;
    this.quizOptionBgIv = quizOptionBgIv;
    this.quizOptionContentTv = quizOptionContentTv;
    this.quizOptionResultIv = quizOptionResultIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This overload has no attach flag. The views are always added to parent, and parent becomes
   * getRoot.
   */
  @NonNull
  public static LayoutQuizSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_quiz_select_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutQuizSelectItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The two ImageView lookups bracket the TextView one. If only quizOptionResultIv is missing,
    // the first two checks pass and the break happens at the last check.
    missingId: {
      id = R.id.quizOptionBgIv;
      ImageView quizOptionBgIv = rootView.findViewById(id);
      if (quizOptionBgIv == null) {
        break missingId;
      }

      id = R.id.quizOptionContentTv;
      TextView quizOptionContentTv = rootView.findViewById(id);
      if (quizOptionContentTv == null) {
        break missingId;
      }

      id = R.id.quizOptionResultIv;
      ImageView quizOptionResultIv = rootView.findViewById(id);
      if (quizOptionResultIv == null) {
        break missingId;
      }

      return new LayoutQuizSelectItemBinding(rootView, quizOptionBgIv, quizOptionContentTv,
          quizOptionResultIv);
    }
    // The id left from the failed check is turned into its resource name, so the exception shows a
    // readable name rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

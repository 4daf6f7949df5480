/*
 * Binds the activity_quotes layout to four typed fields under a ConstraintLayout root: a
 * RecyclerView, a TopBarView, an ImageView and a plain View. inflate builds and optionally
 * attaches the tree. bind then checks each id in turn and either constructs the binding or throws,
 * naming the first missing view.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityQuotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any widget type carrying this id.
   */
  @NonNull
  public final View quoteRecordDotView;

  @NonNull
  public final ImageView quoteRecordIv;

  /**
   * Only located here; the adapter and layout manager are left for the caller to set before any
   * items show.
   */
  @NonNull
  public final RecyclerView quoteRv;

  @NonNull
  public final TopBarView topBarView;

  private ActivityQuotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View quoteRecordDotView, @NonNull ImageView quoteRecordIv,
      @NonNull RecyclerView quoteRv, @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.quoteRecordDotView = quoteRecordDotView;
    this.quoteRecordIv = quoteRecordIv;
    this.quoteRv = quoteRv;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root even when a parent is
    // given. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuotesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one error path serve all four lookups; id holds the last id tried
    // when a break happens.
    missingId: {
      id = R.id.quoteRecordDotView;
      View quoteRecordDotView = rootView.findViewById(id);
      if (quoteRecordDotView == null) {
        break missingId;
      }

      id = R.id.quoteRecordIv;
      ImageView quoteRecordIv = rootView.findViewById(id);
      if (quoteRecordIv == null) {
        break missingId;
      }

      id = R.id.quoteRv;
      RecyclerView quoteRv = rootView.findViewById(id);
      if (quoteRv == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityQuotesBinding((ConstraintLayout) rootView, quoteRecordDotView,
          quoteRecordIv, quoteRv, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the quotes activity layout to typed fields under a ConstraintLayout root: a record dot
 * view, a record image, the quote RecyclerView and a TopBarView. Both inflate overloads end in
 * bind. bind looks the children up in order and throws with the resource name of the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.widget.TopBarView;

public final class QuotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names drop the quote prefix of their ids: recordDotView and recordIv come from
   * quoteRecordDotView and quoteRecordIv, and quoteRecyclerView comes from quoteRv. The layout
   * must use the id names.
   */
  @NonNull
  public final View recordDotView;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final RecyclerView quoteRecyclerView;

  @NonNull
  public final TopBarView topBarView;

  private QuotesBinding(@NonNull ConstraintLayout rootView, @NonNull View recordDotView,
      @NonNull ImageView recordIv, @NonNull RecyclerView quoteRecyclerView,
      @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.recordDotView = recordDotView;
    this.recordIv = recordIv;
    this.quoteRecyclerView = quoteRecyclerView;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null, since
    // addView is called on it next.
    View root = inflater.inflate(LayoutIds.activity_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotesBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one reported when missing.
    int id;
    missingId: {
      id = ResourceIds.quoteRecordDotView;
      View recordDotView = ViewBindings.findChildViewById(rootView, id);
      if (recordDotView == null) {
        break missingId;
      }

      id = ResourceIds.quoteRecordIv;
      ImageView recordIv = ViewBindings.findChildViewById(rootView, id);
      if (recordIv == null) {
        break missingId;
      }

      id = ResourceIds.quoteRv;
      RecyclerView quoteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quoteRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.topBarView;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the root to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown rather than the missing-view
      // message.
      return new QuotesBinding((ConstraintLayout) rootView, recordDotView, recordIv,
          quoteRecyclerView, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

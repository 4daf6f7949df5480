/*
 * Binds one row of R.layout.item_batch_download_testament, a RelativeLayout with two ImageViews,
 * two TextViews and one DividerView. Instances come from inflate, which creates the row and
 * forwards it to bind, or from bind directly. bind resolves the five children in order and stops
 * on the first missing one.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.quote.view.DividerView;

import kjv.bible.kingjamesbible.R;

public final class ItemBatchDownloadTestamentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivSelectAllBook;

  @NonNull
  public final TextView tvTestament;

  @NonNull
  public final TextView tvTotalSize;

  @NonNull
  public final DividerView vTestment;

  private ItemBatchDownloadTestamentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExpand, @NonNull ImageView ivSelectAllBook,
      @NonNull TextView tvTestament, @NonNull TextView tvTotalSize,
      @NonNull DividerView vTestment) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivSelectAllBook = ivSelectAllBook;
    this.tvTestament = tvTestament;
    this.tvTotalSize = tvTotalSize;
    this.vTestment = vTestment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchDownloadTestamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchDownloadTestamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so root is the row itself. With attachToParent true it is
    // then added to parent, which must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_batch_download_testament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchDownloadTestamentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // After a break, id still holds the last id tried. For example, if tv_total_size is absent,
    // v_testment is never searched. getResourceName then turns id into a name of the form
    // package:id/tv_total_size for the message.
    missingId: {
      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_select_all_book;
      ImageView ivSelectAllBook = rootView.findViewById(id);
      if (ivSelectAllBook == null) {
        break missingId;
      }

      id = R.id.tv_testament;
      TextView tvTestament = rootView.findViewById(id);
      if (tvTestament == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      TextView tvTotalSize = rootView.findViewById(id);
      if (tvTotalSize == null) {
        break missingId;
      }

      id = R.id.v_testment;
      DividerView vTestment = rootView.findViewById(id);
      if (vTestment == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemBatchDownloadTestamentBinding((RelativeLayout) rootView, ivExpand,
          ivSelectAllBook, tvTestament, tvTotalSize, vTestment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

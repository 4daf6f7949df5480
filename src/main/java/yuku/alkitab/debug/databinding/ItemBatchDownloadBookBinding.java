/*
 * Binds one row of R.layout.item_batch_download_book: a RelativeLayout holding two ImageViews, two
 * TextViews and four DividerView children, each exposed as a final field. Callers get an instance
 * from inflate, which creates the row and forwards it to bind, or from bind on an existing row.
 * bind resolves all eight children in a fixed order and fails on the first one that is absent. The
 * binding holds only these references.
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

public final class ItemBatchDownloadBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBookExpand;

  @NonNull
  public final ImageView ivSelectAllChapter;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvBookTotalSize;

  @NonNull
  public final DividerView vBook;

  @NonNull
  public final DividerView vBook2;

  @NonNull
  public final DividerView vBook3;

  @NonNull
  public final DividerView vBook4;

  /**
   * Parameters follow field order. The four DividerView arguments share one type, so swapping
   * vBook and vBook2 in the bind call would compile yet wire the wrong dividers.
   */
  private ItemBatchDownloadBookBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBookExpand, @NonNull ImageView ivSelectAllChapter,
      @NonNull TextView tvBook, @NonNull TextView tvBookTotalSize, @NonNull DividerView vBook,
      @NonNull DividerView vBook2, @NonNull DividerView vBook3, @NonNull DividerView vBook4) {
    this.rootView = rootView;
    this.ivBookExpand = ivBookExpand;
    this.ivSelectAllChapter = ivSelectAllChapter;
    this.tvBook = tvBook;
    this.tvBookTotalSize = tvBookTotalSize;
    this.vBook = vBook;
    this.vBook2 = vBook2;
    this.vBook3 = vBook3;
    this.vBook4 = vBook4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchDownloadBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchDownloadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the row itself. Passing parent
    // still lets the row's XML layout_ attributes become params for that parent. Attaching happens
    // afterwards only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_batch_download_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchDownloadBookBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id still on that view. For
    // instance, if v_book_3 is missing, v_book_4 is never searched and the message ends with a
    // name of the form package:id/v_book_3.
    missingId: {
      id = R.id.iv_book_expand;
      ImageView ivBookExpand = rootView.findViewById(id);
      if (ivBookExpand == null) {
        break missingId;
      }

      id = R.id.iv_select_all_chapter;
      ImageView ivSelectAllChapter = rootView.findViewById(id);
      if (ivSelectAllChapter == null) {
        break missingId;
      }

      id = R.id.tv_book;
      TextView tvBook = rootView.findViewById(id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_book_total_size;
      TextView tvBookTotalSize = rootView.findViewById(id);
      if (tvBookTotalSize == null) {
        break missingId;
      }

      id = R.id.v_book;
      DividerView vBook = rootView.findViewById(id);
      if (vBook == null) {
        break missingId;
      }

      id = R.id.v_book_2;
      DividerView vBook2 = rootView.findViewById(id);
      if (vBook2 == null) {
        break missingId;
      }

      id = R.id.v_book_3;
      DividerView vBook3 = rootView.findViewById(id);
      if (vBook3 == null) {
        break missingId;
      }

      id = R.id.v_book_4;
      DividerView vBook4 = rootView.findViewById(id);
      if (vBook4 == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the row's top element is any other
      // type, even when all eight children were found.
      return new ItemBatchDownloadBookBinding((RelativeLayout) rootView, ivBookExpand,
          ivSelectAllChapter, tvBook, tvBookTotalSize, vBook, vBook2, vBook3, vBook4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one row of R.layout.item_batch_download_chapter: a RelativeLayout with two ImageViews, two
 * TextViews and five DividerView children, all exposed as final fields. inflate creates the row
 * and delegates to bind, and bind looks each child up in turn. The private constructor only stores
 * references, so a binding holds no other state. getRoot returns the same RelativeLayout that bind
 * cast.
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

public final class ItemBatchDownloadChapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChapterState;

  @NonNull
  public final ImageView ivSelectChapter;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final TextView tvChapterSize;

  @NonNull
  public final DividerView vChapter;

  @NonNull
  public final DividerView vChapter2;

  @NonNull
  public final DividerView vChapter3;

  @NonNull
  public final DividerView vChapter4;

  @NonNull
  public final DividerView vChapter5;

  /**
   * Argument order matches field order. Five arguments share the DividerView type, so a misordered
   * vChapter2 to vChapter5 in the bind call would compile and bind the wrong dividers.
   */
  private ItemBatchDownloadChapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChapterState, @NonNull ImageView ivSelectChapter,
      @NonNull TextView tvChapter, @NonNull TextView tvChapterSize, @NonNull DividerView vChapter,
      @NonNull DividerView vChapter2, @NonNull DividerView vChapter3, @NonNull DividerView vChapter4,
      @NonNull DividerView vChapter5) {
    this.rootView = rootView;
    this.ivChapterState = ivChapterState;
    this.ivSelectChapter = ivSelectChapter;
    this.tvChapter = tvChapter;
    this.tvChapterSize = tvChapterSize;
    this.vChapter = vChapter;
    this.vChapter2 = vChapter2;
    this.vChapter3 = vChapter3;
    this.vChapter4 = vChapter4;
    this.vChapter5 = vChapter5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchDownloadChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The root's layout_ attributes then
    // have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchDownloadChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the result is the row, not parent. When attachToParent is
    // true the row is added by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_batch_download_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchDownloadChapterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is rewritten just before each search so that, after a break, it identifies the failing
    // view. With nine lookups, a missing v_chapter_5 means the eight earlier searches succeeded,
    // and the message ends in a name of the form package:id/v_chapter_5.
    missingId: {
      id = R.id.iv_chapter_state;
      ImageView ivChapterState = rootView.findViewById(id);
      if (ivChapterState == null) {
        break missingId;
      }

      id = R.id.iv_select_chapter;
      ImageView ivSelectChapter = rootView.findViewById(id);
      if (ivSelectChapter == null) {
        break missingId;
      }

      id = R.id.tv_chapter;
      TextView tvChapter = rootView.findViewById(id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tv_chapter_size;
      TextView tvChapterSize = rootView.findViewById(id);
      if (tvChapterSize == null) {
        break missingId;
      }

      id = R.id.v_chapter;
      DividerView vChapter = rootView.findViewById(id);
      if (vChapter == null) {
        break missingId;
      }

      id = R.id.v_chapter_2;
      DividerView vChapter2 = rootView.findViewById(id);
      if (vChapter2 == null) {
        break missingId;
      }

      id = R.id.v_chapter_3;
      DividerView vChapter3 = rootView.findViewById(id);
      if (vChapter3 == null) {
        break missingId;
      }

      id = R.id.v_chapter_4;
      DividerView vChapter4 = rootView.findViewById(id);
      if (vChapter4 == null) {
        break missingId;
      }

      id = R.id.v_chapter_5;
      DividerView vChapter5 = rootView.findViewById(id);
      if (vChapter5 == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException when the supplied root is any other view
      // type, even if every child was found.
      return new ItemBatchDownloadChapterBinding((RelativeLayout) rootView, ivChapterState,
          ivSelectChapter, tvChapter, tvChapterSize, vChapter, vChapter2, vChapter3, vChapter4,
          vChapter5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

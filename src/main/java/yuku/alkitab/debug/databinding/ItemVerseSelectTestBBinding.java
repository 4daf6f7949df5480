/*
 * Binds the item_verse_select_test_b layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up ten child views by ID, casts the root to VerseItem and
 * stores them all in final fields, so a binding does not change after it is built. getRoot and
 * verseRoot return the same root object. If any child is missing, bind throws a
 * NullPointerException naming the first missing ID.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravel.yuku.alkitab.base.widget.VerseItem;
import com.selravel.yuku.alkitab.base.widget.VerseTextView;

import kjv.bible.kingjamesbible.R;

public final class ItemVerseSelectTestBBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind passes this same object again as
   * verseRoot.
   */
  @NonNull
  private final VerseItem rootView;

  @NonNull
  public final VerseTextView lText;

  @NonNull
  public final TextView lVerseNumber;

  @NonNull
  public final LinearLayout llBk;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final ImageView markIv;

  @NonNull
  public final ImageView noteIv;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvCaptionBk;

  @NonNull
  public final TextView tvCaptionNote;

  /**
   * bind fills this by casting the root itself rather than by an ID lookup, so it is always the
   * object getRoot returns.
   */
  @NonNull
  public final VerseItem verseRoot;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for each
   * argument.
   */
  private ItemVerseSelectTestBBinding(@NonNull VerseItem rootView, @NonNull VerseTextView lText,
      @NonNull TextView lVerseNumber, @NonNull LinearLayout llBk, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llNote, @NonNull ImageView markIv, @NonNull ImageView noteIv,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvCaptionBk,
      @NonNull TextView tvCaptionNote, @NonNull VerseItem verseRoot) {
    this.rootView = rootView;
    this.lText = lText;
    this.lVerseNumber = lVerseNumber;
    this.llBk = llBk;
    this.llContainer = llContainer;
    this.llNote = llNote;
    this.markIv = markIv;
    this.noteIv = noteIv;
    this.rlContainer = rlContainer;
    this.tvCaptionBk = tvCaptionBk;
    this.tvCaptionNote = tvCaptionNote;
    this.verseRoot = verseRoot;
  }

  @Override
  @NonNull
  public VerseItem getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from a container and is not
   * attached to one.
   */
  @NonNull
  public static ItemVerseSelectTestBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerseSelectTestBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the root's LayoutParams while leaving the
    // attach decision to the next step.
    View root = inflater.inflate(R.layout.item_verse_select_test_b, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerseSelectTestBBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup writes its ID to id before searching, so breaking out of this block leaves id
    // holding the first view not found; lookups run in a fixed order, lText first.
    missingId: {
      id = R.id.lText;
      VerseTextView lText = rootView.findViewById(id);
      if (lText == null) {
        break missingId;
      }

      id = R.id.lVerseNumber;
      TextView lVerseNumber = rootView.findViewById(id);
      if (lVerseNumber == null) {
        break missingId;
      }

      id = R.id.ll_bk;
      LinearLayout llBk = rootView.findViewById(id);
      if (llBk == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = rootView.findViewById(id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.mark_iv;
      ImageView markIv = rootView.findViewById(id);
      if (markIv == null) {
        break missingId;
      }

      id = R.id.note_iv;
      ImageView noteIv = rootView.findViewById(id);
      if (noteIv == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_caption_bk;
      TextView tvCaptionBk = rootView.findViewById(id);
      if (tvCaptionBk == null) {
        break missingId;
      }

      id = R.id.tv_caption_note;
      TextView tvCaptionNote = rootView.findViewById(id);
      if (tvCaptionNote == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a VerseItem, before any binding is
      // created.
      VerseItem verseRoot = (VerseItem) rootView;

      return new ItemVerseSelectTestBBinding((VerseItem) rootView, lText, lVerseNumber, llBk,
          llContainer, llNote, markIv, noteIv, rlContainer, tvCaptionBk, tvCaptionNote, verseRoot);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

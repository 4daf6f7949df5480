/*
 * Holds typed references to the views of the activity_quotes_record layout, so callers reach them
 * through fields instead of repeated lookups. A binding comes from one of two paths. inflate
 * builds the layout and hands the new root to bind, or bind can be called directly on a view tree
 * that already exists. bind resolves every required id under the root, wraps the included
 * empty-state subtree in a LayoutEmptyBinding, and passes everything to the private constructor.
 * If any id is not found, no binding is built and bind throws a NullPointerException that names
 * the missing id's resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * of the tree it was bound to for its whole life.
 */
public final class ActivityQuotesRecordBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout emptyDataRl;

  /**
   * Holds a nested binding over the included empty-state layout rather than a raw view, so that
   * layout's children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final RelativeLayout hasQuoteRl;

  @NonNull
  public final View line1;

  @NonNull
  public final ImageView noHasQuoteIv;

  @NonNull
  public final ImageView quoteHappyIv;

  @NonNull
  public final RecyclerView quoteRecordRv;

  @NonNull
  public final RelativeLayout quoteRl;

  @NonNull
  public final ImageView quoteSadIv;

  @NonNull
  public final View quoteShadowView;

  @NonNull
  public final RelativeLayout quoteTipsLl;

  @NonNull
  public final TextView quoteTipsTv;

  @NonNull
  public final RelativeLayout recordRl;

  @NonNull
  public final TextView selectMonthTv;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final View strokeLine2;

  @NonNull
  public final View titleBg;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ActivityQuotesRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout emptyDataRl, @NonNull LayoutEmptyBinding emptyView,
      @NonNull RelativeLayout hasQuoteRl, @NonNull View line1, @NonNull ImageView noHasQuoteIv,
      @NonNull ImageView quoteHappyIv, @NonNull RecyclerView quoteRecordRv,
      @NonNull RelativeLayout quoteRl, @NonNull ImageView quoteSadIv,
      @NonNull View quoteShadowView, @NonNull RelativeLayout quoteTipsLl,
      @NonNull TextView quoteTipsTv, @NonNull RelativeLayout recordRl,
      @NonNull TextView selectMonthTv, @NonNull StatusBarView statusBar, @NonNull View strokeLine2,
      @NonNull View titleBg) {
    this.rootView = rootView;
    this.back = back;
    this.emptyDataRl = emptyDataRl;
    this.emptyView = emptyView;
    this.hasQuoteRl = hasQuoteRl;
    this.line1 = line1;
    this.noHasQuoteIv = noHasQuoteIv;
    this.quoteHappyIv = quoteHappyIv;
    this.quoteRecordRv = quoteRecordRv;
    this.quoteRl = quoteRl;
    this.quoteSadIv = quoteSadIv;
    this.quoteShadowView = quoteShadowView;
    this.quoteTipsLl = quoteTipsLl;
    this.quoteTipsTv = quoteTipsTv;
    this.recordRl = recordRl;
    this.selectMonthTv = selectMonthTv;
    this.statusBar = statusBar;
    this.strokeLine2 = strokeLine2;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityQuotesRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching goes through
   * parent.addView.
   */
  @NonNull
  public static ActivityQuotesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach set to false, so the inflater can use parent for the root's layout
    // params while the actual attach stays under this method's control.
    View root = inflater.inflate(R.layout.activity_quotes_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in declaration order. The first one not found stops the search, so
   * only that id is reported even when later ones are missing too.
   */
  @NonNull
  public static ActivityQuotesRecordBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A labelled block used as a jump target: break missingId skips the constructor call and falls
    // through to the error path after the block.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.emptyDataRl;
      RelativeLayout emptyDataRl = rootView.findViewById(id);
      if (emptyDataRl == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Wraps the found subtree before the remaining lookups, so the constructor receives the
      // nested binding and not the raw view.
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.hasQuoteRl;
      RelativeLayout hasQuoteRl = rootView.findViewById(id);
      if (hasQuoteRl == null) {
        break missingId;
      }

      // This id is taken from net.aihelp.R instead of the app's R class, and findViewById matches
      // it by its integer value alone.
      id = net.aihelp.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.noHasQuoteIv;
      ImageView noHasQuoteIv = rootView.findViewById(id);
      if (noHasQuoteIv == null) {
        break missingId;
      }

      id = R.id.quoteHappyIv;
      ImageView quoteHappyIv = rootView.findViewById(id);
      if (quoteHappyIv == null) {
        break missingId;
      }

      id = R.id.quoteRecordRv;
      RecyclerView quoteRecordRv = rootView.findViewById(id);
      if (quoteRecordRv == null) {
        break missingId;
      }

      id = R.id.quoteRl;
      RelativeLayout quoteRl = rootView.findViewById(id);
      if (quoteRl == null) {
        break missingId;
      }

      id = R.id.quoteSadIv;
      ImageView quoteSadIv = rootView.findViewById(id);
      if (quoteSadIv == null) {
        break missingId;
      }

      id = R.id.quoteShadowView;
      View quoteShadowView = rootView.findViewById(id);
      if (quoteShadowView == null) {
        break missingId;
      }

      id = R.id.quoteTipsLl;
      RelativeLayout quoteTipsLl = rootView.findViewById(id);
      if (quoteTipsLl == null) {
        break missingId;
      }

      id = R.id.quoteTipsTv;
      TextView quoteTipsTv = rootView.findViewById(id);
      if (quoteTipsTv == null) {
        break missingId;
      }

      id = R.id.recordRl;
      RelativeLayout recordRl = rootView.findViewById(id);
      if (recordRl == null) {
        break missingId;
      }

      id = R.id.selectMonthTv;
      TextView selectMonthTv = rootView.findViewById(id);
      if (selectMonthTv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.strokeLine2;
      View strokeLine2 = rootView.findViewById(id);
      if (strokeLine2 == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityQuotesRecordBinding((ConstraintLayout) rootView, back, emptyDataRl,
          binding_emptyView, hasQuoteRl, line1, noHasQuoteIv, quoteHappyIv, quoteRecordRv, quoteRl,
          quoteSadIv, quoteShadowView, quoteTipsLl, quoteTipsTv, recordRl, selectMonthTv, statusBar,
          strokeLine2, titleBg);
    }
    // getResourceName turns the failed id into its full package:id/entry name for the message; it
    // cannot return a name for an id that has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the quotes record screen, which holds a status bar, a title area with back button and
 * month selector, a quote panel with happy and sad images and tips, and a RecyclerView of records.
 * It also holds an empty-data section. The inflate methods create the tree and call bind. bind
 * resolves eighteen required children, and one of them is an included layout wrapped in its own
 * EmptyViewBinding. The root is exposed through getRoot as a ConstraintLayout.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;

import com.selravel.widget.StatusBarView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class QuotesRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout emptyDataRl;

  /**
   * A nested binding rather than a View: bind finds the included layout's root by ID and wraps it,
   * so its inner views are reached through this object.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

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

  /**
   * A StatusBarView from a widget package, looked up by ResourceIds.statusBar like any platform
   * view; a mismatched declared type in the layout would break the assignment.
   */
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final View strokeLine2;

  @NonNull
  public final View titleBg;

  private QuotesRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull RelativeLayout emptyDataRl, @NonNull EmptyViewBinding emptyView,
      @NonNull RelativeLayout hasQuoteRl, @NonNull View line1, @NonNull ImageView noHasQuoteIv,
      @NonNull ImageView quoteHappyIv, @NonNull RecyclerView quoteRecordRv,
      @NonNull RelativeLayout quoteRl, @NonNull ImageView quoteSadIv,
      @NonNull View quoteShadowView, @NonNull RelativeLayout quoteTipsLl,
      @NonNull TextView quoteTipsTv, @NonNull RelativeLayout recordRl,
      @NonNull TextView selectMonthTv, @NonNull StatusBarView statusBar,
      @NonNull View strokeLine2, @NonNull View titleBg) {
    this.rootView = rootView;
    this.backIv = backIv;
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

  @NonNull
  public static QuotesRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen without a parent, leaving layout params unset and the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops inflate from attaching; attachment only happens through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_quotes_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotesRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup uses ResourceIds.back although the field is backIv, so a missing back button is
      // reported under the back resource name.
      id = ResourceIds.back;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = ResourceIds.emptyDataRl;
      RelativeLayout emptyDataRl = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataRl == null) {
        break missingId;
      }

      id = ResourceIds.emptyView;
      // Only the included layout's root is checked here; its own children are resolved by the next
      // call.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // EmptyViewBinding.bind runs before the later lookups, so anything it raises surfaces before
      // hasQuoteRl or any later view is checked.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = ResourceIds.hasQuoteRl;
      RelativeLayout hasQuoteRl = ViewBindings.findChildViewById(rootView, id);
      if (hasQuoteRl == null) {
        break missingId;
      }

      id = ResourceIds.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ResourceIds.noHasQuoteIv;
      ImageView noHasQuoteIv = ViewBindings.findChildViewById(rootView, id);
      if (noHasQuoteIv == null) {
        break missingId;
      }

      id = ResourceIds.quoteHappyIv;
      ImageView quoteHappyIv = ViewBindings.findChildViewById(rootView, id);
      if (quoteHappyIv == null) {
        break missingId;
      }

      id = ResourceIds.quoteRecordRv;
      RecyclerView quoteRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (quoteRecordRv == null) {
        break missingId;
      }

      id = ResourceIds.quoteRl;
      RelativeLayout quoteRl = ViewBindings.findChildViewById(rootView, id);
      if (quoteRl == null) {
        break missingId;
      }

      id = ResourceIds.quoteSadIv;
      ImageView quoteSadIv = ViewBindings.findChildViewById(rootView, id);
      if (quoteSadIv == null) {
        break missingId;
      }

      id = ResourceIds.quoteShadowView;
      View quoteShadowView = ViewBindings.findChildViewById(rootView, id);
      if (quoteShadowView == null) {
        break missingId;
      }

      id = ResourceIds.quoteTipsLl;
      RelativeLayout quoteTipsLl = ViewBindings.findChildViewById(rootView, id);
      if (quoteTipsLl == null) {
        break missingId;
      }

      id = ResourceIds.quoteTipsTv;
      TextView quoteTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (quoteTipsTv == null) {
        break missingId;
      }

      id = ResourceIds.recordRl;
      RelativeLayout recordRl = ViewBindings.findChildViewById(rootView, id);
      if (recordRl == null) {
        break missingId;
      }

      id = ResourceIds.selectMonthTv;
      TextView selectMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (selectMonthTv == null) {
        break missingId;
      }

      id = ResourceIds.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = ResourceIds.strokeLine2;
      View strokeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (strokeLine2 == null) {
        break missingId;
      }

      id = ResourceIds.titleBg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // All eighteen lookups and the nested bind have completed; the root must be a
      // ConstraintLayout for this cast to succeed.
      return new QuotesRecordBinding((ConstraintLayout) rootView, backIv, emptyDataRl,
          binding_emptyView, hasQuoteRl, line1, noHasQuoteIv, quoteHappyIv, quoteRecordRv, quoteRl,
          quoteSadIv, quoteShadowView, quoteTipsLl, quoteTipsTv, recordRl, selectMonthTv, statusBar,
          strokeLine2, titleBg);
    }
    // id still names the lookup that broke out of the block, e.g. ResourceIds.quoteTipsTv if only
    // that view is absent, and getResourceName converts it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

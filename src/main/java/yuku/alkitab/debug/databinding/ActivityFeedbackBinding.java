/*
 * Holds typed references to the id-bearing views of the activity_feedback layout, built in one
 * pass so callers never call findViewById themselves. Either inflate overload creates the layout
 * and hands its root to bind, or a caller passes an already-inflated root straight to bind. bind
 * looks each view up in a fixed order and either returns a fully populated binding with final
 * fields or throws, naming the first id it could not find.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.quote.view.DividerView;
import com.selravel.widget.TopBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final EditText contactEt;

  @NonNull
  public final View disableStateView;

  @NonNull
  public final DividerView dottedLineView;

  @NonNull
  public final EditText feedbackContentEt;

  @NonNull
  public final TextView feedbackSizeTv;

  @NonNull
  public final TextView imageProgressTv;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TopBarView topBarView;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView_, @NonNull EditText contactEt,
      @NonNull View disableStateView, @NonNull DividerView dottedLineView,
      @NonNull EditText feedbackContentEt, @NonNull TextView feedbackSizeTv,
      @NonNull TextView imageProgressTv, @NonNull RecyclerView imageRecyclerView,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout rootView,
      @NonNull ScrollView scrollView, @NonNull Button submitBtn, @NonNull TopBarView topBarView) {
    this.rootView_ = rootView_;
    this.contactEt = contactEt;
    this.disableStateView = disableStateView;
    this.dottedLineView = dottedLineView;
    this.feedbackContentEt = feedbackContentEt;
    this.feedbackSizeTv = feedbackSizeTv;
    this.imageProgressTv = imageProgressTv;
    this.imageRecyclerView = imageRecyclerView;
    this.radioGroup = radioGroup;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.submitBtn = submitBtn;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent, so the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build LayoutParams from the parent while
    // still returning the layout's own root rather than the parent, which bind needs; when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and breaks out of the labeled block, id
    // still holds the view that was missing; only that first missing one is reported.
    int id;
    missingId: {
      id = R.id.contactEt;
      EditText contactEt = rootView.findViewById(id);
      if (contactEt == null) {
        break missingId;
      }

      id = R.id.disableStateView;
      View disableStateView = rootView.findViewById(id);
      if (disableStateView == null) {
        break missingId;
      }

      id = R.id.dottedLineView;
      DividerView dottedLineView = rootView.findViewById(id);
      if (dottedLineView == null) {
        break missingId;
      }

      id = R.id.feedbackContentEt;
      EditText feedbackContentEt = rootView.findViewById(id);
      if (feedbackContentEt == null) {
        break missingId;
      }

      id = R.id.feedbackSizeTv;
      TextView feedbackSizeTv = rootView.findViewById(id);
      if (feedbackSizeTv == null) {
        break missingId;
      }

      id = R.id.imageProgressTv;
      TextView imageProgressTv = rootView.findViewById(id);
      if (imageProgressTv == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = rootView.findViewById(id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast needs no lookup because rootView is the root itself; if the root is not a
      // LinearLayout this throws ClassCastException here, after the first eight lookups have
      // already passed.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = net.aihelp.R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = rootView.findViewById(id);
      if (topBarView == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, contactEt, disableStateView,
          dottedLineView, feedbackContentEt, feedbackSizeTv, imageProgressTv, imageRecyclerView,
          radioGroup, rootView1, scrollView, submitBtn, topBarView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message, and the exception is thrown instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

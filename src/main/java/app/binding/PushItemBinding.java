/*
 * Binds the layout_setting_push_item views into typed fields. inflate adds the layout's views into
 * the given parent and then binds the parent itself, so getRoot returns the caller's container
 * rather than a new view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * ViewBinding class for the layout_setting_push_item layout.
 */
public final class PushItemBinding implements ViewBinding {
  
  @NonNull
  private final View rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView pushStatusIv;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final Space titleAreaSpace;

  @NonNull
  public final TextView titleTv;

  private PushItemBinding(@NonNull View rootView, @NonNull Space bottomSpace,
      @NonNull ImageView pushStatusIv, @NonNull TextView resultTv,
      @NonNull Space titleAreaSpace, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.pushStatusIv = pushStatusIv;
    this.resultTv = resultTv;
    this.titleAreaSpace = titleAreaSpace;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PushItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    // The @NonNull annotation is not checked at run time, so this explicit check fails fast, with
    // a message naming the parent, before any inflation.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to root, so the
    // children are then found by searching root.
    inflater.inflate(R.layout.layout_setting_push_item, root);
    return bind(root);
  }

  @NonNull
  public static PushItemBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name
    int id;
    // id is set before each lookup so that on a break it names the missing view. Lookups run in
    // field order, and the first absent view is the one reported.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }
      id = R.id.pushStatusIv;
      ImageView pushStatusIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pushStatusIv == null) {
        break missingId;
      }
      id = R.id.resultTv;
      TextView resultTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }
      id = R.id.titleAreaSpace;
      Space titleAreaSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (titleAreaSpace == null) {
        break missingId;
      }
      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
    
      // rootView is kept as a plain View with no cast, so any container holding the five children
      // can be bound.
      return new PushItemBinding(rootView, bottomSpace, pushStatusIv, resultTv, titleAreaSpace, titleTv);
    }
    // For example, with bottomSpace and pushStatusIv present but resultTv absent, the exception
    // message ends with the resource name of R.id.resultTv.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

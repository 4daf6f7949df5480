/*
 * Binds the view_top_bar views into typed fields. inflate adds the layout's content to the
 * caller's container and binds that container, so getRoot returns the parent passed in rather than
 * a new view. bind can be used alone when the content is already inside a container.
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

import com.selravel.widget.StatusBarView;

/**
 * ViewBinding class for the view_top_bar layout.
 */
public final class TopBarBinding implements ViewBinding {
  
  /**
   * Kept as a plain View, since the bound root is whatever container holds the five children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ImageView topBarBackIv;

  @NonNull
  public final View topBarDividerLine;

  @NonNull
  public final Space topBarPlaceHolder;

  @NonNull
  public final TextView topBarTitleTv;

  private TopBarBinding(@NonNull View rootView, @NonNull StatusBarView statusBar,
      @NonNull ImageView topBarBackIv, @NonNull View topBarDividerLine,
      @NonNull Space topBarPlaceHolder, @NonNull TextView topBarTitleTv) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.topBarBackIv = topBarBackIv;
    this.topBarDividerLine = topBarDividerLine;
    this.topBarPlaceHolder = topBarPlaceHolder;
    this.topBarTitleTv = topBarTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    // @NonNull is only an annotation, so this check rejects a null parent at run time before
    // inflation.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to root, so
    // the required children are then searched for under root.
    inflater.inflate(R.layout.view_top_bar, root);
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name
    int id;
    // id is updated before each of the five lookups, so a break leaves it naming the first missing
    // view. A view that is present but has the wrong type throws ClassCastException at its cast
    // instead.
    missingId: {
      // Looked up under R.id.statusBar and cast to StatusBarView, so the layout must use that
      // class for this id.
      id = R.id.statusBar;
      StatusBarView statusBar = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }
      id = R.id.topBarBackIv;
      ImageView topBarBackIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBarBackIv == null) {
        break missingId;
      }
      id = R.id.topBarDividerLine;
      View topBarDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarDividerLine == null) {
        break missingId;
      }
      id = R.id.topBarPlaceHolder;
      Space topBarPlaceHolder = (Space) ViewBindings.findChildViewById(rootView, id);
      if (topBarPlaceHolder == null) {
        break missingId;
      }
      id = R.id.topBarTitleTv;
      TextView topBarTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topBarTitleTv == null) {
        break missingId;
      }
    
      return new TopBarBinding(rootView, statusBar, topBarBackIv, topBarDividerLine, 
          topBarPlaceHolder, topBarTitleTv);
    }
    // Example: with statusBar and topBarBackIv present but topBarDividerLine missing, the message
    // is the fixed prefix followed by the full resource name of R.id.topBarDividerLine.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

/*
 * Binds the views of the activity_podcast_list layout to typed fields, so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated tree to bind. Both paths end in bind, which resolves every
 * required id under the root, casts each view to its declared type and hands all of them to the
 * private constructor. If any id is absent, no binding is made and a NullPointerException names
 * the missing resource. An instance holds only references fixed at construction, so it stays tied
 * to the one view tree it was built from.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selravel.widget.StatusBarView;

import kjv.bible.kingjamesbible.R;

public final class ActivityPodcastListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every public field below refers to a view
   * found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioForTodayTv;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * A ConstraintLayout Group sets its own visibility on each view it references, so changing this
   * one field shows or hides several bottom views together.
   */
  @NonNull
  public final Group bottomContainerGroup;

  @NonNull
  public final ImageView downloadFile;

  @NonNull
  public final TextView goPremiumText;

  @NonNull
  public final RecyclerView podcastRecycle;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final ImageView topBarBackIv;

  /**
   * Typed as plain View because bind looks it up without a cast, so any view class in the layout
   * satisfies it.
   */
  @NonNull
  public final View topBarContent;

  @NonNull
  public final View topBarDividerLine;

  @NonNull
  public final Space topBarPlaceHolder;

  @NonNull
  public final TextView topBarTitleTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPodcastListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioForTodayTv, @NonNull ConstraintLayout bottomContainer,
      @NonNull Group bottomContainerGroup, @NonNull ImageView downloadFile,
      @NonNull TextView goPremiumText, @NonNull RecyclerView podcastRecycle,
      @NonNull StatusBarView statusBarView, @NonNull ImageView topBarBackIv,
      @NonNull View topBarContent, @NonNull View topBarDividerLine, @NonNull Space topBarPlaceHolder,
      @NonNull TextView topBarTitleTv) {
    this.rootView = rootView;
    this.audioForTodayTv = audioForTodayTv;
    this.bottomContainer = bottomContainer;
    this.bottomContainerGroup = bottomContainerGroup;
    this.downloadFile = downloadFile;
    this.goPremiumText = goPremiumText;
    this.podcastRecycle = podcastRecycle;
    this.statusBarView = statusBarView;
    this.topBarBackIv = topBarBackIv;
    this.topBarContent = topBarContent;
    this.topBarDividerLine = topBarDividerLine;
    this.topBarPlaceHolder = topBarPlaceHolder;
    this.topBarTitleTv = topBarTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root are not applied until
   * the view is added somewhere.
   */
  @NonNull
  public static ActivityPodcastListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_podcast_list, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves it at the failing id so the code after the
    // block can name it.
    int id;
    // Any failed lookup breaks out of this labeled block; only when all twelve views are found
    // does the return inside it run.
    missingId: {
      id = R.id.audioForTodayTv;
      // A view found under this id but of another class makes the cast throw ClassCastException
      // instead of reaching the missing-id path.
      TextView audioForTodayTv = (TextView) rootView.findViewById(id);
      if (audioForTodayTv == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = (ConstraintLayout) rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomContainerGroup;
      Group bottomContainerGroup = (Group) rootView.findViewById(id);
      if (bottomContainerGroup == null) {
        break missingId;
      }

      id = R.id.downloadFile;
      ImageView downloadFile = (ImageView) rootView.findViewById(id);
      if (downloadFile == null) {
        break missingId;
      }

      id = R.id.goPremiumText;
      TextView goPremiumText = (TextView) rootView.findViewById(id);
      if (goPremiumText == null) {
        break missingId;
      }

      id = R.id.podcastRecycle;
      RecyclerView podcastRecycle = (RecyclerView) rootView.findViewById(id);
      if (podcastRecycle == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = (StatusBarView) rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.topBarBackIv;
      ImageView topBarBackIv = (ImageView) rootView.findViewById(id);
      if (topBarBackIv == null) {
        break missingId;
      }

      id = R.id.topBarContent;
      View topBarContent = rootView.findViewById(id);
      if (topBarContent == null) {
        break missingId;
      }

      id = R.id.topBarDividerLine;
      View topBarDividerLine = rootView.findViewById(id);
      if (topBarDividerLine == null) {
        break missingId;
      }

      id = R.id.topBarPlaceHolder;
      Space topBarPlaceHolder = (Space) rootView.findViewById(id);
      if (topBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.topBarTitleTv;
      TextView topBarTitleTv = (TextView) rootView.findViewById(id);
      if (topBarTitleTv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException even when every child is present.
      return new ActivityPodcastListBinding((RelativeLayout) rootView, audioForTodayTv,
          bottomContainer, bottomContainerGroup, downloadFile, goPremiumText, podcastRecycle,
          statusBarView, topBarBackIv, topBarContent, topBarDividerLine, topBarPlaceHolder,
          topBarTitleTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; if
    // podcastRecycle were absent, the message would end with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

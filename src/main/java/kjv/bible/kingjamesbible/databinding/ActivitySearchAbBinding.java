/*
 * Holds typed references to the views of the activity_search_ab layout, so callers reach them
 * without repeated lookups. Callers either use one of the inflate methods, which inflate the
 * layout detached and then hand the root to bind, or call bind directly on a view that already
 * holds this layout. bind looks up each required child by id in a fixed order and fails on the
 * first one it cannot find. A returned binding therefore has every field filled. All fields are
 * final and set once in the private constructor, so the binding never changes after it is built.
 */
package kjv.bible.kingjamesbible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import kjv.bible.kingjamesbible.R;

/**
 * Binds the older search screen (activity_search_ab): the header with the search box, the search history, and the result tabs and pages.
 */
public final class ActivitySearchAbBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both, so the root is also reachable under
   * this name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final TextView clearHistoryBtn;

  @NonNull
  public final ListView historyList;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument is null.
   */
  private ActivitySearchAbBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull LinearLayout headerLayout, @NonNull ImageView backBtn, @NonNull TextView titleText, @NonNull EditText searchEdit, @NonNull ImageView clearBtn, @NonNull TextView searchBtn, @NonNull LinearLayout historyLayout, @NonNull TextView clearHistoryBtn, @NonNull ListView historyList, @NonNull LinearLayout resultLayout, @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.backBtn = backBtn;
    this.titleText = titleText;
    this.searchEdit = searchEdit;
    this.clearBtn = clearBtn;
    this.searchBtn = searchBtn;
    this.historyLayout = historyLayout;
    this.clearHistoryBtn = clearHistoryBtn;
    this.historyList = historyList;
    this.resultLayout = resultLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // supplies layout params here and the root is added afterwards by hand. When attaching,
    // LayoutInflater.inflate returns the parent, so this order keeps bind working on this layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_search_ab, parent, false);
    // A caller that passes true must also pass a parent; a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAbBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after an early exit from the labeled block it
    // still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block and falls through to the error path below; when
    // every lookup succeeds, the method returns from inside the block.
    missingId: {
      id = R.id.headerLayout;
      // findChildViewById searches the root's descendants by id; null means the layout has no view
      // with that id.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.clearHistoryBtn;
      TextView clearHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryBtn == null) {
        break missingId;
      }

      id = R.id.historyList;
      ListView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // rather than the missing-view error.
      return new ActivitySearchAbBinding((LinearLayout) rootView, (LinearLayout) rootView, headerLayout, backBtn, titleText, searchEdit, clearBtn, searchBtn, historyLayout, clearHistoryBtn, historyList, resultLayout, tabLayout, viewPager);
    }
    // Turns the numeric id of the first missing view into its resource name, such as the
    // package-qualified name ending in id/searchEdit, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

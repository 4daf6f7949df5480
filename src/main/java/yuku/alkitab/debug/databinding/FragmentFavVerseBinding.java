/*
 * Gives typed access to the fragment_fav_verse layout: a RelativeLayout root holding a
 * RecyclerView and a TextView, both required. inflate creates the layout, and bind resolves the
 * ids recycler_view and tv_no_fav in that order. bind throws with the resource name of the first
 * one absent.
 */
package yuku.alkitab.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kjv.bible.kingjamesbible.R;

public final class FragmentFavVerseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoFav;

  private FragmentFavVerseBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNoFav) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvNoFav = tvNoFav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavVerseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavVerseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params. Attaching, when asked for,
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fav_verse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavVerseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_fav;
      TextView tvNoFav = rootView.findViewById(id);
      if (tvNoFav == null) {
        break missingId;
      }

      // Both views were found; the cast requires the root to be a RelativeLayout.
      return new FragmentFavVerseBinding((RelativeLayout) rootView, recyclerView, tvNoFav);
    }
    // If both ids are missing, only recycler_view is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

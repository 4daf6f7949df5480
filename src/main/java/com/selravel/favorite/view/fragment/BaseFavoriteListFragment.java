/*
 * Shared base for the favorite list tabs. onCreateView inflates the binding, and onViewCreated
 * sets a vertical layout manager and calls loadFavourites once. An empty result shows the empty
 * view with an image, the subclass's message and a click action. Any other result goes to
 * showFavourites, which must attach its own adapter to binding.recyclerView.
 */
package com.selravel.favorite.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.minovex.library.base.CollectionUtil;
import com.selravel.base.BaseFragment;
import com.selravel.bean.db.model.Favourite;

import java.util.List;

import app.resources.DrawableIds;

import app.binding.FavoriteListBinding;

abstract class BaseFavoriteListFragment extends BaseFragment {
    protected FavoriteListBinding binding;

    abstract void onEmptyActionClick();

    abstract @StringRes int getEmptyMessageRes();

    abstract List<Favourite> loadFavourites();

    abstract void showFavourites(List<Favourite> favourites);

    /**
     * Runs the subclass action first and then finishes the host activity, but only when it is
     * still attached and not already finishing, so the favorites screen closes behind whatever the
     * action opened.
     */
    private void onEmptyButtonClick(View v) {
        onEmptyActionClick();
        if (null != mActivity && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public View onCreateView(@Nullable final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = FavoriteListBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set here so that every subclass adapter attached later in showFavourites already has a
        // layout manager.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final List<Favourite> favourites = loadFavourites();
        // When there are no favourites, the list is hidden and the message text doubles as the
        // button that runs onEmptyButtonClick.
        if (CollectionUtil.isEmpty(favourites)) {
            Glide.with(this)
                    .load(DrawableIds.icon_empty_favourite)
                    .into(binding.emptyView.emptyIv);
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.layout.setVisibility(View.VISIBLE);
            binding.emptyView.emptyTv.setText(getEmptyMessageRes());
            binding.emptyView.emptyTv.setOnClickListener(this::onEmptyButtonClick);
        } else {
            showFavourites(favourites);
        }
    }
}

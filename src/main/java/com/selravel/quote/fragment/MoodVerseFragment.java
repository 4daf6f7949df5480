/*
 * Shows the liked quotes from QuoteRepository in a recycler view. onViewCreated binds a
 * QuoteContentProvider to the quoteLikes list. Each onResume refills that same list, giving every
 * item like 0 and a random background index, then switches between an empty-state panel and the
 * list before notifying the adapter.
 */
package com.selravel.quote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.minovex.library.base.CollectionUtil;
import com.selravel.base.BaseFragment;
import com.selravel.bean.db.model.QuoteLikeData;

import java.util.ArrayList;
import java.util.List;

import app.resources.DrawableIds;
import app.resources.StringResources;

import app.binding.FavoriteListBinding;

import app.amen.QuoteRepository;

import app.quote.MoodQuoteManager;

import quote.favorite.QuoteContentProvider;

public class MoodVerseFragment extends BaseFragment {
  protected FavoriteListBinding binding;

  private ArrayList<QuoteLikeData> quoteLikes = new ArrayList<>();

  private QuoteContentProvider adapter;

  @Override
  @Nullable
  public View onCreateView(@Nullable LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FavoriteListBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override public void onResume() {
    super.onResume();
    List<QuoteLikeData> quoteLikesFromSp = QuoteRepository.getLikedQuotes();
    quoteLikes.clear();
    // Items are changed before they are copied in, so each resume draws a new random background
    // for every quote.
    for (int i = 0; i < quoteLikesFromSp.size(); i++) {
      quoteLikesFromSp.get(i).like = 0;
      quoteLikesFromSp.get(i).imgBgIndex =
          MoodQuoteManager.INSTANCE.randomMoodIndex();
    }
    // Filled in place because the adapter keeps a reference to this list; replacing the list would
    // leave the adapter showing old rows.
    quoteLikes.addAll(quoteLikesFromSp);
    if (CollectionUtil.isEmpty(quoteLikes)) {
      // The empty-state image and text are set on every resume that finds no likes, and then the
      // panel replaces the list.
      Glide.with(this).load(DrawableIds.icon_empty_favourite)
          .into(binding.emptyView.emptyIv);
      binding.emptyView.emptyTv.setText(StringResources.no_favorite_verse_yet);
      binding.emptyView.layout.setVisibility(View.VISIBLE);
      binding.recyclerView.setVisibility(View.GONE);
    } else {
      binding.emptyView.layout.setVisibility(View.GONE);
      binding.recyclerView.setVisibility(View.VISIBLE);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    quoteLikes = new ArrayList<>();
    adapter = new QuoteContentProvider(quoteLikes);
    binding.recyclerView.setAdapter(adapter);
  }
}

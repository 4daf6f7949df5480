/*
 * Lists the current user's favourite verses. onViewCreated finds the empty-state text and the
 * recycler view and binds a FavVerseAdapter to the favVerses list. Each onResume then reloads that
 * list from preferences as JSON, switches between the empty text and the list, and refreshes the
 * adapter. Both methods work on the same list object, so onViewCreated must run before onResume.
 */
package com.selravel.quote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.selravel.base.BaseFragment;
import com.selravel.quote.entity.FavVerse;

import java.util.ArrayList;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.plan.UserProfile2;

import prefs.PrefsHelper;

import quote.favorite.FavVerseAdapter;

public class FavVerseFragment extends BaseFragment {

    private ArrayList<FavVerse> favVerses = new ArrayList<>();
    private FavVerseAdapter adapter;
    private TextView emptyView;
    private RecyclerView recyclerView;

    /**
     * Appends the user id to a fixed prefix, giving each user a separate stored list.
     */
    public String getStorageKey(){
        return "check_xinqing_list" + UserProfile2.getUserId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_fav_verse, container, false);
    }

    @Override public void onResume() {
        super.onResume();
        // Any exception while reading, parsing or updating the views ends the refresh silently.
        try {
            // A missing key falls back to "[]", which parses to an empty list and shows the empty
            // text.
            String json =
                PrefsHelper.getString(getStorageKey(), "[]");
            // The list is cleared and refilled in place rather than replaced, because the adapter
            // holds this same instance.
            favVerses.clear();
            favVerses.addAll(GsonUtil.fromJsonType(json, new TypeToken<ArrayList<FavVerse>>() {
            }.getType()));
            if (CollectionUtil.isEmpty(favVerses)) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(ResourceIds.tv_no_fav);
        recyclerView = view.findViewById(ResourceIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        favVerses = new ArrayList<>();
        adapter = new FavVerseAdapter(getContext(), favVerses);
        recyclerView.setAdapter(adapter);
    }
}

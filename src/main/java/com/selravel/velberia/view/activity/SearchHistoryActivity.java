/*
 * Shows the quick-search history list and lets the user clear it or pick an entry. The adapter
 * holds the same list object returned by QuickSearchHistory, so clearing that list in place and
 * notifying the adapter empties the view. Picking an entry posts a ReadBookEntry tagged "quick"
 * and closes this screen; a ReadSearchActivity still registered on the bus closes on that same
 * event.
 */
package com.selravel.velberia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.library.base.ViewUtil;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadBook;
import com.selravel.yuku.alkitab.base.util.TypefaceCache;

import app.binding.SearchHistoryBinding;

import events.EventBusUtils;

import app.reading.bean.ReadBookEntry;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.storage.QuickSearchHistory;

import java.util.ArrayList;

public class SearchHistoryActivity extends BaseActivity {

    private void onBackClicked(View unused) {
        finish();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchHistoryBinding binding = SearchHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<ReadBook> history = QuickSearchHistory.getInstance().getHistory();
        SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this, history);
        binding.recyclerView.setAdapter(historyAdapter);

        // Stored history is cleared first, then the displayed list; the null check matches the
        // adapter, which treats a null list as empty.
        binding.ivDelete.setOnClickListener(view -> {
            QuickSearchHistory.getInstance().clearHistory();
            if (history != null) {
                history.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });
        binding.ivBack.setOnClickListener(this::onBackClicked);
    }

    /**
     * Kept as an inner class so item clicks can call the enclosing activity's finish.
     */
    public class SearchHistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {

        private final Context context;
        private final ArrayList<ReadBook> books;

        public SearchHistoryAdapter(Context context, ArrayList<ReadBook> readRecords) {
            this.context = context;
            this.books = readRecords;
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View itemView = layoutInflater.inflate(LayoutIds.item_quick_history_c, viewGroup, false);
            return new HistoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder viewHolder, int i) {
            ReadBook record = books.get(i);
            // Formats as short name, two spaces, then "chapter : verse"; for example "Gen  3 :
            // 16".
            String name = record.getBookName() + "  " + record.chapter + " : " + record.verse;
            viewHolder.titleView.setText(name);
            viewHolder.itemView.setOnClickListener(view -> {
                onItemClicked(record, view);
            });
        }

        private void onItemClicked(ReadBook record, View view) {
            EventBusUtils.post(new ReadBookEntry(record, "quick"));
            finish();
        }

        @Override
        public int getItemCount() {
            return books == null ? 0 : books.size();
        }
    }

    /**
     * The typeface is set once when a holder is created, not on each bind.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final ImageView arrowView;

        HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) ViewUtil.findView(itemView, ResourceIds.quickSearchItem);
            titleView.setTypeface(TypefaceCache.getSanFranciscoMedium());
            arrowView = (ImageView) ViewUtil.findView(itemView, ResourceIds.gotoArrow);
        }
    }
}

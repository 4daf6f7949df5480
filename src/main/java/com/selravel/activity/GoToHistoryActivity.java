/*
 * Lists reading history from the History singleton. Each row shows a verse reference and a
 * formatted timestamp. Tapping a row returns that verse's book, chapter and verse to the caller as
 * a RESULT_OK result, then finishes the activity. When the history is empty, a tip view is shown
 * and no adapter is attached.
 */
package com.selravel.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravel.velberia.model.AriHelper;
import com.selravel.utils.DateUtil;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.StringUtil;
import com.selravel.yuku.alkitab.base.ac.GotoActivity;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;
import com.selravel.yuku.alkitab.base.util.History;

import kjv.bible.kingjamesbible.R;

public class GoToHistoryActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_history);
        final RecyclerView rv = (RecyclerView) ViewUtils2.findView(this, R.id.rv_history);
        final TextView tipTv = (TextView) ViewUtils2.findView(this, R.id.tv_tip);
        Toolbar toolbar = (Toolbar) ViewUtils2.findView(this, R.id.toolbar);
        toolbar.setTitle(R.string.history);
        setSupportActionBar(toolbar);
        // The navigation click listener is only attached when setSupportActionBar produced an
        // action bar.
        if (getSupportActionBar() != null) {
            toolbar.setNavigationOnClickListener(this::onBackClicked);
            toolbar.setTitle(R.string.history);
        }
        // When the size is 0, the list stays hidden with no adapter, and only the tip text is
        // shown.
        if (History.getInstance().getSize() == 0) {
            rv.setVisibility(View.GONE);
            tipTv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
            tipTv.setVisibility(View.GONE);

            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(new HistoryAdapter());
        }

    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the History singleton directly for both position and count instead of keeping its own
     * copy. Rows therefore reflect the history as it is when they are bound.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryViewHolder(getLayoutInflater().inflate(R.layout.item_goto_history, parent, false));
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            // ari is the integer key for the entry's verse. The active version turns it into
            // display text, and AriHelper splits it into book, chapter and verse when the entry is
            // opened.
            final int ari = History.getInstance().getAri(position);
            holder.historyText.setText(S.activeVersion.getReference(ari));
            holder.timeText.setText(DateUtil.formatTimestamp(GoToHistoryActivity.this, History.getInstance().getTimestamp(position)));
            // Entries whose creator id matches StringUtil.getCreatorId() use the default text
            // color; entries with any other creator id use the escape color.
            if (StringUtil.getCreatorId().equals(History.getInstance().getCreatorId(position))) {
                holder.historyText.setTextColor(getResources().getColor(R.color.text_color_light_default));
            } else {
                holder.historyText.setTextColor(getResources().getColor(R.color.escape));
            }
            holder.itemView.setOnClickListener(view -> openVerse(ari, view));
        }

        /**
         * Passes the chosen verse back through setResult as the intent built by
         * GotoActivity.createIntent, so the caller receives it in its activity result before this
         * screen finishes.
         */
        private void openVerse(int ari, View view) {
            setResult(Activity.RESULT_OK, GotoActivity.createIntent(AriHelper.toBook(ari),
                    AriHelper.toChapter(ari), AriHelper.toVerse(ari)));
            finish();
        }

        @Override
        public int getItemCount() {
            return History.getInstance().getSize();
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {

            TextView historyText;
            TextView timeText;

            public HistoryViewHolder(View itemView) {
                super(itemView);
                historyText = (TextView) ViewUtils2.findChildView(itemView, R.id.tv_history);
                timeText = (TextView) ViewUtils2.findChildView(itemView, R.id.tv_time);
            }
        }
    }
}

/*
 * A font picker panel lists four font names in a RecyclerView. The row whose key matches the
 * stored font preference is highlighted, and tapping a row stores that row's key. initViews
 * inflates the layout, wires the back and close buttons, builds the adapter and then applies the
 * theme. Colors come from the night-mode and yellow-background preferences, with night mode taking
 * precedence. updateTheme recolors the panel and rebinds every row, so it can be called again
 * whenever the theme changes. The back and close buttons both hide the panel but post different
 * events.
 */
package com.selravel.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.Prefs;
import com.selravel.event.FontCloseEvent;
import com.selravel.event.EventBusManager;
import events.FontSelectBackEvent;
import com.selravel.event.model.FontChangedEvent;
import com.selravel.utils.ViewUtils;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.FontUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kjv.bible.kingjamesbible.R;

public class SelectFontViewAB extends RelativeLayout {

    /**
     * The arrays are parallel by row position: row i shows FONT_NAMES[i] and stores FONT_KEYS[i],
     * and both arrays have four entries.
     */
    public static final String[] FONT_NAMES = new String[]{"Gentium", "Droid Serif", "Sans", "Droid Mono"};
    public static final String[] FONT_KEYS = new String[]{"DEFAULT", "ROBOTO", "SANS", "SERIF"};
    private ImageView backButton;
    private ImageView closeButton;
    private LinearLayout container;
    private FontAdapter adapter;
    private TextView fontNameView;

    public SelectFontViewAB(Context context) {
        super(context);
        initViews();
    }

    public SelectFontViewAB(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SelectFontViewAB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_select_font_ab, this);
        backButton = view.findViewById(R.id.iv_back);
        container = findViewById(R.id.linearLayout);
        closeButton = findViewById(R.id.cancel);
        fontNameView = findViewById(R.id.tv_select_font);
        backButton.setOnClickListener(this::onBackClicked);
        closeButton.setOnClickListener(this::onCloseClicked);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The names are copied into a new list, which becomes the adapter's data, one row per
        // name.
        List<String> fonts = new ArrayList<>(Arrays.asList(FONT_NAMES));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FontAdapter(getContext(), fonts);
        recyclerView.setAdapter(adapter);
        // This runs last so that every field it checks is already assigned; called earlier, the
        // null checks would skip the unassigned views.
        updateTheme();
    }

    private void onBackClicked(View v) {
        ViewUtils.hide(this);
        EventBusManager.post(new FontSelectBackEvent());
    }

    private void onCloseClicked(View v) {
        ViewUtils.hide(this);
        EventBusManager.post(new FontCloseEvent());
    }

    /**
     * Applies the current night, yellow or day colors to the panel, its icons and the font list.
     */
    public void updateTheme() {
        if (container != null) {
            // Night mode is tested first, so it wins even when the yellow background flag is also
            // set.
            if (Prefs.getBoolean(Prefkey.is_night_mode, false)) {
                container.setBackgroundColor(android.graphics.Color.parseColor("#3E3F3D"));
            } else if (Prefs.getBoolean("key_select_background", false)) {
                container.setBackgroundColor(android.graphics.Color.parseColor("#F0E4C4"));
            } else {
                container.setBackgroundColor(android.graphics.Color.parseColor("#FAFAF9"));
            }
        }

        if (fontNameView != null) {
            if (Prefs.getBoolean(Prefkey.is_night_mode, false)) {
                fontNameView.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
            } else {
                fontNameView.setTextColor(android.graphics.Color.parseColor("#666666"));
            }
        }
        if (backButton != null) {
            if (Prefs.getBoolean(Prefkey.is_night_mode, false)) {
                backButton.setImageResource(R.drawable.ic_back_font_night);
            } else {
                backButton.setImageResource(R.drawable.ic_back_font);
            }
        }
        if (closeButton != null) {
            if (Prefs.getBoolean(Prefkey.is_night_mode, false)) {
                closeButton.setImageResource(R.drawable.select_font_down_night);
            } else {
                closeButton.setImageResource(R.drawable.select_font_down);
            }
        }
        if (adapter != null) {
            // Rebinding the rows makes their text and background colors follow the theme just
            // applied to the panel.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a row to its stored key, for example position 2 to "SANS"; position 4 or higher returns
     * null.
     */
    public static String getFontKey(int position) {
        if (position < FONT_KEYS.length) {
            return FONT_KEYS[position];
        }
        return null;
    }

    private static class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {

        private List<String> items;
        private Context context;

        public FontAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(FontViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public FontViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new FontViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_font_ab, parent, false));
        }

        /**
         * Sets the row's label, selection highlight, typeface, background and click listener. With
         * no stored font the preference defaults to "DEFAULT", so row 0 is shown as selected. Any
         * exception is printed and leaves the row partly bound.
         */
        public void bindItemViewHolder(FontViewHolder holder, int position) {
            try {
                holder.fontNameText.setText(items.get(position));
                // For a row without a key, the text color and icon keep whatever state the
                // recycled holder last had.
                if (getFontKey(position) != null) {
                    if (getFontKey(position).equals(Prefs.getString(Prefkey.jenisHuruf, "DEFAULT"))) {
                        holder.fontNameText.setTextColor(Color.parseColor("#51AD33"));
                        holder.selectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (Prefs.getBoolean(Prefkey.is_night_mode, false)) {
                            holder.fontNameText.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            holder.fontNameText.setTextColor(Color.parseColor("#333333"));
                        }
                        holder.selectedIcon.setVisibility(View.GONE);
                    }
                }

                // FontUtil.typefaces is indexed by the same row position as the name and key
                // arrays.
                holder.fontNameText.setTypeface(FontUtil.typefaces[position]);
                if (Prefs.getBoolean(Prefkey.is_night_mode, false)) {
                    holder.itemContainer.setBackgroundColor(Color.parseColor("#3E3F3D"));
                } else if (Prefs.getBoolean("key_select_background", false)) {
                    holder.itemContainer.setBackgroundColor(Color.parseColor("#F0E4C4"));
                } else {
                    holder.itemContainer.setBackgroundColor(Color.parseColor("#FAFAF9"));
                }
                // The listener is replaced on every bind and captures this row's position.
                holder.itemView.setOnClickListener(v -> selectFont(position, v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stores the row's key, posts FontChangedEvent so other views can redraw, then rebinds all
         * rows so the green highlight moves to the new choice. The logged result is the key text,
         * or "null" for a row without a key.
         */
        private void selectFont(int position, View v) {
            Prefs.putString(Prefkey.jenisHuruf, getFontKey(position));

            EventBusManager.post(new FontChangedEvent());
            notifyDataSetChanged();

            Analytics.logEvent("bible_setting_font",
                    "result", String.valueOf(getFontKey(position)));
        }
    }

    /**
     * Caches the row's container, label and check icon so binding does not search the view tree
     * again.
     */
    private static class FontViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemContainer;
        public TextView fontNameText;
        public ImageView selectedIcon;

        public FontViewHolder(View view) {
            super(view);
            fontNameText = (TextView) ViewUtils2.findView(view, R.id.tv_font_name);
            itemContainer = (RelativeLayout) ViewUtils2.findView(view, R.id.rl);
            selectedIcon = (ImageView) ViewUtils2.findView(view, R.id.tv_selected);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}

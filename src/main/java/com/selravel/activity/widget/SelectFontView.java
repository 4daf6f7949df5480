/*
 * Shows a scrolling list of the font names from FontUtil and lets the user pick one as the reading
 * font. Tapping a row stores the font key at the same index of FontUtil.fontKeys under
 * Prefkey.jenisHuruf, posts a RefreshSettingsEvent and rebinds every row, so the check mark
 * follows the stored choice that rows compare against FontUtil.getCurrentFontKey(). The back arrow
 * slides the panel out and posts a FontSelectBackEvent, and any hide to GONE reports the current
 * font key to RemindConfigManager. Names, keys and typefaces are matched only by index, so the
 * three FontUtil arrays must stay in the same order.
 */
package com.selravel.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.EventPoster;
import com.bumptech.glide.Glide;
import com.selravel.utils.AnimationUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.FontUtil;
import app.binding.SelectFontViewBinding;
import events.FontSelectBackEvent;
import app.reading.bean.RefreshSettingsEvent;
import app.image.TintedImageTarget;
import prefs.PrefsHelper;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.remind.RemindConfigManager;
import app.remind.ThemeManager;
import theme2.ThemeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectFontView extends ConstraintLayout {
    public static final String[] FONT_KEYS = FontUtil.fontKeys;
    public static final String[] FONT_NAMES = FontUtil.fontNames;

    private FontAdapter adapter;
    SelectFontViewBinding binding;

    public SelectFontView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns the font key, not the display name, at a list position, and falls back to "DEFAULT"
     * when the position is past the end of the key array; with three keys, position 3 gives
     * "DEFAULT".
     */
    public static String getFontName(int position) {
        String fontName = "DEFAULT";
        if (position < FontUtil.fontKeys.length) {
            fontName = FontUtil.fontKeys[position];
        }
        return fontName;
    }

    public SelectFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = SelectFontViewBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.ivBack.setOnClickListener(v -> {
            onBackClick(v);
        });

        // A mutable copy of the display names backs the adapter, so row count and row text come
        // from FontUtil.fontNames while keys and typefaces are looked up by the same position.
        List<String> datas = new ArrayList<>(Arrays.asList(FontUtil.fontNames));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FontAdapter(getContext(), datas);
        binding.recyclerView.setAdapter(adapter);

        // Runs after the adapter exists, so the first theme pass also rebinds the rows.
        refreshTheme();
    }

    private void onBackClick(View v) {
        AnimationUtil.slideOutAndHide(SelectFontView.this);
        EventPoster.post(new FontSelectBackEvent());
    }

    /**
     * Consumes every touch, so taps on empty parts of the panel do not reach views lying
     * underneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Public so the panel can be recolored when the theme changes while it is on screen; rows are
     * rebound at the end because onBindViewHolder reads its colors from ThemeHelper on each bind.
     * The divider above the panel is hidden only in night mode.
     */
    public void refreshTheme() {
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        binding.contentBgView.setBackgroundColor(themeHelper.getColor(AttrIds.bibleAlertBackground));
        binding.headLineView.setBackgroundColor(themeHelper.getColor(AttrIds.commonDivideLine));
        if (ThemeManager.getInstance().isNightMode()) {
            binding.topLine.setVisibility(View.GONE);
        } else {
            binding.topLine.setVisibility(View.VISIBLE);
        }
        Glide.with(getContext()).load(DrawableIds.icon_back_black1).into(new TintedImageTarget(binding.ivBack, themeHelper.getColor(AttrIds.imageColor666)));
        binding.tvSelectFont.setTextColor(themeHelper.getColor(AttrIds.commonTextTitle));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any hide to GONE, from any caller, saves the current font key through RemindConfigManager;
     * INVISIBLE and VISIBLE do not.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (View.GONE == visibility) {
            RemindConfigManager.INSTANCE.setBibleFontType(FontUtil.getCurrentFontKey(), true);
        }
    }

    private static class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RelativeLayout container;
        public ImageView selected;

        public FontViewHolder(View itemView) {
            super(itemView);
            name = (TextView) ViewFinder.findView(itemView, ResourceIds.tv_font_name);
            container = (RelativeLayout) ViewFinder.findView(itemView, ResourceIds.rl);
            selected = (ImageView) ViewFinder.findView(itemView, ResourceIds.iv_selected);
        }
    }

    private static class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {

        private final List<String> items;
        private final Context context;

        public FontAdapter(Context context, List<String> datas) {
            this.items = datas;
            this.context = context;
        }

        /**
         * Writes the key for the tapped position, tells listeners to refresh their settings, then
         * rebinds all rows; the full rebind is what moves the check mark from the old row to the
         * new one.
         */
        private void onFontClick(int position, View v) {
            PrefsHelper.putString(Prefkey.jenisHuruf, getFontName(position));
            EventPoster.post(new RefreshSettingsEvent());
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FontViewHolder(LayoutInflater.from(context).inflate(LayoutIds.item_font_ab, parent, false));
        }

        /**
         * Each bind first gives the row the normal text color, then, if its key equals the current
         * font key, shows the check mark with the theme's image alpha and turns the text theme
         * green; other rows hide the mark. If the current key is the one at index 2, only row 2 is
         * marked. Any exception is printed and the row keeps whatever was set before it, instead
         * of stopping the list.
         */
        @Override
        public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
            try {
                ThemeHelper th = ThemeHelper.getInstance();
                holder.name.setText(items.get(position));
                holder.name.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.commonTextContentLight));
                if (null != getFontName(position)) {
                    if (getFontName(position).equals(FontUtil.getCurrentFontKey())) {
                        holder.selected.setVisibility(View.VISIBLE);
                        holder.selected.setAlpha(th.resolveFloat(holder.itemView.getContext(), AttrIds.imageAlpha));
                        holder.name.setTextColor(th.getColor(AttrIds.commonThemeGreen));
                    } else {
                        holder.selected.setVisibility(View.GONE);
                        holder.name.setTextColor(th.getColor(AttrIds.commonTextContentLight));
                    }
                }
                holder.name.setTypeface(FontUtil.typefaces[position]);
                // The listener captures the position at bind time; it stays correct because the
                // list never changes size and each tap rebinds every row.
                holder.itemView.setOnClickListener(v -> onFontClick(position, v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

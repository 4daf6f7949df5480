/*
 * Builds a reading bottom bar with four action rows and a list of highlight color cells, reporting
 * user choices to a BottomBarListener. savedColors holds the color order, persisted as JSON under
 * the key_highlight_color preference, and colorItems is the shown list that ColorAdapter reads by
 * reference. While attached, the bar listens on the event bus: a ReadChapterList rebuilds the list
 * with removable entries for colors already used on the given entries, and a CountEvent moves a
 * color to the front of the saved order. A picked color goes to the listener with type 1 when
 * removable and 2 otherwise.
 */
package com.selravel.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ReadBottomBarBinding;
import app.reading.bean.ReadChapterList;
import app.remind.ThemeManager;
import app.resources.ArrayRes;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.utils.AnimationUtil;
import com.selravel.utils.BroadcastUtil;
import com.selravel.utils.ColorUtils2;
import com.selravel.utils.CrashlyticsUtil;

import marker.MarkerRepository;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import login2.CountEvent;
import eventbus.core.EventBusHelper;

import prefs.PrefsHelper;

import org.greenrobot.eventbus.ThreadMode;

import theme2.ThemeHelper;

public class ReadBottomBar extends ConstraintLayout {
    /**
     * Field initializers run after the super constructor and before setupViews, so the resource
     * array is ready when the color list is first built.
     */
    private final String[] highlightColors = getResources().getStringArray(ArrayRes.highlight_color_array);
    /**
     * Color order, most recently chosen first; every change is written back to preferences as
     * JSON.
     */
    private final ArrayList<Integer> savedColors = new ArrayList<>();
    ReadBottomBarBinding binding;
    private BottomBarListener listener;
    /**
     * Same list object the adapter holds, so changes show after notifyDataSetChanged or a new
     * adapter.
     */
    private final List<ColorItem> colorItems = new ArrayList<>();
    private ColorAdapter adapter;

    public ReadBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        binding = ReadBottomBarBinding.inflate(LayoutInflater.from(getContext()), this);
        Glide.with(this).load(DrawableIds.bottom_bar_note).into(binding.noteIv);
        Glide.with(this).load(DrawableIds.bottom_bar_bm).into(binding.bookmarkIv);
        Glide.with(this).load(DrawableIds.icon_share).into(binding.shareIv);
        Glide.with(this).load(DrawableIds.bottom_bar_copy).into(binding.copyIv);
        // Each row calls a helper that does nothing until a listener has been set.
        binding.llBm.setOnClickListener(v -> onNoteClick(v));
        binding.llNote.setOnClickListener(v -> onBookmarkClick(v));
        binding.llCopy.setOnClickListener(v -> onShareClick(v));
        binding.llShare.setOnClickListener(v -> onCopyClick(v));

        // A missing preference or an empty stored list seeds savedColors from the resource array
        // and writes it back; otherwise the stored order is used as is. In every branch an item is
        // removable only when its value is 0.
        String string = PrefsHelper.getString("key_highlight_color");
        if (TextUtils.isEmpty(string)) {
            for (String highlightColor : highlightColors) {
                int colorValue = Color.parseColor(highlightColor);
                savedColors.add(colorValue);
                ColorItem item = new ColorItem(colorValue, colorValue == 0);
                colorItems.add(item);
            }
            PrefsHelper.putString("key_highlight_color", GsonUtil.toJson(savedColors));
        } else {
            Type type = new TypeToken<ArrayList<Integer>>() {
            }.getType();
            ArrayList<Integer> list = GsonUtil.fromJson(string, type);
            if (CollectionUtil.isEmpty(list)) {
                for (String highlightColor : highlightColors) {
                    int colorValue = Color.parseColor(highlightColor);
                    savedColors.add(colorValue);
                    ColorItem item = new ColorItem(colorValue, colorValue == 0);
                    colorItems.add(item);
                }
                PrefsHelper.putString("key_highlight_color", GsonUtil.toJson(savedColors));
            } else {
                for (int i = 0; i < list.size(); i++) {
                    int value = list.get(i);
                    savedColors.add(value);
                    ColorItem item = new ColorItem(value, value == 0);
                    colorItems.add(item);
                }
            }
        }
        adapter = new ColorAdapter(getContext(), colorItems);
        binding.highlightColorList.setAdapter(adapter);
        // First handler: any pick reports and closes the bar; onEvent later swaps in
        // handleColorItemClick.
        binding.highlightColorList.setOnItemClickListener((parent, view, position, id) -> notifyColorSelected(parent, view, position, id));
        binding.close.setOnClickListener(v -> onSettingClick(v));
    }

    private void onNoteClick(View v) {
        if (listener != null) {
            listener.onNoteClick(v);
        }
    }

    private void onBookmarkClick(View v) {
        if (listener != null) {
            listener.onBookmarkClick(v);
        }
    }

    private void onShareClick(View v) {
        if (listener != null) {
            listener.onShareClick(v);
        }
    }

    private void onCopyClick(View v) {
        if (listener != null) {
            listener.onCopyClick(v);
        }
    }

    private void notifyColorSelected(AdapterView parent, View view, int position, long id) {
        if (listener != null) {
            // Type 1 is sent for a removable item and 2 otherwise; the close call follows only
            // when a listener exists.
            listener.onColorSelected(colorItems.get(position).color, colorItems.get(position).removable ? 1 : 2);
            listener.onCloseClick(binding.highlightColorList);
        }
    }

    private void onSettingClick(View v) {
        // Close button: slides the bar out and broadcasts so other views drop their verse
        // selection and refresh attributes.
        AnimationUtil.slideOutAndHide(this);
        BroadcastUtil.broadcastUncheckedVerses();
        BroadcastUtil.broadcastAttributeMapChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps repeated attach and detach cycles from registering or
        // unregistering twice.
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this);
        }
    }

    /**
     * Subscribed to Object, so every posted event arrives here on the main thread and is filtered
     * by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof ReadChapterList) {
            try {
                ReadChapterList eventList = (ReadChapterList) event;
                // An empty or missing list returns early and leaves the shown colors unchanged.
                if (eventList.chapters == null || eventList.chapters.getSize() <= 0)
                    return;

                // colors already used by the selected verses go first and are marked removable
                List<ColorItem> removeItems = new ArrayList<>();
                // The shown list restarts as every saved color, none removable, before matches are
                // prepended.
                colorItems.clear();
                for (int i = 0; i < savedColors.size(); i++) {
                    int value = savedColors.get(i);
                    ColorItem item = new ColorItem(value, false);
                    colorItems.add(item);
                }

                for (int i = 0; i < eventList.chapters.getSize(); i++) {
                    int chapter = eventList.chapters.get(i);
                    IntArrayList allVerses = new IntArrayList(1);
                    allVerses.add(chapter);
                    // Each entry is encoded with the current book and chapter to look up its
                    // highlight color; a color not in savedColors is never matched.
                    int ari = AriUtils.encode(MarkerRepository.currentBook.bookId, MarkerRepository.currentChapter, chapter);
                    int charColor = MarkerRepository.getInstance().getHighlightColor(ari, allVerses);
                    for (int j = 0; j < colorItems.size(); j++) {
                        ColorItem item = colorItems.get(j);
                        if (item.color == charColor) {
                            int size = removeItems.size();
                            int index = 0;
                            for (; index < size; index++) {
                                if (removeItems.get(index).color == item.color)
                                    break;
                            }
                            // Each color is added once, at the front, so later finds come first.
                            // Example: saved A, B, C with entries in C then A gives A(r), C(r), A,
                            // B, C.
                            if (index == size) {
                                removeItems.add(0, new ColorItem(item.color, true));
                            }
                        }
                    }
                }
                colorItems.addAll(0, removeItems);
                adapter = new ColorAdapter(getContext(), colorItems);
                binding.highlightColorList.setAdapter(adapter);
                // From here on, picks go through handleColorItemClick, which can remove removable
                // entries.
                binding.highlightColorList.setOnItemClickListener((parent, view, position, id) -> handleColorItemClick(parent, view, position, id));
            } catch (Exception e) {
                CrashlyticsUtil.logException(e);
            }
        } else if (event instanceof CountEvent) {
            try {
                int colorValue = ((CountEvent) event).count;
                // Integer.valueOf makes this remove by value, not by index, so the color moves to
                // the front without a duplicate; colorItems is not touched here.
                savedColors.remove(Integer.valueOf(colorValue));
                savedColors.add(0, colorValue);
                PrefsHelper.putString("key_highlight_color", GsonUtil.toJson(savedColors));
            } catch (Exception e) {
            }
        }
    }

    public void setBottomClickListener(BottomBarListener listener) {
        this.listener = listener;
    }

    public void setDisableMarkNote(boolean disable) {
        // Only the note and bookmark rows are tinted; disabled uses the C5 image and instruction
        // text colors, enabled the 666 image and content text colors.
        adapter.darkMode = ThemeManager.getInstance().isDarkMode();
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        if (disable) {
            themeHelper.tintImageSrcIn(binding.noteIv, AttrIds.imageColorC5, true);
            themeHelper.tintImageSrcIn(binding.bookmarkIv, AttrIds.imageColorC5, true);
            binding.noteTv.setTextColor(themeHelper.getColor(AttrIds.commonTextInstructionLight));
            binding.bookmarkTv.setTextColor(themeHelper.getColor(AttrIds.commonTextInstructionLight));
        } else {
            themeHelper.tintImageSrcIn(binding.noteIv, AttrIds.imageColor666, true);
            themeHelper.tintImageSrcIn(binding.bookmarkIv, AttrIds.imageColor666, true);
            binding.noteTv.setTextColor(themeHelper.getColor(AttrIds.commonTextContentLight));
            binding.bookmarkTv.setTextColor(themeHelper.getColor(AttrIds.commonTextContentLight));
        }
    }

    public void setHighlightColor(int color) {
    }

    /**
     * Reapplies theme colors to backgrounds, icons and labels and redraws the color cells; the top
     * line shows only outside dark mode.
     */
    public void setUIStyle(boolean isDarkMode) {
        adapter.darkMode = isDarkMode;
        adapter.notifyDataSetChanged();
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        binding.contentBgView.setBackgroundColor(themeHelper.getColor(AttrIds.bibleAlertBackground));
        binding.splitLine.setBackgroundColor(themeHelper.getColor(AttrIds.commonDivideLine));
        themeHelper.tintImagesSrcIn(new ImageView[]{binding.noteIv, binding.bookmarkIv, binding.shareIv, binding.copyIv}, AttrIds.imageColor666, true);
        int textColor = themeHelper.getColor(AttrIds.commonTextContentLight);
        binding.noteTv.setTextColor(textColor);
        binding.bookmarkTv.setTextColor(textColor);
        binding.shareTv.setTextColor(textColor);
        binding.copyTv.setTextColor(textColor);
        binding.close.setTextColor(themeHelper.getColor(AttrIds.commonTextBtnBlack));
        if (isDarkMode) binding.topLine.setVisibility(GONE);
        else binding.topLine.setVisibility(VISIBLE);
    }

    private void handleColorItemClick(AdapterView parent, View view, int position, long id) {
        try {
            if (listener != null) {
                // A removable pick reports type 1 and drops that entry; the bar closes once no
                // removable entry remains. Example: A(r), C(r), A, B, C after tapping A(r) keeps
                // C(r), so the list is refreshed.
                boolean selected = colorItems.get(position).removable;
                listener.onColorSelected(colorItems.get(position).color, selected ? 1 : 2);
                if (selected) {
                    colorItems.remove(position);
                    int count = 0;
                    for (ColorItem colorItem : colorItems) {
                        if (colorItem.removable) count += 1;
                    }
                    if (count > 0) {
                        BroadcastUtil.broadcastAttributeMapChanged();
                        adapter.notifyDataSetChanged();
                    } else {
                        listener.onCloseClick(binding.highlightColorList);
                    }
                } else {
                    // A plain pick closes the bar, then moves its color to the front of the saved
                    // order and persists it; colorItems is not reordered.
                    listener.onCloseClick(binding.highlightColorList);
                    int color = colorItems.get(position).color;
                    savedColors.remove(Integer.valueOf(color));
                    savedColors.add(0, color);
                    PrefsHelper.putString("key_highlight_color", GsonUtil.toJson(savedColors));
                }
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    public interface BottomBarListener {
        void onShareClick(View view);

        void onNoteClick(View view);

        /**
         * type is 1 for a removable entry and 2 for a plain color, as sent by the click handlers.
         */
        void onColorSelected(int color, int type);

        void onCopyClick(View view);

        void onBookmarkClick(View view);

        void onCloseClick(View view);
    }

    public static class ColorItem {
        public int color;
        /**
         * Removable items show the remove icon and report type 1 when picked.
         */
        public boolean removable;

        public ColorItem(int color, boolean removable) {
            this.color = color;
            this.removable = removable;
        }
    }

    private static class ColorAdapter extends BaseAdapter {
        private final List<ColorItem> items;
        private final float alpha;
        private final LayoutInflater inflater;
        public boolean darkMode = false;

        public ColorAdapter(Context context, List<ColorItem> items) {
            // Keeps the caller's list reference rather than a copy, which is what lets
            // ReadBottomBar mutate colorItems and just notify.
            this.items = items;
            inflater = LayoutInflater.from(context);
            alpha = ThemeHelper.getInstance().resolveFloat(context, AttrIds.imageAlpha);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ColorViewHolder holder;
            View view = convertView;
            if (view == null) {
                holder = new ColorViewHolder();
                view = inflater.inflate(LayoutIds.read_bottom_color_item, null);
                holder.colorView = (CircleView) view.findViewById(ResourceIds.imgv_LightColor);
                holder.removeIcon = (ImageView) view.findViewById(ResourceIds.iv_remove);
                view.setTag(holder);
            } else {
                holder = (ColorViewHolder) view.getTag();
            }
            // The cell shows the color adjusted for the current display mode; the item's stored
            // value is unchanged.
            int mappedColor = ColorUtils2.adjustColor(MarkerRepository.displayMode, items.get(position).color);
            holder.colorView.setColor(mappedColor);
            // Both branches set visibility because a recycled view may still carry the previous
            // item's state.
            if (items.get(position).removable) {
                float alpha = ThemeHelper.getInstance().resolveFloat(view.getContext(), AttrIds.imageAlpha);
                holder.removeIcon.setAlpha(alpha);
                holder.removeIcon.setVisibility(VISIBLE);
                holder.removeIcon.setAlpha(this.alpha);
            } else {
                holder.removeIcon.setVisibility(GONE);
            }
            return view;
        }
    }

    private static class ColorViewHolder {
        CircleView colorView;
        ImageView removeIcon;
    }
}

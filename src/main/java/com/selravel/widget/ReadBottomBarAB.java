/*
 * Runs the action bar shown under selected verses in the reader: four buttons (bookmark, note,
 * copy, share) and a horizontal row of highlight colors. Taps are passed to a BottomClickListener,
 * which must be set with setBottomClickListener or they do nothing. The color order lives in
 * colorValues and is saved as a JSON list of ints under "key_highlight_color" in Prefs, most
 * recently used first. While attached, the bar is subscribed to the event bus: a ReadChapterList
 * rebuilds the row with the colors already on the selected verses at the front, and a CountEvent
 * or a color pick moves that color to the front. A downward swipe past half the bar's height
 * slides it away and posts BottomBarVisibleEvent(false).
 */
package com.selravel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppLogger;
import com.google.gson.reflect.TypeToken;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.Prefs;
import com.selravel.utils.ViewFinder;
import com.selravel.velberia.model.AriHelper;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.event.EventBusManager;
import app.reading.bean.ReadChapterList;
import login2.CountEvent;
import com.selravel.event.read.BottomBarVisibleEvent;
import com.selravel.utils.BroadcastUtil;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import marker.MarkerRepository;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadBottomBarAB extends RelativeLayout {
    private LinearLayout bottomBarLayout, noteLayout, bookmarkLayout, copyLayout, shareLayout;
    private TextView bookmarkText;
    private TextView noteText;
    private ImageView bookmarkIcon;
    private ImageView noteIcon;
    private ImageView hideIcon;
    private HorizontalListView colorList;
    private HighlightColorAdapter adapter;
    private SwipeGestureHandler swipeHandler;
    /**
     * Default palette: color strings that Color.parseColor turns into ints, used only when Prefs
     * holds no saved color list or the saved list is empty.
     */
    private String[] highlightColors = getResources().getStringArray(R.array.highlight_color_array);
    private BottomClickListener listener;

    /**
     * Saved color order that every rebuild of the row starts from; each reorder writes it back to
     * Prefs right away.
     */
    private ArrayList<Integer> colorValues = new ArrayList<>();
    /**
     * Never reassigned in this class, so on the first build an item is marked only if its color
     * int equals 0.
     */
    private int selectedColor = 0;

    /**
     * The same list object is handed to the adapter rather than copied, so clearing or refilling
     * it changes what the current adapter shows.
     */
    private List<HighlightColorItem> colorItems = new ArrayList<>();


    public ReadBottomBarAB(Context context) {
        super(context);
        initView();
    }

    public ReadBottomBarAB(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReadBottomBarAB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach can happen more than once, so this check keeps the bar from
        // registering itself as a subscriber twice.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    /**
     * Layout, click wiring, color list and swipe handling are all set up here, so every
     * constructor calls this method after super.
     */
    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.read_bottom_bar_ab, this);
        bookmarkLayout = ViewFinder.findView(root, R.id.ll_bm);
        hideIcon = ViewFinder.findView(root, R.id.iv_hide);
        noteIcon = ViewFinder.findView(root, R.id.iv_note_bottom);
        bottomBarLayout = ViewFinder.findView(root, R.id.ll_bottom_bar);
        bookmarkIcon = ViewFinder.findView(root, R.id.iv_bm_bottom);
        bookmarkText = ViewFinder.findView(root, R.id.tv_bm_bottom);
        noteText = ViewFinder.findView(root, R.id.tv_note_bottom);
        bookmarkLayout.setOnClickListener(v -> onBookmarkClick(v));
        noteLayout = ViewFinder.findView(root, R.id.ll_note);
        noteLayout.setOnClickListener(v -> onNoteClick(v));
        copyLayout = ViewFinder.findView(root, R.id.ll_copy);
        copyLayout.setOnClickListener(v -> onCopyClick(v));
        shareLayout = ViewFinder.findView(root, R.id.ll_share);
        shareLayout.setOnClickListener(v -> onShareClick(v));
        colorList = ViewFinder.findView(root, R.id.rcv_HighlightColor);

        // 获取高亮颜色列表
        String colorListValue = Prefs.getString("key_highlight_color");
        // The defaults are used both when nothing is saved and, below, when the saved JSON parses
        // to an empty list; both paths save the defaults back so the next start takes the else
        // branch.
        if (TextUtils.isEmpty(colorListValue)) {
            for (int i = 0; i < highlightColors.length; i++) {
                int color = Color.parseColor(highlightColors[i]);
                colorValues.add(color);
                HighlightColorItem colorItem = new HighlightColorItem(color, color == selectedColor);
                colorItems.add(colorItem);
            }
            Prefs.putString("key_highlight_color", GsonUtil.toJson(colorValues));
        } else {
            // The local list shadows the field of the same name, which is why the palette loop
            // below must use this.highlightColors.
            ArrayList<Integer> highlightColors = GsonUtil.fromJson(colorListValue, new TypeToken<ArrayList<Integer>>() {
            }.getType());
            if (CollectionUtil.isEmpty(highlightColors)) {
                for (int i = 0; i < this.highlightColors.length; i++) {
                    int color = Color.parseColor(this.highlightColors[i]);
                    colorValues.add(color);
                    HighlightColorItem colorItem = new HighlightColorItem(color, color == selectedColor);
                    colorItems.add(colorItem);
                }
                Prefs.putString("key_highlight_color", GsonUtil.toJson(colorValues));
            } else {
                for (int i = 0; i < highlightColors.size(); i++) {
                    int color = highlightColors.get(i);
                    colorValues.add(color);
                    HighlightColorItem colorItem = new HighlightColorItem(color, color == selectedColor);
                    colorItems.add(colorItem);
                }
            }
        }

        // On first build, tapping a color goes to onHighlightColorSelected, which does not reorder
        // colors; a ReadChapterList event later swaps in onHighlightItemSelected.
        adapter = new HighlightColorAdapter(root.getContext(), colorItems);
        colorList.setAdapter(adapter);
        colorList.setOnItemClickListener((adapterView, view, i, l) -> onHighlightColorSelected(adapterView, view, i, l));
        // A dismiss from the swipe handler sends the same event and broadcast as the end of the
        // slide-off animation in onTouchEvent, but does not set the bar to GONE itself.
        swipeHandler = new SwipeGestureHandler(this, new SwipeGestureHandler.SwipeCallback() {
            @Override
            public void onDismiss() {
                EventBusManager.getInstance().post(new BottomBarVisibleEvent(false));
                BroadcastUtil.broadcastUncheckedVerses();
            }


        });

        // Android sends touches to this listener before onTouchEvent, and onTouchEvent also reads
        // swipeHandler's gesture detector, so both paths share one detector.
        setOnTouchListener(swipeHandler);
    }

    private void onBookmarkClick(View v) {
        if (listener != null) {
            listener.onBookmarkClick(v);
        }
    }

    private void onNoteClick(View v) {
        if (listener != null) {
            listener.onNoteClick(v);
        }
    }

    private void onCopyClick(View v) {
        if (listener != null) {
            listener.onCopyClick(v);
        }
    }

    private void onShareClick(View v) {
        if (listener != null) {
            listener.onShareClick(v);
        }
    }

    private void onHighlightColorSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (listener != null) {
            // needRemove is 1 when the tapped item is marked (its remove icon is showing) and 2
            // otherwise.
            listener.onHighlightChanged(colorItems.get(position).color, colorItems.get(position).selected ? 1 : 2);
            listener.onColorListRefresh(colorList);
        }
    }

    /**
     * Bus events arrive on the main thread, so the adapter and list can be changed here directly;
     * only ReadChapterList and CountEvent are handled, and every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof ReadChapterList) {
            try {
                ReadChapterList highlightEvent = (ReadChapterList) event;
                // Each entry of chapters is used as a verse number in the active book and chapter;
                // an empty or null list leaves the row as it was.
                if (highlightEvent.chapters != null && highlightEvent.chapters.size() > 0) {
                    List<HighlightColorItem> tempItems = new ArrayList<>();
                    // All colors are first rebuilt unmarked in saved order, so marks from an
                    // earlier selection do not carry over.
                    colorItems.clear();
                    for (int i = 0; i < colorValues.size(); i++) {
                        int color = colorValues.get(i);
                        HighlightColorItem colorItemToAdd = new HighlightColorItem(color, false);
                        colorItems.add(colorItemToAdd);
                    }
                    // Colors already used by the selected verses go to the front, marked as removable
                    for (int position = 0; position < highlightEvent.chapters.size(); position++) {
                        int verse = highlightEvent.chapters.get(position);
                        IntArrayList verses = new IntArrayList(1);
                        verses.add(verse);
                        // Builds the verse address from the active book and chapter; the highlight
                        // lookup then takes that address plus the single verse in a one-item list.
                        int ariKitab = AriHelper.encode(S.mActiveBook.bookId, S.activeChapter, verse);
                        int highlightColor = MarkerRepository.getDb().getHighlightColor(ariKitab, verses);
                        for (int i = 0; i < colorItems.size(); i++) {
                            HighlightColorItem currentColorItem = colorItems.get(i);
                            if (currentColorItem.color == highlightColor) {
                                boolean shouldUpdate = true;
                                // Stops the same color from being added twice when several
                                // selected verses share it; a color that matches no entry adds
                                // nothing.
                                for (int j = 0; j < tempItems.size(); j++) {
                                    if (tempItems.get(j).color == currentColorItem.color) {
                                        shouldUpdate = false;
                                        break;
                                    }
                                }
                                if (shouldUpdate) {
                                    HighlightColorItem colorItemToAdd = new HighlightColorItem(currentColorItem.color, true);
                                    // Inserting at index 0 reverses the order in which colors were
                                    // found. With saved [A,B,C], verse 1 in C and verse 2 in A,
                                    // tempItems becomes [A*,C*] and the row [A*,C*,A,B,C], so a
                                    // used color shows twice, marked in front and unmarked in
                                    // place.
                                    tempItems.add(0, colorItemToAdd);
                                }
                            }
                        }
                    }
                    colorItems.addAll(0, tempItems);
                    // A new adapter is set because colorItems was rebuilt in place and is shared
                    // with the old one.
                    adapter = new HighlightColorAdapter(getContext(), colorItems);
                    colorList.setAdapter(adapter);
                    // From now on a tap also reorders and saves colors, or logs a clear for a
                    // marked item.
                    colorList.setOnItemClickListener((adapterView, view, i, l) -> onHighlightItemSelected(adapterView, view, i, l));
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        } else if (event instanceof CountEvent) {
            try {
                CountEvent colorEvent = (CountEvent) event;
                // The event's count is read as a color int. It is moved to the front and saved:
                // [A,B,C] with C gives [C,A,B]. If the color is not in the list, indexOf gives -1,
                // remove throws, and the catch leaves the order unchanged.
                int color = colorEvent.count;
                int index = colorValues.indexOf(color);
                colorValues.remove(index);
                colorValues.add(0, color);
                Prefs.putString("key_highlight_color", GsonUtil.toJson(colorValues));
            } catch (Exception e) {
            }
        }
    }

    /**
     * A marked item sends needRemove 1 and logs a clear. An unmarked item sends 2 and moves its
     * color to the front of the saved order; the visible row keeps its order until the next
     * rebuild.
     */
    private void onHighlightItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            if (listener != null) {
                boolean isUnMark = colorItems.get(position).selected;
                listener.onHighlightChanged(colorItems.get(position).color, isUnMark ? 1 : 2);
                listener.onColorListRefresh(colorList);
                // Only applying a color counts as use, so clearing a highlight never changes the
                // saved order.
                if (!isUnMark) {
                    int clickColor = colorItems.get(position).color;
                    int index = colorValues.indexOf(clickColor);
                    colorValues.remove(index);
                    colorValues.add(0, clickColor);
                    Prefs.putString("key_highlight_color", GsonUtil.toJson(colorValues));
                } else {
                    Analytics.logEvent("bible_verse_highlight_clear");
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * adapter must already exist, which initView guarantees. The bar background uses a fixed night
     * color, or, in day mode, one of two colors chosen by the "key_select_background" pref.
     */
    public void setNightMode(boolean nightMode) {
        adapter.nightMode = nightMode;
        adapter.notifyDataSetChanged();
        if (bottomBarLayout != null) {
            if (nightMode) {
                bottomBarLayout.setBackgroundColor(Color.parseColor("#3E3F3D"));
            } else {
                boolean select = Prefs.getBoolean("key_select_background", false);
                if (select) {
                    // 复古羊皮纸
                    bottomBarLayout.setBackgroundColor(Color.parseColor("#F0E4C4"));
                } else {
                    // 纯亮
                    bottomBarLayout.setBackgroundColor(Color.parseColor("#FAFAF9"));
                }
            }
        }
    }

    public void setDisableMarkNote(boolean disable) {
        // The adapter's night flag is refreshed from the saved night-mode pref without
        // notifyDataSetChanged, so no color cell is redrawn here.
        adapter.nightMode = Prefs.getBoolean(Prefkey.is_night_mode, false);
        if (noteIcon != null) {
            // Disabling changes only the look of the note and bookmark controls (icons and text
            // colors); their click listeners stay active.
            if (disable) {
                noteIcon.setImageResource(R.drawable.bottom_bar_note_dis);
            } else {
                noteIcon.setImageResource(R.drawable.bottom_bar_note);
            }
        }
        if (noteText != null) {
            if (disable) {
                noteText.setTextColor(Color.parseColor("#C5C5C5"));
            } else {
                noteText.setTextColor(Color.parseColor("#666666"));
            }
        }
        if (bookmarkText != null) {
            if (disable) {
                bookmarkText.setTextColor(Color.parseColor("#C5C5C5"));
            } else {
                bookmarkText.setTextColor(Color.parseColor("#666666"));
            }
        }
        if (bookmarkIcon != null) {
            if (disable) {
                bookmarkIcon.setImageResource(R.drawable.iv_bm_bottom_dis);
            } else {
                bookmarkIcon.setImageResource(R.drawable.bottom_bar_bm);
            }
        }
    }

    public void setHighlightColor(int color) {

    }

    /**
     * Replaces any earlier listener; passing null makes every button and color tap a no-op.
     */
    public void setBottomClickListener(BottomClickListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns true, so touches never reach views behind the bar. On ACTION_UP or ACTION_CANCEL not consumed
     * by the gesture detector, a bar moved past half its height slides off in 200 ms and is
     * dismissed, and otherwise it snaps back to 0. With height 120, a translationY of 70 dismisses
     * and 50 returns.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            boolean upOrCancel = event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL;
            // Each touch is first given to the gesture detector; only when it does not consume the
            // event is a finger lift or cancel checked for dismiss or snap-back.
            if (swipeHandler != null && swipeHandler.gestureDetector != null
                    && !swipeHandler.gestureDetector.onTouchEvent(event)) {
                if (upOrCancel) {
                    boolean reachHalf = false;
                    // getHeight() / 2 is integer division, so with height 121 the limit is 60 and
                    // a translationY of 60.5 dismisses.
                    if (getTranslationY() > getHeight() / 2) {
                        reachHalf = true;
                    }
                    AppLogger.d("滑动的位置: " + reachHalf + "--" + getTranslationY() + "---" + getHeight());
                    if (reachHalf) {
                        // Slides from the current offset to exactly the bar's height, so the bar
                        // ends just below its own bounds before it becomes GONE.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getTranslationY(), getHeight());
                        animator.setDuration(200);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                setVisibility(View.GONE);
                                EventBusManager.getInstance().post(new BottomBarVisibleEvent(false));
                                BroadcastUtil.broadcastUncheckedVerses();
                            }
                        });
                        animator.start();
                    } else {
                        // With a single value, the animator starts from the current translationY
                        // and returns it to 0.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0);
                        animator.setDuration(200);
                        animator.start();
                    }
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    public interface BottomClickListener {
        /**
         * needRemove is 1 when the picked color is already on the selected verses and should be
         * cleared, and 2 when it should be applied.
         */
        void onHighlightChanged(int color, int needRemove);

        void onColorListRefresh(View v);

        void onBookmarkClick(View v);

        void onNoteClick(View v);

        void onCopyClick(View v);

        void onShareClick(View v);
    }

    /**
     * selected means the color is already on the selected verses; the row then shows its remove
     * icon.
     */
    public static class HighlightColorItem {
        public int color;
        public boolean selected;

        public HighlightColorItem(int color, boolean selected) {
            this.color = color;
            this.selected = selected;
        }
    }

    private static class ColorViewHolder {
        ImageView colorView;
        ImageView removeView;
    }


    private static class HighlightColorAdapter extends BaseAdapter {
        private List<HighlightColorItem> items;
        private LayoutInflater inflater;
        /**
         * Written by setNightMode and setDisableMarkNote; getView here does not read it.
         */
        public boolean nightMode = false;
        public HighlightColorAdapter(Context context, List<HighlightColorItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ColorViewHolder holder;
            // Reused cell views keep their holder in the tag, so findViewById runs only when a
            // cell is first inflated.
            if (view == null) {
                holder = new ColorViewHolder();
                view = inflater.inflate(R.layout.read_bottom_color_item, null);
                holder.colorView = view.findViewById(R.id.imgv_LightColor);
                holder.removeView = view.findViewById(R.id.iv_remove);
                view.setTag(holder);
            } else {
                holder = (ColorViewHolder) view.getTag();
            }
            holder.colorView.setImageDrawable(new ColorDrawable(items.get(i).color));
            // Both branches set visibility, so a reused cell never keeps the remove icon from the
            // item it showed before.
            if (items.get(i).selected) {
                holder.removeView.setVisibility(View.VISIBLE);
            } else {
                holder.removeView.setVisibility(View.GONE);
            }
            return view;
        }
    }
}

/*
 * Feeds a RecyclerView with the verses of one chapter, either all of them or a 1-based range, plus
 * sentinel rows for a load-all header, a load-all button and a trailing blank. setChapter or
 * setChapterRange builds itemVerses, a list whose entries are 0-based verse indexes or the
 * sentinels 2004, 1001 and 2001, and getItemViewType and onCreateViewHolder turn each entry into a
 * row kind. reloadMarkerData fills per-verse arrays of highlights, note and bookmark counts and
 * spans from MarkerRepository, which onBindViewHolder reads by verse index, while selection and
 * flash state are read by item position. Taps on a verse toggle its selection and notify the
 * selection listener; taps on its note or bookmark marker open dialogs for that verse's markers.
 */
package com.selravel.yuku.alkitab.base.widget.verses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.ChapterText;
import com.selravel.velberia.model.Marker;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.yuku.alkitab.base.util.Highlights;
import com.selravel.yuku.alkitab.base.util.ViewStyleUtils;
import com.selravel.yuku.alkitab.base.widget.VerseItem;
import com.selravel.yuku.alkitab.base.widget.VerseTextView;

import gnu.trove.set.hash.TIntHashSet;

import java.util.ArrayList;
import java.util.List;

import app.span.NoteDialog;
import app.span.VerseTextFormatter;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.AttrIds;
import app.resources.StringResources;

import marker.MarkerRepository;

import app.image.ConfirmDialog;

import com.selravel.yuku.alkitab.base.widget.verses.listener.AttributeListener;

import logging2.Logger2;

import org.jetbrains.annotations.NotNull;

import theme2.ThemeHelper;

import yf.BlankViewHolder;
import yf.LoadAllHeaderHolder;

public class VerseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called after each tap that flips a verse's selection, once the selected map has already
     * changed.
     */
    public interface VerseSelectionListener {
        void onSelectionChanged();
    }

    /**
     * Holds the views of a verse row; the load-all button row reuses it with its own layout, and
     * only loadAllButton is used for that row.
     */
    static class VerseViewHolder extends RecyclerView.ViewHolder {
        final TextView verseNumber;
        final VerseTextView verseText;
        final VerseItem verseItem;
        final TextView caption;
        final RelativeLayout container;
        final ImageView loadAllButton;
        final LinearLayout contentContainer, bookmarkContainer, noteContainer;
        final TextView bookmarkCaption, noteCaption;
        final ImageView bookmarkIcon, noteIcon;

        VerseViewHolder(View itemView) {
            super(itemView);
            this.verseNumber = itemView.findViewById(ResourceIds.lVerseNumber);
            this.verseText = itemView.findViewById(ResourceIds.lText);
            this.verseItem = itemView.findViewById(ResourceIds.verseRoot);
            this.caption = itemView.findViewById(ResourceIds.lCaption);
            this.container = itemView.findViewById(ResourceIds.rl_container);
            this.loadAllButton = (ImageView) ViewFinder.findView(itemView, ResourceIds.btn_load_all);
            this.bookmarkCaption = (TextView) ViewFinder.findView(itemView, ResourceIds.tv_caption_bk);
            this.noteCaption = (TextView) ViewFinder.findView(itemView, ResourceIds.tv_caption_note);
            this.contentContainer = (LinearLayout) ViewFinder.findView(itemView, ResourceIds.ll_container);
            this.bookmarkContainer = (LinearLayout) ViewFinder.findView(itemView, ResourceIds.ll_bk);
            this.noteContainer = (LinearLayout) ViewFinder.findView(itemView, ResourceIds.ll_note);
            this.bookmarkIcon = (ImageView) ViewFinder.findView(itemView, ResourceIds.mark_iv);
            this.noteIcon = (ImageView) ViewFinder.findView(itemView, ResourceIds.note_iv);
        }
    }

    public VerseAdapter(Context context) {
        this.context = context;
        selected = new SparseBooleanArray();
    }

    private final Context context;
    private VerseSelectionListener selectionListener;
    private View.OnClickListener headerClickListener;
    private int bookId;
    private ChapterText chapter;
    private boolean showLoadAll;
    /**
     * Row model: each entry is a 0-based verse index or one of the sentinels 2004, 1001 and 2001,
     * which getItemViewType maps to non-verse rows; any negative entry is also shown as blank.
     */
    private ArrayList<Integer> itemVerses;
    private boolean loadPartChapter;
    /**
     * Handed to each blank row when it is bound.
     */
    private ReadBook readBook;
    private final SparseBooleanArray selected; // item position -> isSelected

    private AttributeListener pericopeProvider; // may be null
    /**
     * Time of the latest flashItem call, or 0 when nothing flashes; every position in
     * flashPositions is given this same time when bound.
     */
    private long flashTime;
    private TIntHashSet flashPositions; // item index

    private int[] bookmarkCounts; // verse_0 -> count
    private int[] noteCounts;
    private Highlights.Info[] highlights; // verse_0 -> Highlights.Info
    /**
     * Per verse_0, how many verses a note or bookmark covers; a value of 2 or more makes the row
     * show a range caption.
     */
    private int[] noteSpans;
    private int[] bookmarkSpans;
    private long[] markerIds;

    /**
     * The key is read back as an item position by onBindViewHolder and toggleSelection.
     */
    void setSelected(int verseIndex, boolean value) {
        selected.put(verseIndex, value);
    }

    void setSelectionListener(VerseSelectionListener listener) {
        selectionListener = listener;
    }

    void setHeaderClickListener(View.OnClickListener listener) {
        headerClickListener = listener;
    }

    /**
     * Type ids returned by getItemViewType and switched on in onCreateViewHolder; they only need
     * to be distinct.
     */
    private static final int TYPE_VERSE = 0;
    private static final int TYPE_BLANK = 2;
    private static final int TYPE_LOAD_ALL_BUTTON = 3;
    private static final int TYPE_LOAD_ALL_HEAD = 6;

    /**
     * Shows only verses firstIndex..lastIndex, both 1-based, clipped at the chapter's end,
     * followed by a load-all button and a blank row. Selection is reset, flashing is cleared, and
     * when showLoadAll is set a header sentinel goes to position 0, shifting every later row by
     * one. Marker arrays are not touched here.
     */
    synchronized void setChapterRange(int bookId, ChapterText chapter, final int firstIndex, final int lastIndex) {
        this.bookId = bookId;
        this.chapter = chapter;

        itemVerses = buildPartialChapterItems(chapter.getVerseCount(), firstIndex, lastIndex);


        flashTime = 0;

        if (flashPositions != null) {
            flashPositions.clear();
        }

        // Filled before any header is inserted, so keys run 0..size-1 of the list at that moment;
        // getSelectedCount depends on keys starting at 0 with no gaps, and a missing key reads as
        // false.
        selected.clear();
        for (int i = 0; i < itemVerses.size(); i++) {
            selected.put(i, false);
        }

        // showLoadAll has to be set before this call for the header row to appear.
        if (showLoadAll) {
            itemVerses.add(0, 2004);//self-defined
        }

        notifyDataSetChanged();
    }

    public void setReadBook(ReadBook readBook) {
        this.readBook = readBook;
    }

    /**
     * Set verses for entire chapter.
     */
    synchronized void setChapter(int bookId, ChapterText chapter) {
        this.bookId = bookId;
        this.chapter = chapter;

        itemVerses = buildFullChapterItems(chapter.getVerseCount());

        flashTime = 0;
        if (flashPositions != null) {
            flashPositions.clear();
        }

        selected.clear();
        for (int i = 0; i < itemVerses.size(); i++) {
            selected.put(i, false);
        }
        if (showLoadAll) {
            itemVerses.add(0, 2004);//self-defined
        }

        notifyDataSetChanged();
    }

    /**
     * Read only when a chapter is set and when a blank row is created, so a change shows after the
     * next setChapter or setChapterRange.
     */
    void setShowLoadAll(boolean showLoadAll) {
        this.showLoadAll = showLoadAll;
    }

    @Override
    public int getItemCount() {
        // No rows until a chapter is set, which also keeps the other callbacks from reading a null
        // itemVerses.
        return chapter == null ? 0 : itemVerses.size();
    }

    /**
     * @param position index in itemVerses
     */
    @Override
    public int getItemViewType(int position) {
        int verseNumber = itemVerses.get(position);
        // Sentinels are tested before the verse test because 1001, 2001 and 2004 are all
        // non-negative and would otherwise count as verses. TYPE_LOAD_ALL_HEAD rows get no binding
        // in onBindViewHolder.
        if (verseNumber == 2004)
            return TYPE_LOAD_ALL_HEAD;
        if (verseNumber == 1001)
            return TYPE_BLANK;
        if (verseNumber == 2001)
            return TYPE_LOAD_ALL_BUTTON;
        if (verseNumber >= 0)
            return TYPE_VERSE;
        return TYPE_BLANK;
    }

    // Mark the item view of the given verse with "flash" color
    // for a brief moment.
    // This method will also trigger `notifyDataSetChanged`.
    void flashItem(int verse_1) {
        // Only rows present in itemVerses can flash; a verse outside a partial range gives -1 and
        // nothing happens. Positions build up until the next setChapter or setChapterRange clears
        // them, and each call moves the shared flashTime to now.
        int position = findItemPosition(verse_1);
        if (position != -1) {
            if (flashPositions == null) {
                flashPositions = new TIntHashSet();
            }
            flashPositions.add(position);
            flashTime = System.currentTimeMillis();

            notifyDataSetChanged();
        }
    }

    int getSelectedCount() {
        int res = 0;

        // Uses get(i) by key rather than valueAt, so it counts true keys in 0..size()-1 and
        // depends on the contiguous keys that setChapter and setChapterRange create.
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i)) {
                res++;
            }
        }

        return res;
    }

    /**
     * Returns the adapter's own map, not a copy, so a caller's edits change what the next bind
     * shows.
     */
    SparseBooleanArray getSelected() {
        return selected;
    }

    /**
     * @param verse_1 The verse number to search for. 1-based.
     * @return The item position, or -1 if not found
     */
    public int findItemPosition(int verse_1) {
        // Compares entries with verse_1 - 1, so in the list [2004, 2, 3, 4, 2001, 1001] verse 4 is
        // found at position 2.
        if (itemVerses == null) return -1;

        int verse_0 = verse_1 - 1;
        int cc = itemVerses.size();
        for (int i = 0; i < cc; i++) {
            if (itemVerses.get(i) == verse_0) return i;
        }
        return -1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        // For TYPE_VERSE rows this is the 0-based verse index used for the chapter text, the ari
        // and every marker array.
        int verseIndex = itemVerses.get(position);

        if (getItemViewType(position) == TYPE_BLANK) {
            ((BlankViewHolder) holder).bind(readBook);
            Logger2.log("show item TYPE_BLANK");
        } else if (getItemViewType(position) == TYPE_LOAD_ALL_BUTTON) {
            // The load-all button only forwards its click to the header listener.
            final VerseViewHolder vholder = (VerseViewHolder) holder;
            vholder.loadAllButton.setOnClickListener(v -> dispatchHeaderClick(v));
        } else if (getItemViewType(position) == TYPE_VERSE) {
            boolean isSelected = selected.get(position);
            final VerseViewHolder vholder = (VerseViewHolder) holder;

            // Click listeners are set again on every bind, replacing those left from the row's
            // previous use.
            vholder.container.setOnClickListener(v -> toggleSelection(position, v));

            // The ari is built from the book id and the 1-based verse number and is the key for
            // the note and bookmark lookups on tap.
            int ariLoop = AriUtils.encode(bookId, verseIndex + 1);
            final String verseText = this.chapter.getVerseText(verseIndex);

            // Null when reloadMarkerData found no markers for the book.
            Highlights.Info highlightInfoLoop = this.highlights == null ? null : this.highlights[verseIndex];

            String DBVerseNumber = chapter.getVerseLabel(verseIndex);

            try {
                // A selected row gets filterApplied and a filter color of 0 when it has no
                // highlight; an unselected row has its background cleared and uses the highlight
                // color, or 0 without one.
                if (isSelected) {
                    vholder.verseText.filterApplied = true;
                    if (highlightInfoLoop == null) {
                        vholder.verseText.setPaintFilterColor(0);
                    }
                } else {
                    vholder.verseText.filterApplied = false;
                    vholder.verseText.setBackgroundColor(0);
                    if (highlightInfoLoop != null) {
                        vholder.verseText.setPaintFilterColor(highlightInfoLoop.colorRgb);
                    } else {
                        vholder.verseText.setPaintFilterColor(0);
                    }
                }
            } catch (Exception e) {
                // Failures in the color setup are reported, and binding goes on with the text and
                // markers.
                CrashlyticsUtil.logException(e);
            }

            VerseTextFormatter.format(vholder.verseText, ariLoop, verseText, DBVerseNumber, highlightInfoLoop, isSelected, null);
            ViewStyleUtils.applyTextStyle(vholder.verseText);
            ViewStyleUtils.setVerseSelectBackground(vholder.container, isSelected);

            // The shared ThemeHelper supplies the caption text color and icon tint used for both
            // marker kinds below.
            vholder.contentContainer.setVisibility(View.VISIBLE);
            ThemeHelper helper = ThemeHelper.getInstance();
            int tm = helper.getColor(AttrIds.bibleVerseMarkText);
            int imageColor999 = helper.getColor(AttrIds.imageColor999);
            //note
            if (noteCounts != null && noteCounts[verseIndex] >= 1) {
                vholder.noteContainer.setVisibility(View.VISIBLE);
                if (noteSpans != null && noteSpans[verseIndex] >= 2) {
                    vholder.noteCaption.setVisibility(View.VISIBLE);
                    vholder.noteCaption.setTextColor(tm);
                    helper.tintImageSrcIn(vholder.noteIcon, imageColor999, false);
                    // The caption numbers come from the 1-based verse, not the item position. Verse 4
                    // with a span of 3 shows "(4-6)".
                    vholder.noteCaption.setText("(" + (verseIndex + 1) + "-" + (verseIndex + noteSpans[verseIndex]) + ")");
                } else {
                    vholder.noteCaption.setVisibility(View.GONE);
                }
            } else {
                vholder.noteContainer.setVisibility(View.GONE);

            }
            //bookmark
            if (bookmarkCounts != null && bookmarkCounts[verseIndex] >= 1) {
                vholder.bookmarkContainer.setVisibility(View.VISIBLE);
                if (bookmarkSpans != null && bookmarkSpans[verseIndex] >= 2) {
                    vholder.bookmarkCaption.setVisibility(View.VISIBLE);
                    vholder.bookmarkCaption.setTextColor(tm);
                    helper.tintImageSrcIn(vholder.bookmarkIcon, imageColor999, false);
                    vholder.bookmarkCaption.setText("(" + (verseIndex + 1) + "-" + (verseIndex + bookmarkSpans[verseIndex]) + ")");


                } else {
                    vholder.bookmarkCaption.setVisibility(View.GONE);
                }
            } else {

                vholder.bookmarkContainer.setVisibility(View.GONE);
            }

            // Both handlers look markers up again by ari when tapped, so they see the repository's
            // state at tap time rather than the counts used for this bind.
            vholder.noteContainer.setOnClickListener(v -> showNoteDialog(ariLoop, v));
            vholder.bookmarkContainer.setOnClickListener(v -> showBookmarkDeleteDialog(ariLoop, v));
            // Every other row gets 0, so a recycled view drops a flash from the row it showed
            // before.
            if (flashTime != 0 && flashPositions != null && flashPositions.contains(position)) {
                vholder.verseItem.setFlashTime(flashTime);
            } else {
                vholder.verseItem.setFlashTime(0L);
            }
        }
    }

    /**
     * With no header listener set, the tap does nothing.
     */
    private void dispatchHeaderClick(View v) {
        if (headerClickListener != null) {
            headerClickListener.onClick(v);
        }
    }

    /**
     * The selection listener is called without a null check, so setSelectionListener must run
     * before any verse can be tapped. Only the tapped row is rebound.
     */
    private void toggleSelection(int position, View view) {
        selected.put(position, !selected.get(position));
        selectionListener.onSelectionChanged();
        notifyItemChanged(position);
    }

    private void showNoteDialog(int ariLoop, View v) {
        // With exactly one note the dialog opens on that note's id; with none or several it opens
        // with id 0. Each tap is logged as an analytics event either way.
        List<Marker> markers = MarkerRepository.getInstance().getMarkers(ariLoop, Marker.Kind.note);
        if (markers.size() == 1) {
            new NoteDialog(context,
                    markers.get(0)._id, "", 0,
                    0).show();
        } else {
            new NoteDialog(context, 0L, "", 0, 0).show();
        }
        AnalyzeHelper.getInstance().logEvent("bible_note_dlg", "click", "bible_scr");
    }

    private void showBookmarkDeleteDialog(int ariLoop, View v) {
        // Deleting is offered only when exactly one bookmark sits on the verse; with none or
        // several the tap does nothing. The adapter's marker arrays are not refreshed here.
        final List<Marker> markers = MarkerRepository.getInstance().getMarkers(ariLoop, Marker.Kind.bookmark);
        if (markers.size() == 1) {
            new ConfirmDialog(context)
                    .setMessageResId(StringResources.bookmark_delete_confirmation)
                    .setNegativeButton(StringResources.cancel, (dialog) -> {
                        dialog.cancel();
                        return null;
                    })
                    .setPositiveButton(StringResources.delete, (dialog) -> {
                        MarkerRepository.getInstance().deleteMarker(markers.get(0)._id);
                        dialog.cancel();
                        return null;
                    }).show();
        }
    }

    /**
     * Verse and load-all button rows share VerseViewHolder with different layouts; blank and
     * header rows use their own holders, and the blank holder gets the current showLoadAll.
     */
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View v = null;

        switch (viewType) {
            case TYPE_VERSE:
                int res = LayoutIds.item_verse_select_test_b;
                v = LayoutInflater.from(context).inflate(res, parent, false);
                break;
            case TYPE_BLANK:
                return new BlankViewHolder(parent, showLoadAll);
            case TYPE_LOAD_ALL_HEAD:
                return new LoadAllHeaderHolder(parent);
            case TYPE_LOAD_ALL_BUTTON:
                v = LayoutInflater.from(context).inflate(LayoutIds.item_verse_load_all, parent, false);
                break;
            default:
                v = null;
                break;
        }
        return new VerseViewHolder(v);
    }

    /**
     * @param position index
     * @return verse_1, 1-based
     */
    int getVerseNumberAt(int position) {
        // Positions past the end clamp to the last row. For [2004, 2, 3, 4, 2001, 1001] in a
        // chapter shorter than these sentinels, position 0 looks forward and returns 3, position 2
        // returns 4, and position 4 sees only 1001 after it and returns 0.
        if (itemVerses == null || position < 0) return 0;

        if (position >= itemVerses.size())
            position = itemVerses.size() - 1;

        int verse_0 = itemVerses.get(position);
        if (verse_0 >= 0 && verse_0 < chapter.getVerseCount())
            return verse_0 + 1;

        // forward looking
        position++;
        // Negative and sentinel entries are skipped by searching forward. A result of 0 means no
        // later entry is a verse.
        while (position < itemVerses.size()) {
            verse_0 = itemVerses.get(position);
            if (verse_0 >= 0 && verse_0 < chapter.getVerseCount())
                return verse_0 + 1;
            position++;
        }

        return 0;
    }

    @Nullable
    public String getVerseText(int verse_1) {
        // Null when no chapter is set or verse_1 lies outside 1..verseCount.
        if (chapter == null) return null;
        if (verse_1 < 1 || verse_1 > chapter.getVerseCount()) return null;
        return chapter.getVerseText(verse_1 - 1);
    }

    synchronized void reloadMarkerData() {
        // bookId stays 0 until setChapter or setChapterRange runs, so chapter is non-null past
        // this check.
        if (bookId == 0) return; // not yet initialized

        // Each array is sized to the current chapter and read by verse_0 in onBindViewHolder, so
        // this has to run again after the chapter changes.
        int nverses = chapter.getVerseCount();
        int[] bookmarkCounts;
        int[] noteCounts;
        Highlights.Info[] highlights;
        int[] noteSpans;
        int[] bookmarkSpans;
        long[] markerIds;

        // load all markers
        if (MarkerRepository.getInstance().countMarkers(bookId) > 0) {
            bookmarkCounts = new int[nverses];
            noteCounts = new int[nverses];
            highlights = new Highlights.Info[nverses];
            noteSpans = new int[nverses];
            bookmarkSpans = new int[nverses];
            markerIds = new long[nverses];
            MarkerRepository.getInstance().loadHighlightData(bookId, bookmarkCounts, noteCounts, highlights, noteSpans,
                    bookmarkSpans, markerIds);
        } else {
            // When the book has no markers at all, every array stays null, and bind then hides
            // note and bookmark markers and uses no highlight color.
            bookmarkCounts = null;
            noteCounts = null;
            highlights = null;
            noteSpans = null;
            bookmarkSpans = null;
            markerIds = null;
        }
        // The arrays are filled in locals first and only then stored, so the fields are replaced
        // one after another with complete data.
        this.bookmarkCounts = bookmarkCounts;
        this.noteCounts = noteCounts;
        this.highlights = highlights;
        this.noteSpans = noteSpans;
        this.bookmarkSpans = bookmarkSpans;
        this.markerIds = markerIds;
        notifyDataSetChanged();
    }

    public void setPericopeProvider(AttributeListener pericopeProvider) {
        this.pericopeProvider = pericopeProvider;
        notifyDataSetChanged();
    }


    /**
     * Returns each 0-based verse index in order plus a trailing 1001 blank entry; nverses 3 gives
     * [0, 1, 2, 1001]. Step 1 fills 0..nverses, and the last slot is then overwritten with the
     * blank sentinel.
     */
    private ArrayList<Integer> buildFullChapterItems(int nverses) {
        ArrayList<Integer> items;
        int[] pos_outOfItem = new int[nverses + 1];
        int pos_itemPointer = 0;
        int pos_verse = 0;
        // Step 1. 把fake verse 的class类型加入数组，索引为指向的verse_0
        while (pos_itemPointer < nverses + 1) {
            pos_outOfItem[pos_itemPointer] = pos_verse;
            pos_itemPointer++;
            pos_verse++;
        }
        if (nverses + 1 != pos_itemPointer)
            throw new RuntimeException("Algorithm to insert pericopes error!!" + " pos_itemPointer=" + pos_itemPointer + " pos_verse=" + pos_verse + " nverse=" + nverses);
        pos_outOfItem[nverses] = 1001;// blank item
        loadPartChapter = false;

        Logger2.log("isLoadPartChapter = " + loadPartChapter);
        //Step2.复制数组，到一个队列中
        ArrayList<Integer> ori_h = new ArrayList<>();
        for (int val : pos_outOfItem) {
            ori_h.add(val);
        }
        items = ori_h;
        return items;
    }

    /**
     * firstIndex and lastIndex are 1-based and inclusive: pos_verse starts at firstIndex - 1 and
     * stops at lastIndex or at the chapter's end, whichever comes first. With firstIndex 3,
     * lastIndex 5 and 10 verses, Step 1 yields [2, 3, 4] and the result is [2, 3, 4, 2001, 1001].
     */
    private ArrayList<Integer> buildPartialChapterItems(int nverses, final int firstIndex, final int lastIndex) {
        ArrayList<Integer> items;
        int[] pos_outOfItem = new int[lastIndex - firstIndex + 1];//中间数组
        int pos_itemPointer = 0;
        int pos_verse = firstIndex - 1;

        // Step 1. 把fake verse 的class类型加入中间数组，索引为指向的verse_0
        while (pos_verse < nverses && pos_verse < lastIndex) {
            pos_outOfItem[pos_itemPointer] = pos_verse;
            pos_itemPointer++;
            pos_verse++;
        }

        // Sized from the count actually copied, so a range running past the chapter's end leaves
        // no empty slots before the two trailing sentinels.
        int[] outOfItem = new int[pos_itemPointer + 2];
        System.arraycopy(pos_outOfItem, 0, outOfItem, 0, pos_itemPointer);

        // append the load all button and a blank item at the end
        outOfItem[outOfItem.length - 1] = 1001; //add blank
        outOfItem[outOfItem.length - 2] = 2001; // add load all button

        // Marks the list as partial; buildFullChapterItems sets it back to false.
        loadPartChapter = true;
        //Step2.复制数组，到一个队列中
        ArrayList<Integer> ori_h = new ArrayList<>();
        for (int val : outOfItem) {
            ori_h.add(val);
        }
        items = ori_h;
        return items;
    }
}

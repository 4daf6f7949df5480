/*
 * Shows one chapter page of a ReadBook as a scrolling verse list and turns verse selections into
 * bookmarks, highlights, notes, copies and shares. Views are looked up in onViewCreated, which
 * switches to the stored version, clamps and shows the chapter, then applies the reading
 * preferences. Every instance registers on the event bus in onCreate, and each event carries a
 * ReadBook, so only the page whose book, chapter and verse all match acts on it. Instances share
 * the static S.mActiveBook, S.activeChapter and S.activeVersion, and syncActiveBook resets them
 * from this page before any selection action. A local broadcast receiver is live only between
 * onResume and onPause.
 */
package com.selravel.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.minovex.library.base.MainHandler;
import logging2.StringUtils;
import com.selravel.activity.MainActivity;
import com.selravel.base.App;
import com.selravel.base.AppUtils;
import com.selravel.base.BaseFragment;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.Ari;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.FootnoteEntry;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.velberia.model.Marker;
import com.selravel.velberia.model.PericopeBlock;
import com.selravel.velberia.model.PericopeResult;
import com.selravel.velberia.model.Version;
import com.selravel.home.activity.VerseShareActivity;
import com.selravel.home.model.ShareContentBean;
import com.selravel.utils.BookmarkUtils;
import com.selravel.utils.ErrorLogger;
import com.selravel.utils.ShareUtils;
import com.selravel.utils.ToastUtils;
import com.selravel.utils.ViewUtils;
import com.selravel.yuku.alkitab.base.ClipboardUtil;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.adapter.BookmarkListAdapter;
import com.selravel.yuku.alkitab.base.dialog.AttributeDialog;
import com.selravel.yuku.alkitab.base.dialog.CrossReferenceDialog;
import com.selravel.yuku.alkitab.base.model.MVersion;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.History;
import com.selravel.yuku.alkitab.base.util.Jumper;
import com.selravel.yuku.alkitab.base.util.TextUtilsHelper;
import com.selravel.yuku.alkitab.base.widget.FootnoteSpanHelper;
import com.selravel.yuku.alkitab.base.widget.LinkSpan;
import com.selravel.yuku.alkitab.base.widget.NoteDialog;
import com.selravel.yuku.alkitab.base.widget.TextSpanHelper;
import com.selravel.yuku.alkitab.base.widget.VerseInlineLinkSpan;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;
import com.selravel.yuku.alkitab.base.widget.verses.listener.VerseAttributeListener;
import com.selravel.yuku.alkitab.base.widget.verses.listener.VerseSelectedListener;

import core.analytics.tracker.impl.AnalyticsTracker;
import core.app.event.AttributeRefreshEvent;
import login2.EventBusUtil;
import core.app.event.read.CallAttentionEvent;
import com.selravel.event.read.JumpToVerseEvent;
import core.app.event.read.NonContiguousSelectionEvent;
import core.app.event.read.ReadMenuEvent;
import core.app.event.read.ReadPageSelectedEvent;
import core.app.event.read.ReadSettingsChangedEvent;
import core.app.event.read.SaveReadPositionEvent;
import core.app.event.read.SelectedVersesEvent;
import core.app.event.read.ShowReadMenuEvent;
import com.minovex.library.base.Prefs;
import core.app.reading.BookNameHelper;
import app.remind.ThemeManager;
import logging.Logger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

public class ReadFragment extends BaseFragment {


    /**
     * Set in setupVersesView. Most methods run only after that, and some of them check it for null
     * first.
     */
    public VersesRecyclerView versesView;
    /**
     * The inflated layout from onCreateView. setupVersesView finds the title bar and the verse
     * list inside it.
     */
    private View rootView;
    /**
     * Read from the fragment arguments in setupVersesView. Every event handler compares it by
     * bookId, chapter and verse to decide whether this page is the one addressed.
     */
    private ReadBook readBook;
    /**
     * Reused by each markChapterEndRead call, so scrolling allocates no new Rect on every
     * callback.
     */
    private final Rect globalRect = new Rect();
    /**
     * Keys of the form "bookId:chapter", for example "1:3". Each key is added once, which limits
     * the chapter_end analytics event to one send per chapter for the life of this instance.
     */
    private final HashSet<String> markedChapters = new HashSet<>();
    /**
     * Reposts itself every 120 ms with no stop condition of its own. Only removeCallbacks (on
     * ReadPageSelectedEvent and in onPause) ends it, so any new place that starts it must also be
     * covered by one of those.
     */
    private final Runnable chapterEndChecker = new Runnable() {
        @Override
        public void run() {
            // The first run comes 200 ms after a matching ReadPageSelectedEvent with autoScroll
            // set. Every later run follows 120 ms after the one before.
            scrollVersesDown();
            MainHandler.getHandler().postDelayed(ReadFragment.this.chapterEndChecker, 120L);
        }
    };

    /**
     * Returns early until setupVersesView has assigned versesView, because a
     * ReadSettingsChangedEvent can arrive before the view exists.
     */
    private void applyReadPreferences() {
        if (versesView == null) {
            return;
        }
        // Runs first, so that S.applied.backgroundColor read below and the rows rebound by
        // refreshVerses see the current preferences.
        S.calculateAppliedValuesBasedOnPreferences();
        getActivity().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // textured theme draws a drawable behind the verses
        if (ThemeManager.getInstance().isTextureTheme()) {
            versesView.setBackgroundColor(androidx.core.content.a.d(context, android.R.color.transparent));
            // Clears the color and then draws the texture drawable behind the verses.
            versesView.setBackgroundResource(R.drawable.bg_bible_texture);
        } else {
            // Resource 0 removes any texture drawable left from an earlier texture theme before
            // the plain color is set.
            versesView.setBackgroundResource(0);
            int backgroundColor = S.applied.backgroundColor;
            versesView.setBackgroundColor(backgroundColor);
        }
        // Rebinds the rows so that text size and colors from the new preferences show up.
        refreshVerses();
    }

    /**
     * Called only from chapterEndChecker, once per tick.
     */
    private void scrollVersesDown() {
        versesView.r1(0,10);
    }

    /**
     * Calls attention to count verses, starting at the verse of ari
     */
    private void jumpToChapterVerses(final int ari, final int count) {
        // Each step adds i to the verse part of ari. With count 3 and a start at verse 5,
        // callAttentionToVerse gets 5, 6 and 7.
        for (int i = 0; i < count; i++) {
            final int activeAri = Ari.toVerse(ari) + i;
            callAttentionToVerse(activeAri);
        }
    }

    private void callAttentionToVerse(int ari) {
        // Does nothing if the view has not been set up yet.
        if (versesView != null) versesView.callAttentionForVerse(ari);
    }

    /**
     * Clamps chapter and verse into the active book, renders the chapter, and then scrolls to the
     * verse. For a book with 50 chapters, chapter 0 becomes 1 and chapter 60 becomes 50. If that
     * chapter has 31 verses, verse 99 becomes 31. Returns 0 when showChapterContent fails.
     * Otherwise it returns an ari with book 0 for the chapter and verse actually shown. Callers
     * attach the book with Ari.encodeWithBook.
     */
    private int displayChapterVerse(int chapter, int verse, boolean smoothScroll) {
        // Read before any change, so showChapterContent can tell whether the same chapter is being
        // shown again.
        int prevChapter = S.activeChapter;
        // Check chapter is valid
        if (chapter < 1) {
            // negative chapter number? Change to first chapter
            chapter = 1;
        }
        if (chapter > S.mActiveBook.chapter_count) {
            // more than allowed? change to last chapter
            chapter = S.mActiveBook.chapter_count;
        }

        // Check verse is valid
        if (verse < 1) {
            // negative verse number? Change to first verse
            verse = 1;
        }
        // Uses the chapter after clamping, so the index chapter - 1 stays within verse_counts.
        if (verse > S.mActiveBook.verse_counts[chapter - 1]) {
            // more than allowed? Change to the last verse
            verse = S.mActiveBook.verse_counts[chapter - 1];
        }
        // Now the chapter/verse number must be valid.
        boolean result = showChapterContent(versesView, S.activeVersion, S.mActiveBook, chapter, prevChapter, smoothScroll);

        if (!result) return 0;

        // Set only after a successful render, so a failed load leaves the previous chapter
        // recorded.
        S.activeChapter = chapter;
        versesView.scrollToVerse(verse);
        return Ari.encode(0, chapter, verse);
    }

    /**
     * The ReadBook goes into the bundle under "kjv_read", and setupVersesView reads that same key
     * back. Both places must use the same key.
     */
    public static ReadFragment newInstance(ReadBook book) {
        ReadFragment fragment = new ReadFragment();
        Bundle args = new Bundle();
        args.putSerializable("kjv_read", book);
        fragment.n1(args);
        return fragment;
    }

    /**
     * Copies this page's book and chapter into the shared S fields, which other pages may have
     * overwritten. It encodes an ari and decodes the book id again from it. If the active version
     * has no such book, it logs and leaves S.mActiveBook and S.activeChapter as they were.
     */
    private void syncActiveBook() {
        final int inputAri = Ari.encode(readBook.bookId, readBook.chapter, readBook.verse);
        int bookId = Ari.toBook(inputAri);
        Book book = S.activeVersion.getBook(bookId);
        if (book == null) {
            Logger.warn("bookId=" + bookId + " not found for ari=" + inputAri);
            return;
        }
        S.mActiveBook = book;
        S.activeChapter = readBook.chapter;
    }

    /**
     * The order matters here. openVersion runs with display off, so nothing is shown yet.
     * S.mActiveBook is then reset to this page's book, overriding the first-book fallback
     * openVersion may choose. Only after that does displayVerse render, and applyReadPreferences
     * restyles the result.
     */
    private void loadReadBook() {
        //set read book
        versesView.setReadBook(readBook);
        int inputAri = Ari.encode(readBook.getBookId(), readBook.getChapter(), readBook.getVerse());
        openVersion(S.getMVersionInternal(), false);
        S.mActiveBook = S.activeVersion.getBook(Ari.toBook(inputAri));
        displayVerse(Ari.toChapter(inputAri), Ari.toVerse(inputAri));
        applyReadPreferences();
    }

    private void setupVersesView() {
        // If m() returns null, no view is configured and readBook stays null. The event handlers
        // check for that null readBook.
        if (m() == null) return;
        readBook = (ReadBook) m().getSerializable("kjv_read");
        View bookTitleLayoutView = ViewUtils.findView(rootView, R.id.bookTitleRl);
        bookTitleLayoutView.setVisibility(View.GONE);
        versesView = (VersesRecyclerView) ViewUtils.findView(rootView, R.id.lsSplit0);
        // Every listener is attached before loadReadBook, so the first rendered chapter already
        // has link, attribute, selection and key handling.
        versesView.setIsShowMark(true);

        versesView.setParallelListener(parallelListener);
        versesView.setAttributeListener(new AttributeListener());
        versesView.setInlineLinkSpanFactory(new InlineLinkSpanFactory(versesView));
        versesView.setSelectedVersesListener(selectedVersesListener);
        versesView.setOnKeyListener((v, keyCode, event) -> handleKey(v, keyCode, event));
        versesView.n(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list can no longer scroll down. The
                // scroll-to-end event is then tracked on every scroll callback at the bottom, with
                // no dedup; only markChapterEndRead deduplicates.
                if (!recyclerView.canScrollVertically(1)) {
                    Logger.info("onScrolled");
                    AnalyticsTracker.getInstance().trackScrollToEnd(BookNameHelper.getInstance().getBookName(readBook.bookId) + ":" + readBook.chapter);
                }
                // Runs on every scroll callback, whether or not the list is at the bottom, because
                // the end line can become visible before the very end.
                markChapterEndRead();
            }
        });
        loadReadBook();
    }

    /**
     * Sends ACTION_DOWN and ACTION_MULTIPLE to handleKeyAction and returns its result. Any other
     * action returns false, so the view keeps its default handling.
     */
    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            return handleKeyAction(keyCode);
        }
        if (action == KeyEvent.ACTION_MULTIPLE) {
            return handleKeyAction(keyCode);
        }
        return false;
    }


    /**
     * A String tag is parsed as a reference and enters History only when jumpToReference returns a
     * nonzero ari. An Integer tag is used as an ari directly and is added to History
     * unconditionally.
     */
    private void handleLinkClick(View widget, Object data) {
        if (data instanceof String) {
            int ari = jumpToReference((String) data);
            if (ari != 0) {
                History.getInstance().add(ari);
            }
        } else if (data instanceof Integer) {
            int ari = (Integer) data;
            jumpToAri(ari);
            History.getInstance().add(ari);
        }
    }


    /**
     * Builds the clickable spans for cross-reference and footnote markers inside verse text. The
     * owner given here is the verse view, and a click compares it against versesView to decide
     * whether the active version applies.
     */
    private class InlineLinkSpanFactory implements VerseInlineLinkSpan.Factory {
        private final Object owner;

        InlineLinkSpanFactory(final Object owner) {
            this.owner = owner;
        }

        @Override
        public VerseInlineLinkSpan create(final VerseInlineLinkSpan.Type type, final int verseAri) {
            return new VerseInlineLinkSpan(type, verseAri, owner) {
                @Override
                public void onLinkClick(VerseInlineLinkSpan.Type type, int verseAri, Object owner) {
                    if (type == VerseInlineLinkSpan.Type.xref) {
                        CrossReferenceDialog dialog = CrossReferenceDialog.newInstance(verseAri);
                        // The source version is set only when the span belongs to this page's
                        // verse view.
                        if (owner == versesView) {
                            dialog.setSourceVersion(S.activeVersion);
                        }
                        dialog.L1(ReadFragment.this.C1().q(), CrossReferenceDialog.class.getSimpleName());
                    } else if (type == VerseInlineLinkSpan.Type.footnote) {
                        final FootnoteEntry footnote;
                        // Footnotes are looked up only for spans owned by versesView. Any other
                        // owner falls through to the error dialog below.
                        if (owner == versesView) {
                            footnote = S.activeVersion.getFootnoteEntry(verseAri);
                        } else {
                            footnote = null;
                        }

                        if (footnote != null) {
                            SpannableStringBuilder footnoteText = new SpannableStringBuilder();
                            // The low 8 bits of verseAri become the marker number. For example,
                            // 0x00010203 yields 3.
                            FootnoteSpanHelper.appendMarker(footnoteText, verseAri & 0xff);
                            footnoteText.append(" ");

                            com.afollestad.materialdialogs.a builder = new com.afollestad.materialdialogs.a(ReadFragment.this.C1());
                            builder.i(TextSpanHelper.render(footnote.content, footnoteText));
                            builder.k(R.string.ok, null);
                            builder.m();
                        } else {
                            com.afollestad.materialdialogs.a builder = new com.afollestad.materialdialogs.a(ReadFragment.this.C1());
                            // %08x prints the ari as eight hex digits, so 0x10203 appears as
                            // 0x00010203.
                            builder.i(String.format(Locale.US, "Error: footnote arif 0x%08x couldn't be loaded", verseAri));
                            builder.k(R.string.ok, null);
                            builder.m();
                        }
                    } else {
                        com.afollestad.materialdialogs.a builder = new com.afollestad.materialdialogs.a(ReadFragment.this.C1());
                        builder.i("Error: Unknown inline link type: " + type);
                        builder.l("OK", null);
                        builder.m();
                    }
                }
            };
        }
    }

    /**
     * Handles taps on the bookmark and note icons shown beside verses, and opens the matching
     * editor.
     */
    private class AttributeListener implements VerseAttributeListener {
        @Override
        public void onBookmarkAttributeClick(int ari) {
            final List<Marker> annotationList;

            // make or update bookmark
            annotationList = S.getDb().listMarkersForAriKind(ari, Marker.Kind.bookmark);
            // With exactly one bookmark at this ari, its editor opens directly. With zero or
            // several, a list dialog opens instead.
            if (annotationList.size() == 1) {
                showAttributeEditor(annotationList.get(0)._id);
            } else {
                // 0 or more than one, ask the user which to edit (or add one)
                MaterialDialog.Builder builder = new MaterialDialog.Builder(C1());
                builder.K(R.string.edit_bookmark);

                builder.a(new BookmarkListAdapter(C1(), annotationList, Marker.Kind.bookmark),
                        (dialog, itemView, which, text) -> onBookmarkPicked(annotationList, dialog, itemView, which, text));
                MaterialDialog dialog = builder.I();
                dialog.j().setDrawSelectorOnTop(true);
            }
        }

        @Override
        public void onNoteAttributeClick(int ari) {
            // update note
            final List<Marker> markerList = S.getDb().listMarkersForAriKind(ari, Marker.Kind.note);
            if (markerList.size() == 1) {
                new NoteDialog(getActivity(), markerList.get(0)._id, "", 0, 0).show();
            } else { // 0 or more than one, we use 0== new note
                new NoteDialog(getActivity(), 0L, "", 0, 0).show();
            }
        }

        @Override
        public void onMarkAttributeClick(int ari) {
        }

        void showAttributeEditor(long attributeId) {
            AttributeDialog dialog2 = AttributeDialog.create(C1(), attributeId);
            // After a save, the icons are reloaded and a broadcast goes out.
            dialog2.setOnSavedListener(this::refreshAndNotify);
            dialog2.show();
        }

        private void onBookmarkPicked(List<Marker> annotationList, MaterialDialog dialog, View itemView, int which, CharSequence text) {
            showAttributeEditor(annotationList.get(which)._id);
            dialog.dismiss();
        }

        private void refreshAndNotify() {
            versesView.reloadAttributeMap();
            // This fragment's own actionReceiver also listens for this action while resumed, so it
            // reloads once more, and any other registered page refreshes too.
            App.getBroadcastManager().sendBroadcast(new Intent("yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED"));
        }
    }

    /**
     * Loads the chapter text and up to 30 pericope headings into split. It returns false, with
     * split unchanged, when split is null or the version yields no text for that chapter.
     */
    private static boolean showChapterContent(final VersesRecyclerView split, Version viewVersion, final Book viewBook, final int viewChapter, int prevChapter, boolean smoothScroll) {

        final PericopeResult result = viewVersion.loadChapterText(viewBook, viewChapter);
        if (split == null || result == null) {
            return false;
        }
        // rowInfo and rows have the same capacity, 30. loadPericope gets that same limit and
        // returns nblocks, the number of entries filled, which setData receives.
        int[] rowInfo = new int[30];
        PericopeBlock[] rows = new PericopeBlock[30];
        int nblocks = viewVersion.loadPericope(viewBook.bookId, viewChapter, rowInfo, rows, 30);
        // True only for a non-smooth redisplay of the current chapter. displayVerse always passes
        // smoothScroll true, so that path never sets it. openVersion with displayAfterLoading
        // passes false, so reopening on the same chapter does set it.
        boolean sameChapter = !smoothScroll && viewChapter == prevChapter;
        // Verse 0 marks the chapter itself, not one verse.
        int firstVerseAri = Ari.encode(viewBook.bookId, viewChapter, 0);
        split.setData(sameChapter, firstVerseAri, rowInfo, rows, nblocks, result);
        return true;
    }

    /**
     * Given to the verse view as its listener for parallel-passage links, so every such tap is
     * routed through handleLinkClick.
     */
    final LinkSpan.OnClickListener<Object> parallelListener =
            (view, tag) -> handleLinkClick(view, tag);

    VerseSelectedListener selectedVersesListener = new VerseSelectedListener() {
        // The selection size seen on the previous callback. It lets growth be told apart from
        // shrinkage.
        private int selectionCount = 0;

        @Override
        public void onNoVersesSelected() {
            // Resets the count, so the next first selection counts as growth again.
            selectionCount = 0;
            EventBusUtil.getBus().post(new ShowReadMenuEvent(false));
        }

        @Override
        public void onSomeVersesSelected() {
            //only verse was plus will report. minus don't report.
            if (selectionCount < versesView.getSelectedVerses().size()) {
                AnalyticsTracker.getInstance().trackDialogClick("verse_select_dlg", "click", "bible_scr");
            }
            selectionCount = versesView.getSelectedVerses().size();
            // Ensures that the highlight lookup below and the menu actions that follow use this
            // page's book and chapter.
            syncActiveBook();

            if (versesView.getSelectedVerses().size() >= 1) {
                IntArrayList verses = versesView.getSelectedVerses();
                int ari = Ari.encode(S.mActiveBook.bookId, S.activeChapter, 0);
                // The color comes from the database for the whole selection, using the chapter ari
                // with verse 0. It is sent with the menu so the menu can show which color is
                // already applied.
                int checkedColor = S.getDb().getHighlightColor(ari, verses);
                ShowReadMenuEvent show = new ShowReadMenuEvent(true);
                show.highlightColor = checkedColor;
                EventBusUtil.getBus().post(show);
                EventBusUtil.postEvent(new SelectedVersesEvent(verses));
                Logger.debug("showReadMenu");
            }

            IntArrayList verses = versesView.getSelectedVerses();
            boolean isContinuous;
            // Walks the sorted verse numbers and expects each one to be exactly one above the one
            // before. For 2, 3, 5: 3 matches the expected 3, then 4 is expected but 5 is found, so
            // the selection is non-contiguous.
            if (verses.size() == 1) {
                isContinuous = true;
            } else {
                isContinuous = true;
                int now = verses.get(0) + 1;
                for (int i = 1, len = verses.size(); i < len; i++) {
                    int v = verses.get(i);
                    if (now != v) {
                        isContinuous = false;
                        break;
                    }
                    now = v + 1;
                }
            }

            // The menu receives true for a broken selection and false for a contiguous one.
            if (isContinuous) {
                EventBusUtil.getBus().post(new NonContiguousSelectionEvent(false));
            } else {
                EventBusUtil.getBus().post(new NonContiguousSelectionEvent(true));
            }
        }
    };

    /**
     * Makes mv the active version and carries the current book across by bookId. If the new
     * version lacks that book, it falls back to the new version's first book. If no book was
     * active, it takes the first book of the version active before the switch. Any Throwable shows
     * an error dialog naming mv.longName and returns false. With displayAfterLoading, the current
     * chapter is shown again at the verse the list is scrolled to.
     */
    private boolean openVersion(MVersion mv, boolean displayAfterLoading) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("current_version", mv.shortName);
            params.put("last_version", S.activeVersion.getShortName());

            Version version = mv.getVersion();
            // The bookId is read before S.activeVersion is replaced, because it has to be looked
            // up again in the new version.
            Book book = S.mActiveBook;
            if (book == null) {
                S.mActiveBook = S.activeVersion.getFirstBook();
            } else {
                // Before replacing, get bookId first
                int bookId = book.bookId;

                if (version != null) {
                    book = version.getBook(bookId);
                    if (book != null) {
                        S.mActiveBook = book;
                    } else {
                        S.mActiveBook = version.getFirstBook();
                    }
                }
            }
            S.activeVersion = version;
            S.activeVersionId = mv.getVersionId();
            if (displayAfterLoading) {
                displayChapterVerse(S.activeChapter, versesView.getVerseBasedOnScroll(), false);
            }
        } catch (Throwable e) {
            Logger.info("Error opening main version " + e);
            com.afollestad.materialdialogs.a dialog = new com.afollestad.materialdialogs.a(C1());
            dialog.i(getString(R.string.version_error_opening, mv.longName));
            dialog.k(R.string.ok, null);
            dialog.m();
            return false;
        }
        return true;
    }

    /**
     * Builds the reference from S.activeChapter, so callers sync the shared state first. No verses
     * gives the chapter reference. One verse gives chapter and verse. Several verses give a
     * reference built from the whole list.
     */
    private CharSequence selectionReference(IntArrayList verses, final Book activeBook) {
        if (verses.size() == 0) {
            return activeBook.reference(S.activeChapter); // use chapter
        }

        if (verses.size() == 1) {
            return activeBook.reference(S.activeChapter, verses.get(0)); // use first
        }

        return activeBook.reference(S.activeChapter, verses);
    }

    /**
     * Registered in onResume and removed in onPause. Each action added here needs a case in actionReceiver.
     */
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("kjv.bible.action.call.attention");
        filter.addAction("yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED_FROM_POPUP");
        filter.addAction("yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED");
        filter.addAction("kjv.bible.action.unchecked.verses");
        App.getBroadcastManager().registerReceiver(actionReceiver, filter);
    }

    /**
     * Handles only the four actions added in registerActionReceiver; any other action is ignored.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "kjv.bible.action.call.attention":
                    // A missing "ari" extra gives 0.
                    callAttentionToVerse(intent.getIntExtra("ari", 0));
                    break;
                case "yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED_FROM_POPUP":
                    //from Popup
                    if (versesView != null) versesView.reloadAttributeMap();
                    break;
                case "yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED":
                    refreshAttributes();
                    break;
                case "kjv.bible.action.unchecked.verses":
                    // Clears every checked verse and rebinds the list.
                    refreshSelection();
                    break;
                default:
                    break;
            }
        }
    };

    private void refreshAttributes() {
        if (versesView != null) versesView.reloadAttributeMap();
    }

    /**
     * The end-line view is found only while its row is bound inside the list. getGlobalVisibleRect
     * returns true once any part of it is on screen. The chapter_end event is then sent, but only
     * the first time this page's book:chapter key is seen.
     */
    private void markChapterEndRead() {
        View endLineView = versesView.findViewById(R.id.markCompleteLineView);
        if (endLineView != null) {
            boolean localVisibleRect = endLineView.getGlobalVisibleRect(globalRect);
            final String chapterKey = readBook.bookId + ":" + readBook.chapter;
            if (localVisibleRect && !markedChapters.contains(chapterKey)) {
                markedChapters.add(chapterKey);
                AnalyticsTracker.getInstance().trackEvent("chapter_end", BookNameHelper.getInstance().getBookName(readBook.bookId) + ":" + readBook.chapter);
            }
        }
    }

    private void unregisterActionReceiver() {
        App.getBroadcastManager().unregisterReceiver(actionReceiver);
    }


    /**
     * Does nothing before the view exists or while it has no adapter.
     */
    private void refreshVerses() {
        if (versesView != null && versesView.getAdapter() != null) {
            //Notify to refresh
            versesView.getAdapter().notifyDataSetChanged();
            versesView.r1(0, 1);
            versesView.r1(0, -1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterActionReceiver in onPause, so broadcasts reach this page only
        // while it is resumed.
        registerActionReceiver();
        BookmarkUtils.refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist only from this point, so all setup and the first load start here and not
        // in onCreate.
        setupVersesView();
    }


    public int displayVerse(int chapter, int verse) {
        Logger.verbose("book = " + S.mActiveBook + " chapter: " +
                chapter + " verse: " + verse);
        // Always passes smoothScroll as true. See displayChapterVerse for the clamping and the
        // return value.
        return displayChapterVerse(chapter, verse, true);
    }

    /**
     * Returns the position the layout manager reports for the view it returns from S(0). Any
     * exception, such as a layout manager that is null or of another type, is logged. In that
     * case, and when no child is returned, it falls back to the saved Prefkey.lastVerse, or 1 if
     * nothing was saved.
     */
    public int firstVisibleVerse() {
        try {
            //get visible view from LinearLayout manager
            RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) versesView.getLayoutManager();
            View childView = layoutManager.S(0);
            if (childView != null) {
                childView.getTop();
                return layoutManager.n0(childView);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        //otherwise take the position saved in preferences
        return Prefs.getInt(Prefkey.lastVerse, 1);
    }


    /**
     * Jump to a reference
     *
     * @return ari of valid reference, 0 if not valid
     */
    public int jumpToReference(String reference) {
        // Blank or whitespace-only input returns 0 without any dialog. Only a parse failure shows
        // the invalid-reference dialog.
        if (reference.trim().length() == 0) {
            // don't process further for empty reference
            return 0;
        }
        Logger.debug("going to jump to " + reference);

        Jumper jumper = new Jumper(reference);
        if (!jumper.getParseSucceeded()) {
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(C1());
            dialog.h(R.string.alamat_tidak_sah_alamat, reference);
            dialog.F(R.string.ok);
            dialog.I();
            return 0;
        }

        // find book id. Take current active book if not found
        Book book;
        final int reqBook; // -1 means not specified
        reqBook = jumper.getBookId(S.activeVersion.getConsecutiveBooks());
        // -1 means the reference named no book. Both that case and a book missing from the active
        // version keep the current book.
        if (reqBook != -1) {
            book = S.activeVersion.getBook(reqBook);
            if (book == null) {
                // book not found in current version, go to current book
                book = S.mActiveBook;
            }
        } else {
            book = S.mActiveBook;
        }
        S.mActiveBook = book;
        int chapter = jumper.getChapter();
        int verse = jumper.getVerse();
        int ari;
        // When only a chapter is given, verse -1 is clamped to 1 inside displayChapterVerse.
        if (chapter == -1 && verse == -1) {
            // user only specifies book, which we interpret as jump to chapter 1
            ari = displayVerse(1, 1);
        } else {
            ari = displayVerse(chapter, verse);
        }
        // Attaches the book id to the chapter and verse that displayVerse returned, which come
        // back with book 0.
        return Ari.encodeWithBook(book.bookId, ari);
    }


    /**
     * ari 0 means no target and is ignored. An unknown book is logged, and both S and the view are
     * left untouched.
     */
    public void jumpToAri(int ari) {
        if (ari == 0) return;

        int bookId = Ari.toBook(ari);
        Book book = S.activeVersion.getBook(bookId);
        if (book == null) {
            Logger.warn("bookId=" + bookId + " not found for ari=" + ari);
            return;
        }
        S.mActiveBook = book;

        int verse = displayVerse(Ari.toChapter(ari), Ari.toVerse(ari));
        int verseAri = Ari.encodeWithBook(S.mActiveBook.bookId,verse);
        // Equal only when displayChapterVerse showed exactly the requested chapter and verse. For
        // example, asking for verse 40 of a 30-verse chapter shows verse 30, the values differ,
        // and BookmarkUtils is not told.
        if (ari == verseAri) {
            //update
            BookmarkUtils.onVerseJumped(Ari.toVerse(ari));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //register as EventBus subscriber
        if (!EventBusUtil.getBus().isRegistered(this)) {
            EventBusUtil.getBus().register(this);
        }
    }


    /**
     * Copies the formatted text, texts[0], which begins with the reference. The raw text in
     * texts[1] is not used here. Does nothing when no verse is selected.
     */
    public void copySelectedVerses() {
        IntArrayList verses = versesView.getSelectedVerses();
        if (verses.size() == 0) {
            return;
        }

        CharSequence reference = selectionReference(verses, S.mActiveBook);
        String[] texts = buildCopyText(verses, reference);

        // copy to clipboard
        ClipboardUtil.copyText(texts[0]);
        BookmarkUtils.onCopied();
        ToastUtils.show(getString(R.string.has_been_copied, reference));
        refreshVerses();
    }


    /**
     * checkType 2 applies colorIndex to every selected verse and shows a toast. checkType 1 clears
     * only those verses whose stored color equals colorIndex. For example, with verse 4 stored as
     * color 2, verse 5 as color 3 and colorIndex 2, only verse 4 is cleared. Any other checkType
     * changes nothing.
     */
    public void highlightSelectedVerses(int colorIndex,int checkType) {
        try {
            IntArrayList verses = versesView.getSelectedVerses();
            if (verses.size() == 0) return;
            int baseAri = Ari.encode(S.mActiveBook.bookId, S.activeChapter, 0);
            if (checkType == 2) {
                AnalyticsTracker.getInstance().trackButtonClick("highlight_btn", "verse_select_dlg");
                S.getDb().updateHighlight(baseAri, verses, colorIndex);
                ToastUtils.showRes(R.string.highlight_succeed);
            } else if (checkType == 1) {
                for (int i = 0; i < verses.size(); i++) {
                    //unchecked color just a verse.
                    int verse = verses.get(i);
                    IntArrayList subVerses = new IntArrayList(1);
                    subVerses.add(verse);
                    int ari = Ari.encode(S.mActiveBook.bookId, S.activeChapter, verse);
                    //if database ari color  equal current checked color, so we should clear db color.
                    int oldShowColor = S.getDb().getHighlightColor(ari, subVerses);
                    if (colorIndex == oldShowColor) {
                        // -1 is the value passed here to remove a verse's highlight. The write
                        // uses the chapter baseAri with a one-verse list.
                        S.getDb().updateHighlight(baseAri, subVerses, -1);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }


    }


    /**
     * Stores one bookmark that starts at the first selected verse and spans nVerses. It is refused
     * when the selection has gaps.
     */
    public void bookmarkSelectedVerses() {
        IntArrayList verses = versesView.getSelectedVerses();
        if (verses.size() == 0) {
            return;
        }

        CharSequence reference = selectionReference(verses, S.mActiveBook);
        // For sorted, distinct verses, this difference equals size - 1 only when there are no
        // gaps. For 3, 4, 5: 5 - 3 = 2 = 3 - 1, so it passes. For 3, 5, 6: 6 - 3 = 3, which is not
        // 2, so a toast lists the verses and nothing is stored.
        if (verses.get(verses.size() - 1) - verses.get(0) != verses.size() - 1) {
            String verseArray = verses.toString();
            ToastUtils.showLong(App.instance.getString(R.string.non_contiguous_bm) + " " + verseArray);
            return;
        }
        int baseAri = Ari.encode(S.mActiveBook.bookId, S.activeChapter, verses.get(0));
        int nVerses = verses.size();
        long millis = Calendar.getInstance().getTimeInMillis();
        // Created and modified times get the same millis, and the caption is empty.
        S.getDb().insertMarker(baseAri, Marker.Kind.bookmark, "", nVerses, millis, millis);
        BookmarkUtils.refresh();
        // The checked verses are cleared once the bookmark has been written.
        refreshSelection();
    }


    /**
     * Uses the same gap check as bookmarkSelectedVerses. It then opens the single note at the
     * first selected verse, or a new note when there are zero or several, prefilled with the text
     * of the selected verses.
     */
    public void noteSelectedVerses() {
        IntArrayList verses = versesView.getSelectedVerses();
        if (verses.size() == 0) return;

        String verseArray = verses.toString();
        if (verses.get(verses.size() - 1) - verses.get(0) != verses.size() - 1) {
            ToastUtils.showLong(App.instance.getString(R.string.non_contiguous_note) + " " + verseArray);
            return;
        }
        final int ari = Ari.encode(S.mActiveBook.bookId, S.activeChapter, verses.get(0));
        int nVerses = verses.size();
        final List<Marker> list = S.getDb().listMarkersForAriKind(ari, Marker.Kind.note);
        if (list.size() == 1) {
            // edit existing note
            new NoteDialog(getActivity(), list.get(0)._id, S.activeVersion.loadVersesText(ari, nVerses), ari, nVerses).show();
        } else {
            // 0 or more than one, we use 0== new note
            new NoteDialog(getActivity(), 0L, S.activeVersion.loadVersesText(ari, nVerses), ari, nVerses).show();
        }
        // Runs right after show(), while the note dialog is still open.
        refreshSelection();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. The views are looked up later, from rootView, in
        // onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_kjv_read, container, false);
        return rootView;
    }


    /**
     * Returns early, without clearing the selection, when no book or version is active or nothing
     * is selected. Outside text-share mode, it opens VerseShareActivity with each verse stripped
     * of special codes and separated by blank lines. In text-share mode, it shares the formatted
     * copy text followed by the app store URL, or only the URL when that text is empty.
     */
    public void shareSelectedVerses() {
        if (S.mActiveBook == null || S.activeVersion == null) {
            ToastUtils.showLong("select book or version is null ");
            return;
        }
        IntArrayList verses = versesView.getSelectedVerses();
        if (verses.size() == 0) return;
        CharSequence reference = selectionReference(verses, S.mActiveBook);
        String[] texts = buildCopyText(verses, reference);
        String textKJVMutil = texts[0];
        String smallSubject = S.activeVersion.getShortName() + " " + S.mActiveBook.reference(S.activeChapter);
        if (!AppUtils.isTextShareMode()) {
            StringBuffer sb = new StringBuffer();
            if (verses != null && verses.size() > 0) {
                int size = verses.size();
                for (int i = 0; i < size; i++) {
                    int each = verses.get(i);
                    String everyVerse = versesView.getVerseText(each);
                    // Verses whose text is missing or becomes empty after stripping are left out
                    // of the shared text.
                    if (!TextUtils.isEmpty(everyVerse)) {
                        String verseText = ClipboardUtil.removeSpecialCodes(everyVerse);
                        if (!TextUtils.isEmpty(verseText)) {
                            sb.append(verseText);
                            if (i != verses.size() - 1) {
                                sb.append("\n\n");
                            }
                        }
                    }
                }
            }
            // VerseShareActivity is opened only if at least one verse produced text.
            if (!TextUtils.isEmpty(sb)) {
                ShareContentBean bean = new ShareContentBean();
                bean.setReference(String.valueOf(reference));
                bean.setVerse(sb.toString());
                bean.setSource("bible_scr");
                VerseShareActivity.start(o(), bean);
            }

        } else {
            if (getActivity() != null) {
                AnalyticsTracker.getInstance().trackShare(String.valueOf(reference), "other", "bible_scr");
                if (StringUtils.isEmpty(textKJVMutil)) {
                    ShareUtils.shareText(getActivity(), App.instance.getString(R.string.app_store_url), "");
                } else {
                    ShareUtils.shareText(getActivity(), textKJVMutil +
                            " " + App.instance.getString(R.string.app_store_url), "");
                }
            }

        }

        // Reached on both share paths, so the checks are cleared even after a share that sent
        // nothing.
        refreshSelection();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate. After this the destroyed fragment gets no more events.
        if (EventBusUtil.getBus().isRegistered(this)) {
            EventBusUtil.getBus().unregister(this);
        }
    }


    /**
     * Returns two strings. The first is the reference, an optional " (shortName)" and plain verse
     * text. The second is the verse text unprocessed and without the reference. With verse numbers
     * enabled and more than one verse, you get e.g. "Ref (V)\n16 a\n17 b" and "16 a'\n17 b'".
     * Otherwise you get e.g. "Ref  a\nb" and "a'\nb'". Both then pass through
     * TextUtilsHelper.normalize.
     */
    String[] buildCopyText(IntArrayList verses, CharSequence reference) {
        StringBuilder sb = new StringBuilder();
        // same verses without the reference and with the unprocessed verse text
        StringBuilder rawSb = new StringBuilder();

        sb.append(reference);

        // do we append version name?
        if (Prefs.getBoolean(J(R.string.pref_copyWithVersionName_key), D().getBoolean(R.bool.pref_copyWithVersionName_default))) {
            String versionName = S.activeVersion.getShortName();
            if (versionName != null) {
                sb.append(" (").append(versionName).append(")");
            }
        }

        // do we add verse numbers?
        if (Prefs.getBoolean(J(R.string.pref_copyWithVerseNumbers_key), false) && verses.size() > 1) {
            sb.append('\n');
            for (int i = 0, len = verses.size(); i < len; i++) {
                int verse = verses.get(i);
                String textVerse = versesView.getVerseText(verse);
                // A verse with no text is left out of both builders.
                if (textVerse != null) {
                    String plainVerse = ClipboardUtil.removeSpecialCodes(textVerse);
                    sb.append(verse);
                    rawSb.append(verse);
                    sb.append(' ');
                    rawSb.append(' ');
                    sb.append(plainVerse);
                    rawSb.append(textVerse);
                    if (i != len - 1) {
                        sb.append('\n');
                        rawSb.append('\n');
                    }
                }
            }
        } else {
            sb.append("  ");
            for (int i = 0; i < verses.size(); i++) {
                int verse = verses.get(i);
                String textVerse = versesView.getVerseText(verse);
                if (textVerse != null) {
                    String plainVerse = ClipboardUtil.removeSpecialCodes(textVerse);
                    // The newline goes before every kept verse except index 0, so texts are joined
                    // without a trailing newline.
                    if (i != 0) {
                        sb.append('\n');
                        rawSb.append('\n');
                    }
                    sb.append(plainVerse);
                    rawSb.append(textVerse);
                }
            }
        }
        String[] retval = new String[]{sb.toString(), rawSb.toString()};
        TextUtilsHelper.normalize(retval);
        return retval;
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof ReadSettingsChangedEvent) {
            applyReadPreferences();
        } else if (event instanceof ReadPageSelectedEvent) {
            ReadPageSelectedEvent changedEvent = (ReadPageSelectedEvent) event;
            // Removed on every instance before the match check, so a page change stops auto-scroll
            // everywhere. Only the matching page can restart it.
            MainHandler.getHandler().removeCallbacks(chapterEndChecker);
            final ReadBook aboveBook = changedEvent.readBook;
            if (aboveBook == null) {
                return;
            }
            if (readBook == null) {
                return;
            }
            final boolean isSameItem = aboveBook.getBookId() == readBook.getBookId() && aboveBook.getChapter() == readBook.getChapter() && aboveBook.getVerse() == readBook.getVerse();
            if (!isSameItem) return;
            if (changedEvent.autoScroll) {
                MainHandler.getHandler().postDelayed(chapterEndChecker, 200L);
            }
            // The newly selected page takes over the shared S state, the activity title and the
            // attribute icons.
            syncActiveBook();
            updateActivityTitle();
            refreshAttributes();
        } else if (event instanceof ReadMenuEvent) {
            ReadMenuEvent menuEvent = (ReadMenuEvent) event;
            if (!menuEvent.isValid()) return;
            final ReadBook aboveBook = menuEvent.readBook;
            if (aboveBook == null) {
                return;
            }
            if (readBook == null) {
                return;
            }
            final boolean isSameItem = aboveBook.getBookId() == readBook.getBookId() && aboveBook.getChapter() == readBook.getChapter() && aboveBook.getVerse() == readBook.getVerse();
            if (!isSameItem) return;
            syncActiveBook();
            // Action codes: 1 bookmark, 2 highlight with the event's color and checkType, 3 note,
            // 4 copy, 5 share. Any other code does nothing.
            switch (menuEvent.action) {
                case 1:
                    bookmarkSelectedVerses();
                    break;
                case 2:
                    highlightSelectedVerses(menuEvent.color, menuEvent.checkType);
                    break;
                case 3:
                    noteSelectedVerses();
                    break;
                case 4:
                    copySelectedVerses();
                    break;
                case 5:
                    shareSelectedVerses();
                    break;
                default:
                    break;
            }
        } else if (event instanceof CallAttentionEvent) {
            CallAttentionEvent library = (CallAttentionEvent) event;
            final ReadBook aboveBook = library.readBook;
            if (aboveBook == null) {
                return;
            }
            if (readBook == null) {
                return;
            }
            final boolean isSameItem = aboveBook.getBookId() == readBook.getBookId() && aboveBook.getChapter() == readBook.getChapter() && aboveBook.getVerse() == readBook.getVerse();
            if (!isSameItem) return;
            syncActiveBook();
            // Shows this page's own chapter and verse again before the verses are marked.
            displayVerse(readBook.chapter, readBook.verse);
            jumpToChapterVerses(library.ari, library.verseCount);
        } else if (event instanceof AttributeRefreshEvent) {
            if (versesView == null) {
                return;
            }
            refreshAttributes();
        } else if (event instanceof JumpToVerseEvent) {
            // The try block also catches failures from a null readBook or versesView, which are
            // logged.
            try {
                JumpToVerseEvent jumpEvent = (JumpToVerseEvent) event;
                int toBookId = Ari.toBook(jumpEvent.ari);
                int toChapter = Ari.toChapter(jumpEvent.ari);
                int toVerse = Ari.toVerse(jumpEvent.ari);
                final boolean isSameItem = toBookId == readBook.getBookId() && toChapter == readBook.getChapter() && toVerse == readBook.getVerse();
                if (!isSameItem) {
                    return;
                }
                // Converts the 1-based verse to a zero-based index, so verse 1 becomes 0. Verse 0
                // stays 0.
                if (toVerse > 0) toVerse--;
                versesView.n1(toVerse);
                LinearLayoutManager layout = (LinearLayoutManager) versesView.getLayoutManager();
                // Receives the same zero-based index with 0 as the second argument.
                layout.P2(toVerse, 0);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

        } else if (event instanceof SaveReadPositionEvent) {
            try {
                SaveReadPositionEvent changeViewEvent = (SaveReadPositionEvent) event;
                final ReadBook currentBook = changeViewEvent.readBook;
                final boolean isSameItem = currentBook.getBookId() == readBook.getBookId() && currentBook.getChapter() == readBook.getChapter() && currentBook.getVerse() == readBook.getVerse();

                if (!isSameItem) {
                    return;
                }

                Book book = S.activeVersion.getBook(currentBook.getBookId());
                int firstVisibleVerse = firstVisibleVerse();
                // Nothing is saved when the first visible value plus 2 equals the page's verse.
                // For example, 4 with verse 6 returns here.
                if (firstVisibleVerse + 2 == currentBook.verse) {
                    return;
                }
                // Otherwise a nonzero value is raised by one when the book's verse_counts array
                // has more than value + 1 entries. For example, 4 becomes 5 for a book with at
                // least 6 entries, and that value is stored.
                if (firstVisibleVerse != 0 && book.verse_counts != null && book.verse_counts.length > firstVisibleVerse + 1) {
                    firstVisibleVerse += 1;
                }
                // Saved twice, once under a per-book key and once as Prefkey.lastVerse.
                // firstVisibleVerse falls back to the latter.
                Prefs.setInt("bible_kjv_read_verse_id" + currentBook.getBookId(), firstVisibleVerse);
                //save lastverse to sp
                Prefs.putInt(Prefkey.lastVerse, firstVisibleVerse);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Always returns false, so handleKey never consumes a key event.
     */
    public boolean handleKeyAction(int keyCode) {
        return false;
    }

    public void refreshSelection() {
        if (versesView != null && versesView.getAdapter() != null) {
            // Clears the checks first, then rebinds every row so the checkmarks disappear.
            versesView.uncheckAllVerses(true);
            versesView.getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * Does nothing unless the host is MainActivity. It relies on S.mActiveBook matching this page,
     * so the event path calls syncActiveBook before it.
     */
    public void updateActivityTitle() {
        if (getActivity() == null || getActivity() instanceof MainActivity == false) {
            return;
        }
        String reference = S.mActiveBook.reference(readBook.chapter);
        ((MainActivity) getActivity()).updateTitle(reference);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-scroll loop and the broadcast receiver, pairing with
        // ReadPageSelectedEvent and with onResume.
        MainHandler.getHandler().removeCallbacks(chapterEndChecker);
        unregisterActionReceiver();
    }


}

package marker;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selravel.base.App;
import com.selravel.velberia.model.BibleVersion;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.ChapterText;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.velberia.model.Marker;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.model.MVersion;
import com.selravel.yuku.alkitab.base.storage.DbHelper;
import com.selravel.yuku.alkitab.base.storage.MarkerDao;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.Highlights;
import com.selravel.yuku.alkitab.base.util.FontUtils;

import java.util.List;

import app.remind.ThemeManager;
import prefs.PrefsHelper;

/**
 * The reader's shared state (the version, book and chapter being read, and the reading colours and
 * text style) and the store of the user's markers: bookmarks, notes and highlights. The markers
 * live in the Marker table, read and written through {@link MarkerDao}.
 */
public class MarkerRepository {

    public static final MarkerRepository INSTANCE = new MarkerRepository();

    /** The store AppInitializer creates at start. */
    public static MarkerStore instance;

    // The version, book and chapter of the reader (ReadFragment) ...
    public static BibleVersion currentVersion;
    public static String currentVersionId;
    public static Book currentBook;
    public static int currentChapter;
    // ... of the plan reader (PlanReadFragment) ...
    public static BibleVersion version;
    public static String versionId;
    public static Book book;
    public static int chapter;
    // ... and of the verse actions, notes and marker list.
    public static BibleVersion activeVersion;
    public static BibleVersion bibleVersion;
    public static BibleVersion repository;
    public static Book activeBook;
    public static Book current;

    /** Reading colours of the chosen theme; see {@link #loadTheme()}. */
    public static final ThemeColors themeColors = new ThemeColors();
    /** The theme index (ThemeManager.THEME_*) that marker colours are adjusted for. */
    public static int colorAdjustment;
    public static int displayMode;
    /** Alpha of a highlight drawn behind a marker's snippet. */
    public static int highlightAlpha = 0xa0;

    public static class ThemeColors {
        public int backgroundColor = 0xffffffff;
        public int textColor = 0xff222222;
    }

    /** The background of the reading screens, as last computed. */
    public static class AppliedSettings {
        public static int backgroundColor = 0xffffffff;
    }

    /** The text style of verse and note text, as last computed from the preferences. */
    public static class TextStyle {
        public static int textColor = 0xff222222;
        public static Typeface typeface = Typeface.SERIF;
        public static int typefaceStyle = Typeface.NORMAL;
        public static float textSize = 18f;
        public static float lineSpacing = 1.3f;
    }

    private volatile MarkerDao dao;

    public static MarkerRepository getInstance() {
        return INSTANCE;
    }

    /** The marker store, for the verse actions. */
    public static MarkerRepository getDb() {
        return INSTANCE;
    }

    public static MarkerRepository getStore() {
        return INSTANCE;
    }

    public static MarkerRepository getMarkerStore() {
        return INSTANCE;
    }

    /**
     * Opens the marker table, starts every reader on the version, book and chapter the app opens
     * with, and computes the reading colours and text style.
     */
    public static void initialize() {
        INSTANCE.dao();
        activeVersion = currentVersion = version = bibleVersion = repository = S.activeVersion;
        versionId = currentVersionId = S.activeVersionId;
        activeBook = currentBook = book = current = S.mActiveBook;
        chapter = currentChapter = S.activeChapter;
        loadTheme();
    }

    /** Reads the theme and text preferences again, e.g. after the user changed them. */
    public static void reload() {
        loadTheme();
    }

    public static void prepare() {
        loadTheme();
    }

    /**
     * Computes the colours for the theme ThemeManager holds (white, yellow, night, texture) and
     * the text style from the font and font size preferences.
     */
    public static void loadTheme() {
        int theme = ThemeManager.getInstance().getBibleTheme();
        int background;
        int text;
        switch (theme) {
            case ThemeManager.THEME_YELLOW:
                background = 0xfff6efdc;
                text = 0xff3b2f1e;
                break;
            case ThemeManager.THEME_NIGHT:
                background = 0xff121212;
                text = 0xffd8d8d8;
                break;
            case ThemeManager.THEME_TEXTURE:
                background = 0xffeee4cf;
                text = 0xff2e2518;
                break;
            default:
                background = 0xffffffff;
                text = 0xff222222;
                break;
        }
        themeColors.backgroundColor = background;
        themeColors.textColor = text;
        AppliedSettings.backgroundColor = background;
        TextStyle.textColor = text;
        TextStyle.textSize = PrefsHelper.getFloat(Prefkey.ukuranHuruf2, getDefaultFontSize());
        TextStyle.typeface = FontUtils.getSelectedFont();
        colorAdjustment = theme;
        displayMode = theme;
    }

    /** The font size the settings start from, in sp. */
    public static float getDefaultFontSize() {
        return App.appContext.getResources().getInteger(kjv.bible.kingjamesbible.R.integer.pref_ukuranHuruf2_default);
    }

    /** The version the reader shows now. */
    public static MVersion getActiveVersion() {
        return S.getActiveVersion();
    }

    public static MVersion getCurrentVersion() {
        return S.getActiveVersion();
    }

    /** The version that ships with the app. */
    public static MVersion getDefaultVersion() {
        return S.getMVersionInternal();
    }

    /** The verses of one chapter of the version being read; null when no version is open. */
    @Nullable
    public static ChapterText getChapterVerses(Book book, int chapter) {
        return activeVersion == null ? null : activeVersion.getChapter(book, chapter);
    }

    /**
     * Saves the note a user wrote for verses ari .. ari + verseCount - 1: a new note when there is
     * no marker yet, else the marker's caption is replaced. Blank text on an existing note deletes
     * it; blank text with no marker saves nothing.
     */
    public static void saveMarker(String caption, @Nullable Marker marker, int ari, int verseCount) {
        long now = System.currentTimeMillis();
        if (marker == null) {
            if (TextUtils.isEmpty(caption == null ? null : caption.trim())) return;
            INSTANCE.dao().upsertMarker(ari, Marker.Kind.note, caption, verseCount, now, now);
        } else if (TextUtils.isEmpty(caption == null ? null : caption.trim())) {
            INSTANCE.dao().deleteAndSync(marker._id);
        } else {
            marker.caption = caption;
            marker.modifyTime = now;
            marker.isSycnServer = 0;
            INSTANCE.dao().saveAndSync(marker);
        }
    }

    /** A book of the version being read, by id. */
    @Nullable
    public Book getBook(int bookId) {
        return activeVersion == null ? null : activeVersion.getBook(bookId);
    }

    private MarkerDao dao() {
        if (dao == null) {
            synchronized (this) {
                if (dao == null) dao = new MarkerDao(DbHelper.getInstance());
            }
        }
        return dao;
    }

    public List<Marker> queryAll() {
        return dao().listByCreateTimeDesc();
    }

    public List<Marker> queryByUserId(String userId) {
        return dao().listByUserId(userId);
    }

    @Nullable
    public Marker findByGid(String gid) {
        return dao().findByGid(gid);
    }

    @Nullable
    public Marker getMarkerByGid(String gid) {
        return dao().findByGid(gid);
    }

    @Nullable
    public Marker getMarkerById(long id) {
        return dao().findById(id);
    }

    @Nullable
    public Marker getMarker(long id) {
        return dao().findById(id);
    }

    @Nullable
    public Marker getEarliestMarker() {
        return dao().findEarliest();
    }

    /** The current user's markers of one kind, ordered by the given column. */
    public List<Marker> listMarkers(Marker.Kind kind, String sortColumn, boolean sortAscending) {
        return dao().listByKind(kind, sortColumn, sortAscending);
    }

    public List<Marker> getMarkers(int ari, Marker.Kind kind) {
        return dao().listByAriAndKind(ari, kind);
    }

    /** The current user's markers not yet on the server, modified between the two times. */
    public List<Marker> getUnsyncedMarkers(long startMillis, long endMillis) {
        return dao().listModifiedBetween(startMillis, endMillis);
    }

    public List<Marker> getMarkersInRange(long startMillis, long endMillis) {
        return dao().listModifiedBetween(startMillis, endMillis);
    }

    /** How many markers the chapter of ariBc holds. */
    public int countMarkers(int ariBc) {
        return dao().countInChapter(ariBc);
    }

    public void loadHighlightData(int ariBc, int[] bookmarkCounts, int[] noteCounts, Highlights.Info[] highlights,
                                  int[] noteSpans, int[] bookmarkSpans, long[] markerIds) {
        dao().loadVerseStats(ariBc, bookmarkCounts, noteCounts, highlights, noteSpans, bookmarkSpans, markerIds);
    }

    /**
     * The highlight colour shared by all the verses, opaque as the highlight palette gives it (the
     * store keeps 0xRRGGBB), or -1 when they differ or have none.
     */
    public int getHighlightColor(int ariBc, IntArrayList verses) {
        int rgb = dao().findHighlightColor(ariBc, verses);
        return rgb < 0 ? rgb : 0xff000000 | rgb;
    }

    /** The highlight of the verse ari, or null when it has none. */
    public Highlights.Info getHighlightInfo(int ari) {
        List<Marker> highlights = getMarkers(ari, Marker.Kind.highlight);
        return highlights.isEmpty() ? null : Highlights.decode(highlights.get(0).caption);
    }

    public int findMarkers(int ariBc, IntArrayList verses) {
        return dao().findHighlightColor(ariBc, verses);
    }

    public int getReadCount(int ariBc, IntArrayList verses) {
        return dao().findHighlightColor(ariBc, verses);
    }

    /** Sets (or with -1 clears) the highlight of the verses. */
    public void updateHighlight(int ariBc, IntArrayList verses, int color) {
        dao().applyHighlightToVerses(ariBc, verses, color);
    }

    public void insertMarker(int ari, Marker.Kind kind, String caption, int verseCount, long createTime, long modifyTime) {
        dao().upsertMarker(ari, kind, caption, verseCount, createTime, modifyTime);
    }

    /** Saves locally only (e.g. a marker the server already holds). */
    public void save(Marker marker) {
        dao().saveLocally(marker);
    }

    public void saveMarker(Marker marker) {
        dao().saveLocally(marker);
    }

    public void updateMarkers(List<Marker> markers) {
        dao().saveAll(markers);
    }

    /** Saves an edited marker and sends it to the server when logged in. */
    public void updateMarker(Marker marker) {
        dao().saveAndSync(marker);
    }

    /** Deletes the marker (when logged in, after the server has it as deleted). */
    public void deleteMarker(long id) {
        dao().deleteAndSync(id);
    }

    public void deleteById(long id) {
        dao().deleteById(id);
    }

    public void deleteByUserId(String userId) {
        dao().deleteByUserId(userId);
    }
}

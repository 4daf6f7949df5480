package res;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class attr {
        public static int commonTextAntiWhite1 = kjv.bible.kingjamesbible.R.attr.commonTextAntiWhite1;
        public static int commonTextAntiWhite3 = kjv.bible.kingjamesbible.R.attr.commonTextAntiWhite3;
    }

    public static final class dimen {
        public static int qb_px_18 = kjv.bible.kingjamesbible.R.dimen.qb_px_18;
        public static int qb_px_22 = kjv.bible.kingjamesbible.R.dimen.qb_px_22;
    }

    public static final class id {
        public static int bookFilterAreaView = kjv.bible.kingjamesbible.R.id.bookFilterAreaView;
        public static int bookFilterArrowIv = kjv.bible.kingjamesbible.R.id.bookFilterArrowIv;
        public static int bookFilterTv = kjv.bible.kingjamesbible.R.id.bookFilterTv;
        public static int bottomSpace = kjv.bible.kingjamesbible.R.id.bottomSpace;
        public static int btnDisable = kjv.bible.kingjamesbible.R.id.btnDisable;
        public static int commonSearchView = kjv.bible.kingjamesbible.R.id.commonSearchView;
        public static int contentBgView = kjv.bible.kingjamesbible.R.id.contentBgView;
        public static int dayTv = kjv.bible.kingjamesbible.R.id.dayTv;
        public static int emptyView = kjv.bible.kingjamesbible.R.id.emptyView;
        public static int et_note = kjv.bible.kingjamesbible.R.id.et_note;
        public static int guideline = kjv.bible.kingjamesbible.R.id.guideline;
        public static int historyRv = kjv.bible.kingjamesbible.R.id.historyRv;
        public static int hotIv = kjv.bible.kingjamesbible.R.id.hotIv;
        public static int hourTv = kjv.bible.kingjamesbible.R.id.hourTv;
        public static int lineGuide = kjv.bible.kingjamesbible.R.id.lineGuide;
        public static int llSearch = kjv.bible.kingjamesbible.R.id.llSearch;
        public static int llSearchResult = kjv.bible.kingjamesbible.R.id.llSearchResult;
        public static int monthTv = kjv.bible.kingjamesbible.R.id.monthTv;
        public static int moodIv = kjv.bible.kingjamesbible.R.id.moodIv;
        public static int moodTv = kjv.bible.kingjamesbible.R.id.moodTv;
        public static int popwindowBgView = kjv.bible.kingjamesbible.R.id.popwindowBgView;
        public static int pushStatusIv = kjv.bible.kingjamesbible.R.id.pushStatusIv;
        public static int quoteRecordRl = kjv.bible.kingjamesbible.R.id.quoteRecordRl;
        public static int recycler_view = kjv.bible.kingjamesbible.R.id.recycler_view;
        public static int refresh_layout = kjv.bible.kingjamesbible.R.id.refresh_layout;
        public static int resultTv = kjv.bible.kingjamesbible.R.id.resultTv;
        public static int searchResultLine = kjv.bible.kingjamesbible.R.id.searchResultLine;
        public static int searchResultRv = kjv.bible.kingjamesbible.R.id.searchResultRv;
        public static int space1 = kjv.bible.kingjamesbible.R.id.space1;
        public static int space2 = kjv.bible.kingjamesbible.R.id.space2;
        public static int space3 = kjv.bible.kingjamesbible.R.id.space3;
        public static int statusBar = kjv.bible.kingjamesbible.R.id.statusBar;
        public static int statusBarView = kjv.bible.kingjamesbible.R.id.statusBarView;
        public static int strokeLine1 = kjv.bible.kingjamesbible.R.id.strokeLine1;
        public static int strokeLine2 = kjv.bible.kingjamesbible.R.id.strokeLine2;
        public static int testamentFilterAreaView = kjv.bible.kingjamesbible.R.id.testamentFilterAreaView;
        public static int testamentFilterArrowIv = kjv.bible.kingjamesbible.R.id.testamentFilterArrowIv;
        public static int testamentFilterTv = kjv.bible.kingjamesbible.R.id.testamentFilterTv;
        public static int titleAreaSpace = kjv.bible.kingjamesbible.R.id.titleAreaSpace;
        public static int titleTv = kjv.bible.kingjamesbible.R.id.titleTv;
        public static int topBarBackIv = kjv.bible.kingjamesbible.R.id.topBarBackIv;
        public static int topBarDividerLine = kjv.bible.kingjamesbible.R.id.topBarDividerLine;
        public static int topBarPlaceHolder = kjv.bible.kingjamesbible.R.id.topBarPlaceHolder;
        public static int topBarTitleTv = kjv.bible.kingjamesbible.R.id.topBarTitleTv;
        public static int topBgView = kjv.bible.kingjamesbible.R.id.topBgView;
        public static int topViewCl = kjv.bible.kingjamesbible.R.id.topViewCl;
        public static int tvClearHis = kjv.bible.kingjamesbible.R.id.tvClearHis;
        public static int tvDeleteNote = kjv.bible.kingjamesbible.R.id.tvDeleteNote;
        public static int tvGo = kjv.bible.kingjamesbible.R.id.tvGo;
        public static int tvRecent = kjv.bible.kingjamesbible.R.id.tvRecent;
        public static int tvSaveNote = kjv.bible.kingjamesbible.R.id.tvSaveNote;
        public static int tv_note_verse = kjv.bible.kingjamesbible.R.id.tv_note_verse;
        public static int v = kjv.bible.kingjamesbible.R.id.v;
        public static int viewTitleShadow = kjv.bible.kingjamesbible.R.id.viewTitleShadow;
    }

    public static final class layout {
        public static int activity_search_bible = kjv.bible.kingjamesbible.R.layout.activity_search_bible;
        public static int dialog_note = kjv.bible.kingjamesbible.R.layout.dialog_note;
        public static int fragment_base_refresh_recycler_list_layout = kjv.bible.kingjamesbible.R.layout.fragment_base_refresh_recycler_list_layout;
        public static int layout_setting_push_item = kjv.bible.kingjamesbible.R.layout.layout_setting_push_item;
        public static int view_top_bar = kjv.bible.kingjamesbible.R.layout.view_top_bar;
    }

    public static final class string {
        public static int amen = kjv.bible.kingjamesbible.R.string.amen;
        public static int night_prayer = kjv.bible.kingjamesbible.R.string.night_prayer;
        public static int you_have_finished_1_prayer = kjv.bible.kingjamesbible.R.string.you_have_finished_1_prayer;
        public static int you_have_finished_prayers = kjv.bible.kingjamesbible.R.string.you_have_finished_prayers;
    }
}

package yuku.alkitab.debug;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class drawable {
        public static int bg_ad_action_button_call_phone = kjv.bible.kingjamesbible.R.drawable.bg_ad_action_button_call_phone;
        public static int bg_default_verse_image = kjv.bible.kingjamesbible.R.drawable.bg_default_verse_image;
        public static int bg_following_normal = kjv.bible.kingjamesbible.R.drawable.bg_following_normal;
        public static int ic_add_friend = kjv.bible.kingjamesbible.R.drawable.ic_add_friend;
        public static int ic_me_avatar = kjv.bible.kingjamesbible.R.drawable.ic_me_avatar;
        public static int pod_loading_bg = kjv.bible.kingjamesbible.R.drawable.pod_loading_bg;
        public static int progress_bar_new_drawable = kjv.bible.kingjamesbible.R.drawable.progress_bar_new_drawable;
        public static int progress_bar_old_drawable = kjv.bible.kingjamesbible.R.drawable.progress_bar_old_drawable;
    }

    public static final class id {
        public static int adActionBtn = kjv.bible.kingjamesbible.R.id.adActionBtn;
        public static int adBrandTip = kjv.bible.kingjamesbible.R.id.adBrandTip;
        public static int adCardContainer = kjv.bible.kingjamesbible.R.id.adCardContainer;
        public static int adChoice = kjv.bible.kingjamesbible.R.id.adChoice;
        public static int adContainer = kjv.bible.kingjamesbible.R.id.adContainer;
        public static int adMediaView = kjv.bible.kingjamesbible.R.id.adMediaView;
        public static int adPicAbove = kjv.bible.kingjamesbible.R.id.adPicAbove;
        public static int adRootView = kjv.bible.kingjamesbible.R.id.adRootView;
        public static int adTitleTv = kjv.bible.kingjamesbible.R.id.adTitleTv;
        public static int avatar = kjv.bible.kingjamesbible.R.id.avatar;
        public static int categoryFlexbox = kjv.bible.kingjamesbible.R.id.categoryFlexbox;
        public static int childScroll = kjv.bible.kingjamesbible.R.id.childScroll;
        public static int clearHistoryIv = kjv.bible.kingjamesbible.R.id.clearHistoryIv;
        public static int detailRecommend = kjv.bible.kingjamesbible.R.id.detailRecommend;
        public static int detailView = kjv.bible.kingjamesbible.R.id.detailView;
        public static int dodItemView = kjv.bible.kingjamesbible.R.id.dodItemView;
        public static int facebook_signin_button = kjv.bible.kingjamesbible.R.id.facebook_signin_button;
        public static int friendContainer1 = kjv.bible.kingjamesbible.R.id.friendContainer1;
        public static int friendContainer2 = kjv.bible.kingjamesbible.R.id.friendContainer2;
        public static int friendContainer3 = kjv.bible.kingjamesbible.R.id.friendContainer3;
        public static int friendImg1 = kjv.bible.kingjamesbible.R.id.friendImg1;
        public static int friendImg2 = kjv.bible.kingjamesbible.R.id.friendImg2;
        public static int friendImg3 = kjv.bible.kingjamesbible.R.id.friendImg3;
        public static int friendInviteSuccessImg1 = kjv.bible.kingjamesbible.R.id.friendInviteSuccessImg1;
        public static int friendInviteSuccessImg2 = kjv.bible.kingjamesbible.R.id.friendInviteSuccessImg2;
        public static int friendInviteSuccessImg3 = kjv.bible.kingjamesbible.R.id.friendInviteSuccessImg3;
        public static int friendName1 = kjv.bible.kingjamesbible.R.id.friendName1;
        public static int friendName2 = kjv.bible.kingjamesbible.R.id.friendName2;
        public static int friendName3 = kjv.bible.kingjamesbible.R.id.friendName3;
        public static int iconImg = kjv.bible.kingjamesbible.R.id.iconImg;
        public static int imgContainer = kjv.bible.kingjamesbible.R.id.imgContainer;
        public static int img_close = kjv.bible.kingjamesbible.R.id.img_close;
        public static int img_hand = kjv.bible.kingjamesbible.R.id.img_hand;
        public static int img_star1 = kjv.bible.kingjamesbible.R.id.img_star1;
        public static int img_star2 = kjv.bible.kingjamesbible.R.id.img_star2;
        public static int img_star3 = kjv.bible.kingjamesbible.R.id.img_star3;
        public static int img_star4 = kjv.bible.kingjamesbible.R.id.img_star4;
        public static int img_star5 = kjv.bible.kingjamesbible.R.id.img_star5;
        public static int imgv_guide_desc = kjv.bible.kingjamesbible.R.id.imgv_guide_desc;
        public static int linel_ProgressContainer = kjv.bible.kingjamesbible.R.id.linel_ProgressContainer;
        public static int linel_content = kjv.bible.kingjamesbible.R.id.linel_content;
        public static int linel_read_more_d = kjv.bible.kingjamesbible.R.id.linel_read_more_d;
        public static int ll_star = kjv.bible.kingjamesbible.R.id.ll_star;
        public static int loadingIndicator = kjv.bible.kingjamesbible.R.id.loadingIndicator;
        public static int login = kjv.bible.kingjamesbible.R.id.login;
        public static int name = kjv.bible.kingjamesbible.R.id.name;
        public static int nativeAdDesc = kjv.bible.kingjamesbible.R.id.nativeAdDesc;
        public static int nativeAdImage = kjv.bible.kingjamesbible.R.id.nativeAdImage;
        public static int navAbout = kjv.bible.kingjamesbible.R.id.navAbout;
        public static int navBookMark = kjv.bible.kingjamesbible.R.id.navBookMark;
        public static int navFavorite = kjv.bible.kingjamesbible.R.id.navFavorite;
        public static int navFeedBack = kjv.bible.kingjamesbible.R.id.navFeedBack;
        public static int navHighlight = kjv.bible.kingjamesbible.R.id.navHighlight;
        public static int navMyProgress = kjv.bible.kingjamesbible.R.id.navMyProgress;
        public static int navNote = kjv.bible.kingjamesbible.R.id.navNote;
        public static int navRateUs = kjv.bible.kingjamesbible.R.id.navRateUs;
        public static int navSetting = kjv.bible.kingjamesbible.R.id.navSetting;
        public static int navShare = kjv.bible.kingjamesbible.R.id.navShare;
        public static int planTopicTitleTv = kjv.bible.kingjamesbible.R.id.planTopicTitleTv;
        public static int prb_NewPercent = kjv.bible.kingjamesbible.R.id.prb_NewPercent;
        public static int quoteBgIv = kjv.bible.kingjamesbible.R.id.quoteBgIv;
        public static int quoteLikeLav = kjv.bible.kingjamesbible.R.id.quoteLikeLav;
        public static int quoteMaskView = kjv.bible.kingjamesbible.R.id.quoteMaskView;
        public static int quoteTitleTv = kjv.bible.kingjamesbible.R.id.quoteTitleTv;
        public static int quoteVerseTv = kjv.bible.kingjamesbible.R.id.quoteVerseTv;
        public static int ralel_WeekRoot = kjv.bible.kingjamesbible.R.id.ralel_WeekRoot;
        public static int recommendView = kjv.bible.kingjamesbible.R.id.recommendView;
        public static int reference = kjv.bible.kingjamesbible.R.id.reference;
        public static int relel_bible = kjv.bible.kingjamesbible.R.id.relel_bible;
        public static int searchTv = kjv.bible.kingjamesbible.R.id.searchTv;
        public static int synDate = kjv.bible.kingjamesbible.R.id.synDate;
        public static int tv_title = kjv.bible.kingjamesbible.R.id.tv_title;
        public static int txtv_Minis = kjv.bible.kingjamesbible.R.id.txtv_Minis;
        public static int txtv_ReadDesc = kjv.bible.kingjamesbible.R.id.txtv_ReadDesc;
        public static int txtv_ReadTitle = kjv.bible.kingjamesbible.R.id.txtv_ReadTitle;
        public static int txtv_WeekDay = kjv.bible.kingjamesbible.R.id.txtv_WeekDay;
        public static int txtv_skip = kjv.bible.kingjamesbible.R.id.txtv_skip;
        public static int verseImg = kjv.bible.kingjamesbible.R.id.verseImg;
        public static int verseRefTv = kjv.bible.kingjamesbible.R.id.verseRefTv;
        public static int verseText = kjv.bible.kingjamesbible.R.id.verseText;
        public static int viewPager = kjv.bible.kingjamesbible.R.id.viewPager;
        public static int view_WeekLine = kjv.bible.kingjamesbible.R.id.view_WeekLine;
        public static int view_WeekProgress = kjv.bible.kingjamesbible.R.id.view_WeekProgress;
        public static int view_candle = kjv.bible.kingjamesbible.R.id.view_candle;
        public static int vodItemView = kjv.bible.kingjamesbible.R.id.vodItemView;
        public static int youMayAlsoLikeView = kjv.bible.kingjamesbible.R.id.youMayAlsoLikeView;
    }
}

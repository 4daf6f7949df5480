package resources;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class attr {
        public static int commonTextContentDark = kjv.bible.kingjamesbible.R.attr.commonTextContentDark;
    }

    public static final class dimen {
        public static int qb_px_1 = kjv.bible.kingjamesbible.R.dimen.qb_px_1;
        public static int qb_px_103 = kjv.bible.kingjamesbible.R.dimen.qb_px_103;
        public static int qb_px_12 = kjv.bible.kingjamesbible.R.dimen.qb_px_12;
        public static int qb_px_16 = kjv.bible.kingjamesbible.R.dimen.qb_px_16;
        public static int qb_px_18 = kjv.bible.kingjamesbible.R.dimen.qb_px_18;
        public static int qb_px_20 = kjv.bible.kingjamesbible.R.dimen.qb_px_20;
        public static int qb_px_24 = kjv.bible.kingjamesbible.R.dimen.qb_px_24;
        public static int qb_px_272 = kjv.bible.kingjamesbible.R.dimen.qb_px_272;
        public static int qb_px_6 = kjv.bible.kingjamesbible.R.dimen.qb_px_6;
    }

    public static final class drawable {
        public static int ic_notification = kjv.bible.kingjamesbible.R.drawable.ic_notification;
        public static int icon_fa_streak_connect_3 = kjv.bible.kingjamesbible.R.drawable.icon_fa_streak_connect_3;
    }

    public static final class id {
        public static int home_amen_content_active = kjv.bible.kingjamesbible.R.id.home_amen_content_active;
        public static int imgClose = kjv.bible.kingjamesbible.R.id.imgClose;
        public static int img_icon = kjv.bible.kingjamesbible.R.id.img_icon;
        public static int iv_place = kjv.bible.kingjamesbible.R.id.iv_place;
        public static int iv_right = kjv.bible.kingjamesbible.R.id.iv_right;
        public static int mood_push_action_a_shadow = kjv.bible.kingjamesbible.R.id.mood_push_action_a_shadow;
        public static int mood_push_action_b_shadow = kjv.bible.kingjamesbible.R.id.mood_push_action_b_shadow;
        public static int mood_push_emotion_icon_iv = kjv.bible.kingjamesbible.R.id.mood_push_emotion_icon_iv;
        public static int ongoingBible = kjv.bible.kingjamesbible.R.id.ongoingBible;
        public static int ongoingBibleDot = kjv.bible.kingjamesbible.R.id.ongoingBibleDot;
        public static int ongoingBibleLabel = kjv.bible.kingjamesbible.R.id.ongoingBibleLabel;
        public static int ongoingDevotion = kjv.bible.kingjamesbible.R.id.ongoingDevotion;
        public static int ongoingDevotionDot = kjv.bible.kingjamesbible.R.id.ongoingDevotionDot;
        public static int ongoingDevotionLabel = kjv.bible.kingjamesbible.R.id.ongoingDevotionLabel;
        public static int ongoingPray = kjv.bible.kingjamesbible.R.id.ongoingPray;
        public static int ongoingPrayDot = kjv.bible.kingjamesbible.R.id.ongoingPrayDot;
        public static int ongoingPrayLabel = kjv.bible.kingjamesbible.R.id.ongoingPrayLabel;
        public static int ongoingQuiz = kjv.bible.kingjamesbible.R.id.ongoingQuiz;
        public static int ongoingQuizDot = kjv.bible.kingjamesbible.R.id.ongoingQuizDot;
        public static int ongoingQuizLabel = kjv.bible.kingjamesbible.R.id.ongoingQuizLabel;
        public static int pushDescTv = kjv.bible.kingjamesbible.R.id.pushDescTv;
        public static int pushTitleTv = kjv.bible.kingjamesbible.R.id.pushTitleTv;
        public static int push_card_root = kjv.bible.kingjamesbible.R.id.push_card_root;
        public static int push_close_iv = kjv.bible.kingjamesbible.R.id.push_close_iv;
        public static int push_option_a = kjv.bible.kingjamesbible.R.id.push_option_a;
        public static int push_option_a_tv = kjv.bible.kingjamesbible.R.id.push_option_a_tv;
        public static int push_option_b = kjv.bible.kingjamesbible.R.id.push_option_b;
        public static int push_option_b_tv = kjv.bible.kingjamesbible.R.id.push_option_b_tv;
        public static int push_primary_action = kjv.bible.kingjamesbible.R.id.push_primary_action;
        public static int push_primary_action_tv = kjv.bible.kingjamesbible.R.id.push_primary_action_tv;
        public static int push_subtitle_tv = kjv.bible.kingjamesbible.R.id.push_subtitle_tv;
        public static int push_title_tv = kjv.bible.kingjamesbible.R.id.push_title_tv;
        public static int quizContentRl = kjv.bible.kingjamesbible.R.id.quizContentRl;
        public static int rl_content = kjv.bible.kingjamesbible.R.id.rl_content;
        public static int rl_prayer = kjv.bible.kingjamesbible.R.id.rl_prayer;
        public static int v = kjv.bible.kingjamesbible.R.id.v;
        public static int verse_tv = kjv.bible.kingjamesbible.R.id.verse_tv;
    }

    public static final class layout {
        public static int activity_api_test = kjv.bible.kingjamesbible.R.layout.activity_api_test;
        public static int float_window_mood_0420 = kjv.bible.kingjamesbible.R.layout.float_window_mood_0420;
        public static int float_window_pray_0410 = kjv.bible.kingjamesbible.R.layout.float_window_pray_0410;
        public static int float_window_quiz_0410 = kjv.bible.kingjamesbible.R.layout.float_window_quiz_0410;
        public static int float_window_vod = kjv.bible.kingjamesbible.R.layout.float_window_vod;
        public static int notification_ongoing_bar_0410 = kjv.bible.kingjamesbible.R.layout.notification_ongoing_bar_0410;
        public static int notification_ongoing_bar_0410_small = kjv.bible.kingjamesbible.R.layout.notification_ongoing_bar_0410_small;
    }

    public static final class string {
        public static int pray_now = kjv.bible.kingjamesbible.R.string.pray_now;
        public static int push_quiz_title = kjv.bible.kingjamesbible.R.string.push_quiz_title;
    }

    public static final class style {
        public static int KJV_Black = kjv.bible.kingjamesbible.R.style.KJV_Black;
        public static int KJV_White = kjv.bible.kingjamesbible.R.style.KJV_White;
    }
}

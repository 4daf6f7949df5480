package app.resources;

/**
 * Resource ids of this package, read at run time from the app's R (one R for the whole app).
 */
public final class R {
    public static final class attr {
        public static int commonBackgroundWhite = kjv.bible.kingjamesbible.R.attr.commonBackgroundWhite;
        public static int commonChildBackgroundWhite = kjv.bible.kingjamesbible.R.attr.commonChildBackgroundWhite;
        public static int commonTagBackground = kjv.bible.kingjamesbible.R.attr.commonTagBackground;
        public static int commonTextAntiWhite1 = kjv.bible.kingjamesbible.R.attr.commonTextAntiWhite1;
        public static int commonTextAntiWhite3 = kjv.bible.kingjamesbible.R.attr.commonTextAntiWhite3;
        public static int commonTextContentLight = kjv.bible.kingjamesbible.R.attr.commonTextContentLight;
        public static int commonTextInstructionDark = kjv.bible.kingjamesbible.R.attr.commonTextInstructionDark;
        public static int commonTextTitle = kjv.bible.kingjamesbible.R.attr.commonTextTitle;
        public static int dailyHeaderGradientBottom = kjv.bible.kingjamesbible.R.attr.dailyHeaderGradientBottom;
        public static int dailyHeaderGradientTop = kjv.bible.kingjamesbible.R.attr.dailyHeaderGradientTop;
        public static int quizBgBrown = kjv.bible.kingjamesbible.R.attr.quizBgBrown;
        public static int quizIconReward = kjv.bible.kingjamesbible.R.attr.quizIconReward;
        public static int quizShatter = kjv.bible.kingjamesbible.R.attr.quizShatter;
    }

    public static final class dimen {
        public static int qb_px_15 = kjv.bible.kingjamesbible.R.dimen.qb_px_15;
        public static int qb_px_5 = kjv.bible.kingjamesbible.R.dimen.qb_px_5;
        public static int qb_px_8 = kjv.bible.kingjamesbible.R.dimen.qb_px_8;
    }

    public static final class drawable {
        public static int bg_btn_solid_brown_night_disable = kjv.bible.kingjamesbible.R.drawable.bg_btn_solid_brown_night_disable;
        public static int bg_radius_d8d8d8_fill_8 = kjv.bible.kingjamesbible.R.drawable.bg_radius_d8d8d8_fill_8;
        public static int bg_shadow_btn_disable = kjv.bible.kingjamesbible.R.drawable.bg_shadow_btn_disable;
        public static int divider_vertical_line_8 = kjv.bible.kingjamesbible.R.drawable.divider_vertical_line_8;
        public static int icon_plan_recommend_loading = kjv.bible.kingjamesbible.R.drawable.icon_plan_recommend_loading;
        public static int select_btn_solid_brown_night = kjv.bible.kingjamesbible.R.drawable.select_btn_solid_brown_night;
        public static int select_btn_solid_shadow_brown = kjv.bible.kingjamesbible.R.drawable.select_btn_solid_shadow_brown;
    }

    public static final class id {
        public static int headAreaBgView = kjv.bible.kingjamesbible.R.id.headAreaBgView;
        public static int headerContentRv = kjv.bible.kingjamesbible.R.id.headerContentRv;
        public static int iv_plan_figure = kjv.bible.kingjamesbible.R.id.iv_plan_figure;
        public static int ll_item_plan = kjv.bible.kingjamesbible.R.id.ll_item_plan;
        public static int planListRv = kjv.bible.kingjamesbible.R.id.planListRv;
        public static int seeAllTv = kjv.bible.kingjamesbible.R.id.seeAllTv;
        public static int tag_plan_expose_id = kjv.bible.kingjamesbible.R.id.tag_plan_expose_id;
        public static int topicTitleRv = kjv.bible.kingjamesbible.R.id.topicTitleRv;
        public static int topicTitleTv = kjv.bible.kingjamesbible.R.id.topicTitleTv;
        public static int totalDayTv = kjv.bible.kingjamesbible.R.id.totalDayTv;
        public static int tv_plan_name = kjv.bible.kingjamesbible.R.id.tv_plan_name;
        public static int tv_progress = kjv.bible.kingjamesbible.R.id.tv_progress;
    }

    public static final class integer {
        public static int pref_ukuranHuruf2_default = kjv.bible.kingjamesbible.R.integer.pref_ukuranHuruf2_default;
    }

    public static final class layout {
        public static int item_header_content = kjv.bible.kingjamesbible.R.layout.item_header_content;
        public static int item_header_recommend = kjv.bible.kingjamesbible.R.layout.item_header_recommend;
        public static int item_plan_contents = kjv.bible.kingjamesbible.R.layout.item_plan_contents;
        public static int item_plan_title = kjv.bible.kingjamesbible.R.layout.item_plan_title;
        public static int item_topic_title = kjv.bible.kingjamesbible.R.layout.item_topic_title;
    }

    public static final class string {
        public static int congrats = kjv.bible.kingjamesbible.R.string.congrats;
        public static int excitation_1 = kjv.bible.kingjamesbible.R.string.excitation_1;
        public static int excitation_10 = kjv.bible.kingjamesbible.R.string.excitation_10;
        public static int excitation_11 = kjv.bible.kingjamesbible.R.string.excitation_11;
        public static int excitation_12 = kjv.bible.kingjamesbible.R.string.excitation_12;
        public static int excitation_13 = kjv.bible.kingjamesbible.R.string.excitation_13;
        public static int excitation_14 = kjv.bible.kingjamesbible.R.string.excitation_14;
        public static int excitation_15 = kjv.bible.kingjamesbible.R.string.excitation_15;
        public static int excitation_16 = kjv.bible.kingjamesbible.R.string.excitation_16;
        public static int excitation_17 = kjv.bible.kingjamesbible.R.string.excitation_17;
        public static int excitation_18 = kjv.bible.kingjamesbible.R.string.excitation_18;
        public static int excitation_19 = kjv.bible.kingjamesbible.R.string.excitation_19;
        public static int excitation_2 = kjv.bible.kingjamesbible.R.string.excitation_2;
        public static int excitation_20 = kjv.bible.kingjamesbible.R.string.excitation_20;
        public static int excitation_3 = kjv.bible.kingjamesbible.R.string.excitation_3;
        public static int excitation_4 = kjv.bible.kingjamesbible.R.string.excitation_4;
        public static int excitation_5 = kjv.bible.kingjamesbible.R.string.excitation_5;
        public static int excitation_6 = kjv.bible.kingjamesbible.R.string.excitation_6;
        public static int excitation_7 = kjv.bible.kingjamesbible.R.string.excitation_7;
        public static int excitation_8 = kjv.bible.kingjamesbible.R.string.excitation_8;
        public static int excitation_9 = kjv.bible.kingjamesbible.R.string.excitation_9;
        public static int hottest = kjv.bible.kingjamesbible.R.string.hottest;
        public static int jigsaw_finished_content = kjv.bible.kingjamesbible.R.string.jigsaw_finished_content;
        public static int jigsaw_progressing_content = kjv.bible.kingjamesbible.R.string.jigsaw_progressing_content;
        public static int jigsaw_unstart_content = kjv.bible.kingjamesbible.R.string.jigsaw_unstart_content;
        public static int jigsaw_unstart_title = kjv.bible.kingjamesbible.R.string.jigsaw_unstart_title;
        public static int new_t = kjv.bible.kingjamesbible.R.string.new_t;
        public static int quiz_challenge_result_fail_tips = kjv.bible.kingjamesbible.R.string.quiz_challenge_result_fail_tips;
        public static int retry = kjv.bible.kingjamesbible.R.string.retry;
        public static int start = kjv.bible.kingjamesbible.R.string.start;
    }
}

/*
 * Caches the current theme's colour for a fixed list of theme attributes, so colour lookups become
 * a map read instead of a theme query. loadColors resolves every attribute in its list against the
 * Context's theme in one batched pass and stores each result in a SparseIntArray keyed by the
 * attribute id itself. init only delegates to loadColors, and getColor reads back from the same
 * map, so one of the two must have run before any lookup. Calling loadColors again after the
 * Context's theme has changed overwrites the cached values in place rather than building a new
 * map.
 */
package theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseIntArray;

import app.resources.AttrIds;

/**
 * Keys in the map are attribute ids from AttrIds, not colour resource ids, even though getColor
 * names its parameter resId; callers must pass the same attribute constant that appears in the
 * list below.
 */
public class ThemeColorProvider implements ColorProvider {
    /**
     * Null until the first loadColors call; after that it is created once and reused across every
     * reload, with put replacing each entry's value.
     */
    private SparseIntArray colors;

    @Override
    public void init(Context context) {
        // Initial loading is the same work as a reload, so init keeps no state of its own and
        // simply fills the cache from the given Context's theme.
        loadColors(context);
    }

    @Override
    public int getColor(int resId) {
        // SparseIntArray.get returns 0 for a key that was never stored, so an attribute missing
        // from the list in loadColors reads as 0, which as an ARGB colour is fully transparent.
        // Throws NullPointerException if neither init nor loadColors has run yet, since colors is
        // still null at that point.
        return colors.get(resId);
    }

    /**
     * The colours come from context.getTheme(), so the Context must already carry the wanted
     * theme; calling this before Context.setTheme would cache the previous theme's values.
     */
    @Override
    public void loadColors(Context context) {
        // Position in this array is what links each attribute to its value: obtainStyledAttributes
        // returns a TypedArray whose index i holds the value for attrs[i]. An attribute must be
        // listed here for getColor to return anything but 0, so a new theme colour needs an entry
        // in this list as well as in the themes. The group comments only sort the list for
        // reading; the order has no other effect on lookups.
        int[] attrs = new int[]{
                // common
                AttrIds.commonThemeGreen,

                AttrIds.commonBackgroundWhite,
                AttrIds.commonBackgroundGray,
                AttrIds.commonBackgroundBlack,
                AttrIds.commonChildBackgroundGray,
                AttrIds.commonChildBackgroundWhite,

                AttrIds.commonNavbarBackgroundWhite,
                AttrIds.commonNavbarBackground,
                AttrIds.commonAlertBackground,
                AttrIds.commonAlertNotClickableBackground,
                AttrIds.commonMaskAlertBackground,
                AttrIds.commonTagBackground,
                AttrIds.commonTagText,
                AttrIds.commonProgressLine,
                AttrIds.commonNavbarBackgroundGreen,
                AttrIds.commonNavbarTitleSelect,
                AttrIds.commonNavbarTitleUnselect,
                AttrIds.commonNavbarIndicatorGreen,
                AttrIds.commonNavbarIndicatorWhite,

                AttrIds.commonTextTitle,
                AttrIds.commonTextContentDark,
                AttrIds.commonTextContentLight,
                AttrIds.commonTextInstructionDark,
                AttrIds.commonTextInstructionLight,
                AttrIds.commonTextAntiWhite1,
                AttrIds.commonTextAntiWhite2,
                AttrIds.commonTextBrown,
                AttrIds.commonTextBrownBg,
                AttrIds.commonBrownTagBg,
                AttrIds.commonTextAntiWhite3,

                AttrIds.commonSolidBtnGreenNormal,
                AttrIds.commonSolidBtnGreenPressed,
                AttrIds.commonSolidBtnGreenDisabled,
                AttrIds.commonSolidBtnBrownNormal,
                AttrIds.commonSolidBtnBrownPressed,
                AttrIds.commonSolidBtnBrownDisabled,
                AttrIds.commonSolidBtnGrayDisabled,
                AttrIds.commonSolidBtnWhiteNormal,
                AttrIds.commonSolidBtnWhitePressed,
                AttrIds.commonSolidBtnWhiteDisabled,
                AttrIds.commonSolidBtnWhiteText,
                AttrIds.commonHollowBtnBorderNormal,
                AttrIds.commonHollowBtnPressed,
                AttrIds.commonHollowBtnBorderPressed,
                AttrIds.commonHollowBtnBorderDisabled,
                AttrIds.commonHollowBtnGrayDisabled,
                AttrIds.commonTextBtnGreen,
                AttrIds.commonTextBtnBlack,
                AttrIds.commonTextBtnGray,
                AttrIds.commonTextBtnDisabled,

                AttrIds.commonCalendarWeekText,
                AttrIds.commonCalendarWeekBg,
                AttrIds.commonCalendarMonthText,
                AttrIds.commonCalendarMonthBg,
                AttrIds.commonCalendarMonthUnselect,
                AttrIds.commonCalendarMonthSelect,
                AttrIds.commonPickerBg,
                AttrIds.commonPickerTextBlack,
                AttrIds.commonPickerTextGray,
                AttrIds.commonEditViewBg,
                AttrIds.commonEditViewPlaceholder,
                AttrIds.commonEditViewText,
                AttrIds.commonEditViewTint,
                AttrIds.commonDivideLine,
                AttrIds.commonMask20,
                AttrIds.commonMask40,
                AttrIds.commonMask50,
                AttrIds.commonDotRed,
                AttrIds.commonLoginRemindBg,
                AttrIds.commonNativeAdBorderBg,
                AttrIds.commonNativeAdBg,

                // splash
                AttrIds.splashDayText,
                AttrIds.splashNightText,
                AttrIds.splashDayAnimationText,
                AttrIds.splashNightAnimationText,

                // tabbar
                AttrIds.tabBarNormal,
                AttrIds.tabBarHighlight,
                AttrIds.tabBarBg,
                AttrIds.noBibletabBarBg,

                // home
                AttrIds.homeDayNavBarBg,
                AttrIds.homeDayTitleUnselect,
                AttrIds.homeDayTitleSelect,
                AttrIds.homeDayMood,
                AttrIds.homeDayBg,
                AttrIds.homeDayNavBarDivideLine,
                AttrIds.homeNightTopBg,
                AttrIds.homeNightBottomBg,
                AttrIds.homeNightTitleUnselect,
                AttrIds.homeNightTitleSelect,
                AttrIds.homeNightMood,
                AttrIds.homeNightBg,
                AttrIds.homeNightNavBarDivideLine,

                // daily
                AttrIds.dailyHeaderAntiTextShadow,
                AttrIds.dailyFrom,
                AttrIds.dailyMoodReference,
                AttrIds.dailyMoodMask,
                AttrIds.dailyMoodText,
                AttrIds.dailyMoodHistoryBrownLine,
                AttrIds.dailyMoodHistoryStrokeLine,
                AttrIds.dailyMoodHistoryHeaderShadowTop,
                AttrIds.dailyMoodHistoryHeaderShadowBottom,
                AttrIds.dailyMoodHistoryGoodMoodDay,
                AttrIds.dailyShareBg,
                AttrIds.dailyShareStrokeLine,
                AttrIds.dailyImagePreviewBorder,
                AttrIds.dailyHeaderGradientTop,
                AttrIds.dailyHeaderGradientBottom,
                AttrIds.dailyResultHeaderGradientTop,
                AttrIds.dailyResultHeaderGradientMiddle,
                AttrIds.dailyResultHeaderGradientBottom,

                // bible
                AttrIds.bibleIconDark,
                AttrIds.bibleIconLight,
                AttrIds.bibleVerseIndex,
                AttrIds.bibleVerseMarkText,
                AttrIds.bibleLocateSelect,
                AttrIds.bibleLocateNormal,
                AttrIds.bibleLocateContent,
                AttrIds.bibleLocateTitleSelect,
                AttrIds.bibleLocateTitleUnselect,
                AttrIds.bibleVerseRedLetter,
                AttrIds.bibleSearchFilterBtnNormalBg,
                AttrIds.bibleSearchFilterBtnNormalText,
                AttrIds.bibleSearchFilterBtnSelectBg,
                AttrIds.bibleSearchFilterBtnSelectText,
                AttrIds.bibleSearchFilterBtnSelectBorder,
                AttrIds.bibleDialogBg,
                AttrIds.bibleDialogShadow,
                AttrIds.bibleNavBarBg,
                AttrIds.bibleVerseSelectBg,
                AttrIds.bibleRedLetterToastBg,
                AttrIds.bibleContentBg,
                AttrIds.bibleFontSliderBar,
                AttrIds.bibleNavbarBackgroundWhite,
                AttrIds.bibleNavbarBackground,
                AttrIds.bibleAlertBackground,
                AttrIds.bibleShareBackground,
                AttrIds.bibleAlertNotClickableBackground,
                AttrIds.bibleShareBg,
                AttrIds.bibleShareStrokeLine,
                AttrIds.bibleNavbarDivideLine,
                AttrIds.bibleAudioDownloadBtnBg,
                AttrIds.bibleAudioDownloadBtnFill,
                AttrIds.bibleAudioDownloadUnselectBorder,
                AttrIds.bibleAudioDownloadSelectBg,
                AttrIds.bibleAudioDownloadProgress,
                AttrIds.bibleCoverTestBg,
                AttrIds.bibleCoverTestBgBottom,
                AttrIds.bibleCoverTestBgTop,
                AttrIds.bibleThemeWhite,
                AttrIds.bibleThemeYellow,
                AttrIds.bibleThemeBlack,
                AttrIds.bibleLocateSearchBg,

                // quiz
                AttrIds.quizBgBrown,
                AttrIds.quizPuzzleBg,
                AttrIds.quizProgress,
                AttrIds.quizProgressText,
                AttrIds.quizAnswerNormalBg,
                AttrIds.quizAnswerNormalText,
                AttrIds.quizAnswerRightBg,
                AttrIds.quizAnswerWrongBg,
                AttrIds.quizAnswerAfterText,
                AttrIds.quizPlaceholderImage,
                AttrIds.quizAwardBlackNavBarTitleSelect,
                AttrIds.quizAwardBlackNavBarTitleUnselect,
                AttrIds.quizAwardWhiteNavBarTitleSelect,
                AttrIds.quizAwardWhiteNavBarTitleUnselect,
                AttrIds.quizAwardTitleText,
                AttrIds.quizAwardInstructionText,
                AttrIds.quizAwardWeekBg,
                AttrIds.quizAwardWeekDisable,
                AttrIds.quizAwardWeekNormal,
                AttrIds.quizJigsawFinishedLight,

                // faith
                AttrIds.meFaithEntrance,
                AttrIds.meFaithBorder,
                AttrIds.meFaithTopBg,
                AttrIds.meFaithAwardedCountText,
                AttrIds.meFaithAwardedBadgerBorderStart,
                AttrIds.meFaithAwardedBadgerBorderEnd,
                AttrIds.meFaithAwardedBadgerBgStart,
                AttrIds.meFaithAwardedBadgerBgEnd,
                AttrIds.meFaithAwardedBadgerText,

                // login
                AttrIds.meLoginTips,
                AttrIds.meLoginFbIconBg,
                AttrIds.meLoginFbTextBg,
                AttrIds.meLoginFbText,
                AttrIds.meLoginGoogleIconBg,
                AttrIds.meLoginGoogleTextBg,
                AttrIds.meLoginGoogleText,
                AttrIds.meLoginOutBtnText,

                // me
                AttrIds.meTimeChartBg,
                AttrIds.meTimeShareChartBg,
                AttrIds.meTimeChartStrokeLine,
                AttrIds.meTimeChartStart,
                AttrIds.meTimeChartEnd,
                AttrIds.meTimeTextUnselect,
                AttrIds.meTimeShareBgTint,
                AttrIds.meTimeTextSelect,
                AttrIds.meRemoveAdsBg,
                AttrIds.meDownloadCheckBoxUnselect,
                AttrIds.meDownloadCheckBoxSelect,
                AttrIds.meAboutBg,
                AttrIds.meAboutText,
                AttrIds.mePlanProgressOutCircleGray,
                AttrIds.mePlanProgressInCircleGray,
                AttrIds.mePlanProgressOutCircleGreen,
                AttrIds.mePlanWaterProgressBorder,
                AttrIds.mePlanWaterProgressBottomLayer,
                AttrIds.mePlanWaterProgressTopLayer,
                AttrIds.mePlanWaterProgressText,
                AttrIds.mePlanRemindDialogCancelBtnBorder,
                AttrIds.mePlanWaterProgressTextBorder,
                AttrIds.meProgressCardBg,

                AttrIds.rotatingLightAmen0,
                AttrIds.rotatingLightAmen1,
                AttrIds.rotatingLightAmen2,
                AttrIds.rotatingLightPlan0,
                AttrIds.rotatingLightPlan1,
                AttrIds.rotatingLightPlan2,
                AttrIds.rotatingLightPlan3,
                AttrIds.rotatingLightPlan4,
                AttrIds.rotatingLightFreeMode0,
                AttrIds.rotatingLightFreeMode1,
                AttrIds.rotatingLightFreeMode2,
                AttrIds.rotatingLightQuizTrophy0,
                AttrIds.rotatingLightQuizTrophy1,
                AttrIds.rotatingLightQuizTrophy2,
                AttrIds.rotatingLightFaith0,
                AttrIds.rotatingLightFaith1,
                AttrIds.rotatingLightFaith2,

                // image
                AttrIds.placeholderImage,
                AttrIds.multiplyBlend,
                AttrIds.imageColor333,
                AttrIds.imageColor666,
                AttrIds.imageColor999,
                AttrIds.imageColorC5,
        };

        // On a reload the existing map is kept; since the attribute list is identical on every
        // call, each key is written again below with the new theme's value, so no entry keeps a
        // value from the previous theme.
        if (colors == null) {
            // Sized to the list length so that filling it in the loop below does not need to grow
            // its backing arrays.
            colors = new SparseIntArray(attrs.length);
        }

        // One batched query resolves every listed attribute against the Context's current theme,
        // following references to colour resources, instead of one theme lookup per attribute.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
        // Walks attrs and the TypedArray in step, since index i in one matches index i in the
        // other.
        for (int i = 0; i < attrs.length; i++) {
            // The fallback 0 is what gets cached when the theme does not define attrs[i]; for
            // example, an attribute left out of the current theme makes getColor(attrs[i]) return
            // 0 rather than keep an older value. A colour state list value yields its default
            // colour.
            colors.put(attrs[i], typedArray.getColor(i, 0));
        }
        // Recycled only after every value has been read, because a recycled TypedArray is returned
        // to a shared pool and must not be used again.
        typedArray.recycle();
    }
}

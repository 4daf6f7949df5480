/*
 * Holds 2290 public static int fields. Each field pairs a name with a number, and the class has no
 * methods or other logic. The numbers start at 2130968576 on the first field, go up by one per
 * field in declaration order, and end at 2130970865 on the last. The fields are declared in plain
 * ASCII order of their names. Because the run is contiguous, a field's value is 2130968576 plus
 * its zero-based position. For example, position 3 gives 2130968579, and the value minus
 * 2130968576 gives the position back.
 */
package app.resources;

/**
 * attr_ids
 */
public final class AttrIds {
  /**
   * SharedValue is at position zero, so its value is the base 2130968576 itself. It comes before
   * every lower-case name because ASCII puts 'S' (83) ahead of 'a' (97). The fields are static but
   * not final, so Java does not treat them as constant expressions. Their values are read at run
   * time rather than copied into callers at compile time. For the same reason they cannot be used
   * as switch case labels or as annotation element values.
   */
  public static int SharedValue=2130968576;

  /**
   * This is position one: 2130968576 + 1 = 2130968577. SharedValueId sorts directly after
   * SharedValue because a string that is a prefix of another sorts first. The same prefix rule
   * puts color before colorAccent and text before textAllCaps further down.
   */
  public static int SharedValueId=2130968577;

  /**
   * WheelStyle is the last of the three names that start with an upper-case letter. It is at
   * position two, value 2130968578. The lower-case wheel_ fields near the end of the class are
   * separate entries with their own numbers.
   */
  public static int WheelStyle=2130968578;

  /**
   * actionBarDivider is the first lower-case name, at position three: 2130968576 + 3 = 2130968579.
   * From here on, order is decided character by character. Within the actionBar names, 'D' in
   * Divider (68) comes before 'I' in ItemBackground (73), and 'P' in PopupTheme comes after both.
   */
  public static int actionBarDivider=2130968579;

  public static int actionBarItemBackground=2130968580;

  public static int actionBarPopupTheme=2130968581;

  public static int actionBarSize=2130968582;

  public static int actionBarSplitStyle=2130968583;

  public static int actionBarStyle=2130968584;

  public static int actionBarTabBarStyle=2130968585;

  public static int actionBarTabStyle=2130968586;

  public static int actionBarTabTextStyle=2130968587;

  public static int actionBarTheme=2130968588;

  public static int actionBarWidgetTheme=2130968589;

  public static int actionButtonStyle=2130968590;

  public static int actionDropDownStyle=2130968591;

  public static int actionLayout=2130968592;

  public static int actionMenuTextAppearance=2130968593;

  public static int actionMenuTextColor=2130968594;

  public static int actionModeBackground=2130968595;

  public static int actionModeCloseButtonStyle=2130968596;

  public static int actionModeCloseContentDescription=2130968597;

  public static int actionModeCloseDrawable=2130968598;

  public static int actionModeCopyDrawable=2130968599;

  public static int actionModeCutDrawable=2130968600;

  public static int actionModeFindDrawable=2130968601;

  public static int actionModePasteDrawable=2130968602;

  public static int actionModePopupWindowStyle=2130968603;

  public static int actionModeSelectAllDrawable=2130968604;

  public static int actionModeShareDrawable=2130968605;

  public static int actionModeSplitBackground=2130968606;

  public static int actionModeStyle=2130968607;

  public static int actionModeTheme=2130968608;

  public static int actionModeWebSearchDrawable=2130968609;

  public static int actionOverflowButtonStyle=2130968610;

  public static int actionOverflowMenuStyle=2130968611;

  public static int actionProviderClass=2130968612;

  public static int actionTextColorAlpha=2130968613;

  public static int actionViewClass=2130968614;

  public static int activeIndicatorLabelPadding=2130968615;

  public static int activityAction=2130968616;

  public static int activityChooserViewStyle=2130968617;

  public static int activityName=2130968618;

  public static int adHeight=2130968619;

  public static int adSize=2130968620;

  public static int adSizes=2130968621;

  public static int adUnitId=2130968622;

  public static int adWidth=2130968623;

  /**
   * ad_marker_color comes after adWidth because '_' (95) sorts after 'W' (87). It comes before
   * addElevationShadow because '_' also sorts before every lower-case letter. Its position is
   * 2130968624 − 2130968576 = 48, which matches its being the 49th field.
   */
  public static int ad_marker_color=2130968624;

  public static int ad_marker_width=2130968625;

  public static int addElevationShadow=2130968626;

  public static int adjustable=2130968627;

  public static int ageRestrictionViewId=2130968628;

  public static int ahp_backgroundColor=2130968629;

  public static int ahp_cornerRadius=2130968630;

  public static int ahp_progressColor=2130968631;

  public static int alertDialogButtonGroupStyle=2130968632;

  public static int alertDialogCenterButtons=2130968633;

  public static int alertDialogStyle=2130968634;

  public static int alertDialogTheme=2130968635;

  public static int alignContent=2130968636;

  public static int alignItems=2130968637;

  public static int alkitabfeedback_textAppearanceFinish=2130968638;

  public static int allowDividerAbove=2130968639;

  public static int allowDividerAfterLastItem=2130968640;

  public static int allowDividerBelow=2130968641;

  public static int allowStacking=2130968642;

  /**
   * alpha is at position 67, and 2130968576 + 67 = 2130968643. The next field,
   * alphabeticModifiers, gets 2130968644 because alpha is a prefix of it.
   */
  public static int alpha=2130968643;

  public static int alphabeticModifiers=2130968644;

  public static int altSrc=2130968645;

  public static int alwaysExpand=2130968646;

  public static int amenResult=2130968647;

  public static int animateCircleAngleTo=2130968648;

  public static int animateMenuItems=2130968649;

  public static int animateNavigationIcon=2130968650;

  public static int animateRelativeTo=2130968651;

  public static int animationBackgroundColor=2130968652;

  public static int animationMode=2130968653;

  public static int animation_enabled=2130968654;

  public static int appBarLayoutStyle=2130968655;

  public static int applyMotionScene=2130968656;

  public static int arcMode=2130968657;

  public static int arcProgressStyle=2130968658;

  public static int arc_angle=2130968659;

  public static int arc_bottom_text=2130968660;

  public static int arc_bottom_text_size=2130968661;

  public static int arc_finished_color=2130968662;

  public static int arc_max=2130968663;

  public static int arc_progress=2130968664;

  public static int arc_stroke_width=2130968665;

  public static int arc_suffix_text=2130968666;

  public static int arc_suffix_text_padding=2130968667;

  public static int arc_suffix_text_size=2130968668;

  public static int arc_text_color=2130968669;

  public static int arc_text_size=2130968670;

  public static int arc_unfinished_color=2130968671;

  public static int arrowHeadLength=2130968672;

  public static int arrowShaftLength=2130968673;

  public static int arrow_posititon_percent=2130968674;

  public static int artwork_display_mode=2130968675;

  public static int attributeName=2130968676;

  public static int autoAdjustToWithinGrandparentBounds=2130968677;

  public static int autoCompleteMode=2130968678;

  public static int autoCompleteTextViewStyle=2130968679;

  public static int autoShowKeyboard=2130968680;

  public static int autoSizeMaxTextSize=2130968681;

  public static int autoSizeMinTextSize=2130968682;

  public static int autoSizePresetSizes=2130968683;

  public static int autoSizeStepGranularity=2130968684;

  public static int autoSizeTextType=2130968685;

  public static int autoTransition=2130968686;

  public static int auto_show=2130968687;

  public static int backHandlingEnabled=2130968688;

  /**
   * background is at position 113, giving 2130968689. The eleven background-prefixed names that
   * follow take the next eleven values, up to backgroundTintMode at 2130968699.
   */
  public static int background=2130968689;

  public static int backgroundColor=2130968690;

  public static int backgroundInsetBottom=2130968691;

  public static int backgroundInsetEnd=2130968692;

  public static int backgroundInsetStart=2130968693;

  public static int backgroundInsetTop=2130968694;

  public static int backgroundOverlayColorAlpha=2130968695;

  public static int backgroundSplit=2130968696;

  public static int backgroundStacked=2130968697;

  public static int backgroundTint=2130968698;

  public static int backgroundTintMode=2130968699;

  public static int badgeFixedEdge=2130968700;

  public static int badgeGravity=2130968701;

  public static int badgeHeight=2130968702;

  public static int badgeRadius=2130968703;

  public static int badgeShapeAppearance=2130968704;

  public static int badgeShapeAppearanceOverlay=2130968705;

  public static int badgeStyle=2130968706;

  public static int badgeText=2130968707;

  public static int badgeTextAppearance=2130968708;

  public static int badgeTextColor=2130968709;

  public static int badgeVerticalPadding=2130968710;

  public static int badgeWidePadding=2130968711;

  public static int badgeWidth=2130968712;

  public static int badgeWithTextHeight=2130968713;

  public static int badgeWithTextRadius=2130968714;

  public static int badgeWithTextShapeAppearance=2130968715;

  public static int badgeWithTextShapeAppearanceOverlay=2130968716;

  public static int badgeWithTextWidth=2130968717;

  public static int barLength=2130968718;

  public static int bar_gravity=2130968719;

  public static int bar_height=2130968720;

  public static int barrierAllowsGoneWidgets=2130968721;

  public static int barrierDirection=2130968722;

  public static int barrierMargin=2130968723;

  public static int behavior_autoHide=2130968724;

  public static int behavior_autoShrink=2130968725;

  public static int behavior_draggable=2130968726;

  public static int behavior_draggableOnNestedScroll=2130968727;

  public static int behavior_expandedOffset=2130968728;

  public static int behavior_fitToContents=2130968729;

  public static int behavior_halfExpandedRatio=2130968730;

  public static int behavior_hideable=2130968731;

  public static int behavior_overlapTop=2130968732;

  public static int behavior_peekHeight=2130968733;

  public static int behavior_saveFlags=2130968734;

  public static int behavior_significantVelocityThreshold=2130968735;

  public static int behavior_skipCollapsed=2130968736;

  /**
   * bibleAlertBackground opens a run of 46 names starting with bible, at positions 161 through
   * 206. Their values run from 2130968737 to 2130968782, and the run ends with bibleVerseSelectBg.
   */
  public static int bibleAlertBackground=2130968737;

  public static int bibleAlertNotClickableBackground=2130968738;

  public static int bibleAudio=2130968739;

  public static int bibleAudioDownloadBtnBg=2130968740;

  public static int bibleAudioDownloadBtnFill=2130968741;

  public static int bibleAudioDownloadProgress=2130968742;

  public static int bibleAudioDownloadSelect=2130968743;

  public static int bibleAudioDownloadSelectBg=2130968744;

  public static int bibleAudioDownloadUnselectBorder=2130968745;

  public static int bibleAudioPause=2130968746;

  public static int bibleAudioPlay=2130968747;

  public static int bibleContentBg=2130968748;

  public static int bibleCoverTestBg=2130968749;

  public static int bibleCoverTestBgBottom=2130968750;

  public static int bibleCoverTestBgTop=2130968751;

  public static int bibleDialogBg=2130968752;

  public static int bibleDialogShadow=2130968753;

  public static int bibleFontSliderBar=2130968754;

  public static int bibleIconDark=2130968755;

  public static int bibleIconLight=2130968756;

  public static int bibleLocateContent=2130968757;

  public static int bibleLocateNormal=2130968758;

  public static int bibleLocateSearchBg=2130968759;

  public static int bibleLocateSelect=2130968760;

  public static int bibleLocateTitleSelect=2130968761;

  public static int bibleLocateTitleUnselect=2130968762;

  public static int bibleNavBarBg=2130968763;

  public static int bibleNavbarBackground=2130968764;

  public static int bibleNavbarBackgroundWhite=2130968765;

  public static int bibleNavbarDivideLine=2130968766;

  public static int bibleRedLetterToastBg=2130968767;

  public static int bibleSearchFilterBtnNormalBg=2130968768;

  public static int bibleSearchFilterBtnNormalText=2130968769;

  public static int bibleSearchFilterBtnSelectBg=2130968770;

  public static int bibleSearchFilterBtnSelectBorder=2130968771;

  public static int bibleSearchFilterBtnSelectText=2130968772;

  public static int bibleShareBackground=2130968773;

  public static int bibleShareBg=2130968774;

  public static int bibleShareStrokeLine=2130968775;

  public static int bibleThemeBlack=2130968776;

  public static int bibleThemeWhite=2130968777;

  public static int bibleThemeYellow=2130968778;

  public static int bibleVerseIndex=2130968779;

  public static int bibleVerseMarkText=2130968780;

  public static int bibleVerseRedLetter=2130968781;

  public static int bibleVerseSelectBg=2130968782;

  /**
   * The bigo_ad_ names sort after the bible names because 'g' (103) in the third character comes
   * after 'b' (98). There are 17 of them, at positions 207 through 223, with values 2130968783 to
   * 2130968799.
   */
  public static int bigo_ad_bottomLeftRadius=2130968783;

  public static int bigo_ad_bottomRightRadius=2130968784;

  public static int bigo_ad_customLayout=2130968785;

  public static int bigo_ad_hcb_check_circle_color=2130968786;

  public static int bigo_ad_hcb_check_hook_color=2130968787;

  public static int bigo_ad_hcb_is_check=2130968788;

  public static int bigo_ad_hcb_line_width=2130968789;

  public static int bigo_ad_hcb_style=2130968790;

  public static int bigo_ad_hcb_uncheck_circle_color=2130968791;

  public static int bigo_ad_hcb_uncheck_hook_color=2130968792;

  public static int bigo_ad_maxTextSize=2130968793;

  public static int bigo_ad_minTextSize=2130968794;

  public static int bigo_ad_radius=2130968795;

  public static int bigo_ad_shadowColor=2130968796;

  public static int bigo_ad_shadowRadius=2130968797;

  public static int bigo_ad_topLeftRadius=2130968798;

  public static int bigo_ad_topRightRadius=2130968799;

  public static int blendSrc=2130968800;

  public static int borderRound=2130968801;

  public static int borderRoundPercent=2130968802;

  public static int borderWidth=2130968803;

  public static int borderlessButtonStyle=2130968804;

  public static int bottomAppBarStyle=2130968805;

  public static int bottomInsetScrimEnabled=2130968806;

  public static int bottomNavigationStyle=2130968807;

  public static int bottomSheetDialogTheme=2130968808;

  public static int bottomSheetDragHandleStyle=2130968809;

  public static int bottomSheetStyle=2130968810;

  public static int boxBackgroundColor=2130968811;

  public static int boxBackgroundMode=2130968812;

  public static int boxCollapsedPaddingTop=2130968813;

  public static int boxCornerRadiusBottomEnd=2130968814;

  public static int boxCornerRadiusBottomStart=2130968815;

  public static int boxCornerRadiusTopEnd=2130968816;

  public static int boxCornerRadiusTopStart=2130968817;

  public static int boxStrokeColor=2130968818;

  public static int boxStrokeErrorColor=2130968819;

  public static int boxStrokeWidth=2130968820;

  public static int boxStrokeWidthFocused=2130968821;

  public static int brightness=2130968822;

  /**
   * The bsb_ names take positions 247 through 280, values 2130968823 to 2130968856, which makes 34
   * fields. Within the group, the prefix rule puts bsb_always_show_bubble before
   * bsb_always_show_bubble_delay, and '_' before lower-case letters puts bsb_thumb_radius before
   * bsb_thumb_radius_on_dragging.
   */
  public static int bsb_always_show_bubble=2130968823;

  public static int bsb_always_show_bubble_delay=2130968824;

  public static int bsb_anim_duration=2130968825;

  public static int bsb_auto_adjust_section_mark=2130968826;

  public static int bsb_bubble_color=2130968827;

  public static int bsb_bubble_text_color=2130968828;

  public static int bsb_bubble_text_size=2130968829;

  public static int bsb_hide_bubble=2130968830;

  public static int bsb_is_float_type=2130968831;

  public static int bsb_max=2130968832;

  public static int bsb_min=2130968833;

  public static int bsb_progress=2130968834;

  public static int bsb_rtl=2130968835;

  public static int bsb_second_track_color=2130968836;

  public static int bsb_second_track_size=2130968837;

  public static int bsb_section_count=2130968838;

  public static int bsb_section_text_color=2130968839;

  public static int bsb_section_text_interval=2130968840;

  public static int bsb_section_text_position=2130968841;

  public static int bsb_section_text_size=2130968842;

  public static int bsb_seek_by_section=2130968843;

  public static int bsb_seek_step_section=2130968844;

  public static int bsb_show_progress_in_float=2130968845;

  public static int bsb_show_section_mark=2130968846;

  public static int bsb_show_section_text=2130968847;

  public static int bsb_show_thumb_text=2130968848;

  public static int bsb_thumb_color=2130968849;

  public static int bsb_thumb_radius=2130968850;

  public static int bsb_thumb_radius_on_dragging=2130968851;

  public static int bsb_thumb_text_color=2130968852;

  public static int bsb_thumb_text_size=2130968853;

  public static int bsb_touch_to_seek=2130968854;

  public static int bsb_track_color=2130968855;

  public static int bsb_track_size=2130968856;

  public static int buffered_color=2130968857;

  public static int buttonBarButtonStyle=2130968858;

  public static int buttonBarNegativeButtonStyle=2130968859;

  public static int buttonBarNeutralButtonStyle=2130968860;

  public static int buttonBarPositiveButtonStyle=2130968861;

  public static int buttonBarStyle=2130968862;

  public static int buttonCompat=2130968863;

  public static int buttonGravity=2130968864;

  public static int buttonIcon=2130968865;

  public static int buttonIconDimen=2130968866;

  public static int buttonIconTint=2130968867;

  public static int buttonIconTintMode=2130968868;

  public static int buttonPanelSideLayout=2130968869;

  public static int buttonSize=2130968870;

  public static int buttonSizeChange=2130968871;

  public static int buttonStyle=2130968872;

  public static int buttonStyleSmall=2130968873;

  public static int buttonTint=2130968874;

  public static int buttonTintMode=2130968875;

  public static int callToActionViewId=2130968876;

  public static int cardBackgroundColor=2130968877;

  public static int cardCornerRadius=2130968878;

  public static int cardElevation=2130968879;

  public static int cardForegroundColor=2130968880;

  public static int cardMaxElevation=2130968881;

  public static int cardPreventCornerOverlap=2130968882;

  public static int cardUseCompatPadding=2130968883;

  public static int cardViewStyle=2130968884;

  public static int carousel_alignment=2130968885;

  public static int carousel_backwardTransition=2130968886;

  public static int carousel_emptyViewsBehavior=2130968887;

  public static int carousel_firstView=2130968888;

  public static int carousel_forwardTransition=2130968889;

  public static int carousel_infinite=2130968890;

  public static int carousel_nextState=2130968891;

  public static int carousel_previousState=2130968892;

  public static int carousel_touchUpMode=2130968893;

  public static int carousel_touchUp_dampeningFactor=2130968894;

  public static int carousel_touchUp_velocityThreshold=2130968895;

  public static int centerIfNoTextEnabled=2130968896;

  public static int centered=2130968897;

  public static int chainUseRtl=2130968898;

  public static int checkBoxPreferenceStyle=2130968899;

  public static int checkMarkCompat=2130968900;

  public static int checkMarkTint=2130968901;

  public static int checkMarkTintMode=2130968902;

  public static int checkboxStyle=2130968903;

  public static int checkedButton=2130968904;

  public static int checkedChip=2130968905;

  public static int checkedIcon=2130968906;

  public static int checkedIconEnabled=2130968907;

  public static int checkedIconGravity=2130968908;

  public static int checkedIconMargin=2130968909;

  public static int checkedIconSize=2130968910;

  public static int checkedIconTint=2130968911;

  public static int checkedIconVisible=2130968912;

  public static int checkedState=2130968913;

  public static int checkedTextViewStyle=2130968914;

  public static int chipBackgroundColor=2130968915;

  public static int chipCornerRadius=2130968916;

  public static int chipEndPadding=2130968917;

  public static int chipGroupStyle=2130968918;

  public static int chipIcon=2130968919;

  public static int chipIconEnabled=2130968920;

  public static int chipIconSize=2130968921;

  public static int chipIconTint=2130968922;

  public static int chipIconVisible=2130968923;

  public static int chipMinHeight=2130968924;

  public static int chipMinTouchTargetSize=2130968925;

  public static int chipSpacing=2130968926;

  public static int chipSpacingHorizontal=2130968927;

  public static int chipSpacingVertical=2130968928;

  public static int chipStandaloneStyle=2130968929;

  public static int chipStartPadding=2130968930;

  public static int chipStrokeColor=2130968931;

  public static int chipStrokeWidth=2130968932;

  public static int chipStyle=2130968933;

  public static int chipSurfaceColor=2130968934;

  public static int circleCrop=2130968935;

  public static int circleProgressStyle=2130968936;

  public static int circleRadius=2130968937;

  public static int circle_color=2130968938;

  public static int circle_finished_color=2130968939;

  public static int circle_max=2130968940;

  public static int circle_prefix_text=2130968941;

  public static int circle_progress=2130968942;

  public static int circle_suffix_text=2130968943;

  public static int circle_text_color=2130968944;

  public static int circle_text_size=2130968945;

  public static int circle_unfinished_color=2130968946;

  public static int circularProgressIndicatorStyle=2130968947;

  public static int circularflow_angles=2130968948;

  public static int circularflow_defaultAngle=2130968949;

  public static int circularflow_defaultRadius=2130968950;

  public static int circularflow_radiusInDP=2130968951;

  public static int circularflow_viewCenter=2130968952;

  public static int civ_border_color=2130968953;

  public static int civ_border_overlay=2130968954;

  public static int civ_border_width=2130968955;

  public static int civ_circle_background_color=2130968956;

  public static int clearTop=2130968957;

  public static int clearsTag=2130968958;

  public static int clickAction=2130968959;

  public static int click_remove_id=2130968960;

  public static int clockFaceBackgroundColor=2130968961;

  public static int clockHandColor=2130968962;

  public static int clockIcon=2130968963;

  public static int clockNumberTextColor=2130968964;

  public static int closeIcon=2130968965;

  public static int closeIconEnabled=2130968966;

  public static int closeIconEndPadding=2130968967;

  public static int closeIconSize=2130968968;

  public static int closeIconStartPadding=2130968969;

  public static int closeIconTint=2130968970;

  public static int closeIconVisible=2130968971;

  public static int closeItemLayout=2130968972;

  public static int collapseContentDescription=2130968973;

  public static int collapseIcon=2130968974;

  public static int collapsedItemMinHeight=2130968975;

  public static int collapsedSize=2130968976;

  public static int collapsedSubtitleTextAppearance=2130968977;

  public static int collapsedSubtitleTextColor=2130968978;

  public static int collapsedTitleGravity=2130968979;

  public static int collapsedTitleGravityMode=2130968980;

  public static int collapsedTitleTextAppearance=2130968981;

  public static int collapsedTitleTextColor=2130968982;

  public static int collapsed_height=2130968983;

  public static int collapsingToolbarLayoutLargeSize=2130968984;

  public static int collapsingToolbarLayoutLargeStyle=2130968985;

  public static int collapsingToolbarLayoutMediumSize=2130968986;

  public static int collapsingToolbarLayoutMediumStyle=2130968987;

  public static int collapsingToolbarLayoutStyle=2130968988;

  /**
   * color is at position 413 with value 2130968989. The prefix rule puts it before colorAccent
   * (2130968990) and the other color-prefixed names. Those run without a break up to
   * colorTertiaryFixedDim at 2130969053.
   */
  public static int color=2130968989;

  public static int colorAccent=2130968990;

  public static int colorBackgroundFloating=2130968991;

  public static int colorButtonNormal=2130968992;

  public static int colorContainer=2130968993;

  public static int colorContainerChecked=2130968994;

  public static int colorContainerUnchecked=2130968995;

  public static int colorControlActivated=2130968996;

  public static int colorControlHighlight=2130968997;

  public static int colorControlNormal=2130968998;

  /**
   * colorError is at 2130968999 and colorErrorContainer is at 2130969000. The contiguous run
   * crosses this round number without a skip.
   */
  public static int colorError=2130968999;

  public static int colorErrorContainer=2130969000;

  public static int colorOnBackground=2130969001;

  public static int colorOnContainer=2130969002;

  public static int colorOnContainerChecked=2130969003;

  public static int colorOnContainerUnchecked=2130969004;

  public static int colorOnError=2130969005;

  public static int colorOnErrorContainer=2130969006;

  public static int colorOnPrimary=2130969007;

  public static int colorOnPrimaryContainer=2130969008;

  public static int colorOnPrimaryFixed=2130969009;

  public static int colorOnPrimaryFixedVariant=2130969010;

  public static int colorOnPrimarySurface=2130969011;

  public static int colorOnSecondary=2130969012;

  public static int colorOnSecondaryContainer=2130969013;

  public static int colorOnSecondaryFixed=2130969014;

  public static int colorOnSecondaryFixedVariant=2130969015;

  public static int colorOnSurface=2130969016;

  public static int colorOnSurfaceInverse=2130969017;

  public static int colorOnSurfaceVariant=2130969018;

  public static int colorOnTertiary=2130969019;

  public static int colorOnTertiaryContainer=2130969020;

  public static int colorOnTertiaryFixed=2130969021;

  public static int colorOnTertiaryFixedVariant=2130969022;

  public static int colorOutline=2130969023;

  public static int colorOutlineVariant=2130969024;

  public static int colorPrimary=2130969025;

  public static int colorPrimaryContainer=2130969026;

  public static int colorPrimaryDark=2130969027;

  public static int colorPrimaryFixed=2130969028;

  public static int colorPrimaryFixedDim=2130969029;

  public static int colorPrimaryInverse=2130969030;

  public static int colorPrimarySurface=2130969031;

  public static int colorPrimaryVariant=2130969032;

  public static int colorScheme=2130969033;

  public static int colorSecondary=2130969034;

  public static int colorSecondaryContainer=2130969035;

  public static int colorSecondaryFixed=2130969036;

  public static int colorSecondaryFixedDim=2130969037;

  public static int colorSecondaryVariant=2130969038;

  public static int colorSurface=2130969039;

  public static int colorSurfaceBright=2130969040;

  public static int colorSurfaceContainer=2130969041;

  public static int colorSurfaceContainerHigh=2130969042;

  public static int colorSurfaceContainerHighest=2130969043;

  public static int colorSurfaceContainerLow=2130969044;

  public static int colorSurfaceContainerLowest=2130969045;

  public static int colorSurfaceDim=2130969046;

  public static int colorSurfaceInverse=2130969047;

  public static int colorSurfaceVariant=2130969048;

  public static int colorSwitchThumbNormal=2130969049;

  public static int colorTertiary=2130969050;

  public static int colorTertiaryContainer=2130969051;

  public static int colorTertiaryFixed=2130969052;

  public static int colorTertiaryFixedDim=2130969053;

  /**
   * com_facebook_auxiliary_view_position comes before commitIcon because '_' (95) sorts before 'm'
   * (109) in the fourth character. It opens a block of 14 names at positions 478 through 491,
   * values 2130969054 to 2130969067. commitIcon then takes position 492, value 2130969068.
   */
  public static int com_facebook_auxiliary_view_position=2130969054;

  public static int com_facebook_confirm_logout=2130969055;

  public static int com_facebook_foreground_color=2130969056;

  public static int com_facebook_horizontal_alignment=2130969057;

  public static int com_facebook_is_cropped=2130969058;

  public static int com_facebook_login_button_radius=2130969059;

  public static int com_facebook_login_button_transparency=2130969060;

  public static int com_facebook_login_text=2130969061;

  public static int com_facebook_logout_text=2130969062;

  public static int com_facebook_object_id=2130969063;

  public static int com_facebook_object_type=2130969064;

  public static int com_facebook_preset_size=2130969065;

  public static int com_facebook_style=2130969066;

  public static int com_facebook_tooltip_mode=2130969067;

  public static int commitIcon=2130969068;

  /**
   * commonAlertBackground opens a block of 73 names starting with common, at positions 493 through
   * 565. Their values run from 2130969069 to 2130969141, and the block ends with commonThemeGreen.
   */
  public static int commonAlertBackground=2130969069;

  public static int commonAlertNotClickableBackground=2130969070;

  public static int commonBackgroundBlack=2130969071;

  /**
   * commonBackgroundGray is at position 496: 2130968576 + 496 = 2130969072. This is one of many
   * evenly spaced points where the base-plus-position rule holds.
   */
  public static int commonBackgroundGray=2130969072;

  public static int commonBackgroundWhite=2130969073;

  public static int commonBrownTagBg=2130969074;

  public static int commonCalendarMonthBg=2130969075;

  public static int commonCalendarMonthSelect=2130969076;

  public static int commonCalendarMonthText=2130969077;

  public static int commonCalendarMonthUnselect=2130969078;

  public static int commonCalendarWeekBg=2130969079;

  public static int commonCalendarWeekText=2130969080;

  public static int commonChildBackgroundGray=2130969081;

  public static int commonChildBackgroundWhite=2130969082;

  public static int commonConnectionGuideBg=2130969083;

  public static int commonDivideLine=2130969084;

  public static int commonDotRed=2130969085;

  public static int commonEditViewBg=2130969086;

  public static int commonEditViewPlaceholder=2130969087;

  public static int commonEditViewText=2130969088;

  public static int commonEditViewTint=2130969089;

  public static int commonHollowBtnBorderDisabled=2130969090;

  public static int commonHollowBtnBorderNormal=2130969091;

  public static int commonHollowBtnBorderPressed=2130969092;

  public static int commonHollowBtnGrayDisabled=2130969093;

  public static int commonHollowBtnPressed=2130969094;

  public static int commonLoginRemindBg=2130969095;

  /**
   * Digits sort before letters in ASCII ('0' is 48 and 'A' is 65). So commonMask20, commonMask40
   * and commonMask50 take positions 520, 521 and 522, and commonMaskAlertBackground follows at 523
   * with value 2130969099.
   */
  public static int commonMask20=2130969096;

  public static int commonMask40=2130969097;

  public static int commonMask50=2130969098;

  public static int commonMaskAlertBackground=2130969099;

  public static int commonNativeAdBg=2130969100;

  public static int commonNativeAdBorderBg=2130969101;

  public static int commonNavbarBackground=2130969102;

  public static int commonNavbarBackgroundGreen=2130969103;

  public static int commonNavbarBackgroundWhite=2130969104;

  public static int commonNavbarIndicatorGreen=2130969105;

  public static int commonNavbarIndicatorWhite=2130969106;

  public static int commonNavbarTitleSelect=2130969107;

  public static int commonNavbarTitleUnselect=2130969108;

  public static int commonPickerBg=2130969109;

  public static int commonPickerTextBlack=2130969110;

  public static int commonPickerTextGray=2130969111;

  public static int commonProgressLine=2130969112;

  public static int commonShareMoreIcon=2130969113;

  public static int commonSolidBtnBrownDisabled=2130969114;

  public static int commonSolidBtnBrownNormal=2130969115;

  public static int commonSolidBtnBrownPressed=2130969116;

  public static int commonSolidBtnGrayDisabled=2130969117;

  public static int commonSolidBtnGreenDisabled=2130969118;

  public static int commonSolidBtnGreenNormal=2130969119;

  public static int commonSolidBtnGreenPressed=2130969120;

  public static int commonSolidBtnWhiteDisabled=2130969121;

  public static int commonSolidBtnWhiteNormal=2130969122;

  public static int commonSolidBtnWhitePressed=2130969123;

  public static int commonSolidBtnWhiteText=2130969124;

  public static int commonTagBackground=2130969125;

  public static int commonTagText=2130969126;

  public static int commonTextAntiWhite1=2130969127;

  public static int commonTextAntiWhite2=2130969128;

  public static int commonTextAntiWhite3=2130969129;

  public static int commonTextBrown=2130969130;

  public static int commonTextBrownBg=2130969131;

  public static int commonTextBtnBlack=2130969132;

  public static int commonTextBtnDisabled=2130969133;

  public static int commonTextBtnGray=2130969134;

  public static int commonTextBtnGreen=2130969135;

  public static int commonTextContentDark=2130969136;

  public static int commonTextContentLight=2130969137;

  public static int commonTextInstructionDark=2130969138;

  public static int commonTextInstructionLight=2130969139;

  public static int commonTextTitle=2130969140;

  public static int commonThemeGreen=2130969141;

  public static int compatShadowEnabled=2130969142;

  public static int configId=2130969143;

  public static int constraintRotate=2130969144;

  public static int constraintSet=2130969145;

  public static int constraintSetEnd=2130969146;

  public static int constraintSetStart=2130969147;

  public static int constraint_referenced_ids=2130969148;

  public static int constraint_referenced_tags=2130969149;

  public static int constraints=2130969150;

  public static int containerColor=2130969151;

  public static int containerHeight=2130969152;

  public static int containerIconPadding=2130969153;

  public static int containerIconSize=2130969154;

  public static int containerInsetBottom=2130969155;

  public static int containerInsetLeft=2130969156;

  public static int containerInsetRight=2130969157;

  public static int containerInsetTop=2130969158;

  public static int containerPaddingBottom=2130969159;

  public static int containerPaddingEnd=2130969160;

  public static int containerPaddingStart=2130969161;

  public static int containerPaddingTop=2130969162;

  public static int containerShapeChecked=2130969163;

  public static int containerShapeDefault=2130969164;

  public static int containerShapePressed=2130969165;

  public static int containerStrokeWidth=2130969166;

  public static int containerWidth=2130969167;

  public static int content=2130969168;

  public static int contentDescription=2130969169;

  public static int contentInsetEnd=2130969170;

  public static int contentInsetEndWithActions=2130969171;

  public static int contentInsetLeft=2130969172;

  public static int contentInsetRight=2130969173;

  public static int contentInsetStart=2130969174;

  public static int contentInsetStartWithNavigation=2130969175;

  public static int contentMarginTop=2130969176;

  public static int contentPadding=2130969177;

  public static int contentPaddingBottom=2130969178;

  public static int contentPaddingEnd=2130969179;

  public static int contentPaddingLeft=2130969180;

  public static int contentPaddingRight=2130969181;

  public static int contentPaddingStart=2130969182;

  public static int contentPaddingTop=2130969183;

  public static int contentScrim=2130969184;

  public static int contrast=2130969185;

  public static int controlBackground=2130969186;

  public static int controller_layout_id=2130969187;

  public static int coordinatorLayoutStyle=2130969188;

  public static int coplanarSiblingViewId=2130969189;

  public static int corner=2130969190;

  public static int cornerFamily=2130969191;

  public static int cornerFamilyBottomLeft=2130969192;

  public static int cornerFamilyBottomRight=2130969193;

  public static int cornerFamilyTopLeft=2130969194;

  public static int cornerFamilyTopRight=2130969195;

  public static int cornerRadius=2130969196;

  public static int cornerSize=2130969197;

  public static int cornerSizeBottomLeft=2130969198;

  public static int cornerSizeBottomRight=2130969199;

  public static int cornerSizeTopLeft=2130969200;

  public static int cornerSizeTopRight=2130969201;

  public static int counterEnabled=2130969202;

  public static int counterMaxLength=2130969203;

  public static int counterOverflowTextAppearance=2130969204;

  public static int counterOverflowTextColor=2130969205;

  public static int counterTextAppearance=2130969206;

  public static int counterTextColor=2130969207;

  public static int crossfade=2130969208;

  public static int currentState=2130969209;

  public static int cursorColor=2130969210;

  public static int cursorErrorColor=2130969211;

  public static int curveFit=2130969212;

  public static int customBoolean=2130969213;

  public static int customColorDrawableValue=2130969214;

  public static int customColorValue=2130969215;

  public static int customDimension=2130969216;

  public static int customFloatValue=2130969217;

  public static int customIntegerValue=2130969218;

  public static int customNavigationLayout=2130969219;

  public static int customPixelDimension=2130969220;

  public static int customReference=2130969221;

  public static int customStringValue=2130969222;

  /**
   * custom_all_font_family comes after customStringValue because '_' (95) sorts after 'S' (83).
   * Its position is 647, giving 2130969223. The two other custom_ names follow at 2130969224 and
   * 2130969225 before the daily names begin.
   */
  public static int custom_all_font_family=2130969223;

  public static int custom_font_family=2130969224;

  public static int custom_font_type=2130969225;

  public static int dailyFrom=2130969226;

  public static int dailyHeaderAntiTextShadow=2130969227;

  public static int dailyHeaderGradientBottom=2130969228;

  public static int dailyHeaderGradientTop=2130969229;

  public static int dailyImagePreviewBorder=2130969230;

  public static int dailyMoodHistoryBrownLine=2130969231;

  public static int dailyMoodHistoryDateLayer=2130969232;

  public static int dailyMoodHistoryGoodMoodDay=2130969233;

  public static int dailyMoodHistoryHeaderShadowBottom=2130969234;

  public static int dailyMoodHistoryHeaderShadowTop=2130969235;

  public static int dailyMoodHistoryStrokeLine=2130969236;

  public static int dailyMoodMask=2130969237;

  public static int dailyMoodReference=2130969238;

  public static int dailyMoodText=2130969239;

  public static int dailyResultHeaderGradientBottom=2130969240;

  public static int dailyResultHeaderGradientMiddle=2130969241;

  public static int dailyResultHeaderGradientTop=2130969242;

  public static int dailyShareBg=2130969243;

  public static int dailyShareStrokeLine=2130969244;

  public static int damping=2130969245;

  public static int dashGap=2130969246;

  public static int dashLength=2130969247;

  public static int dashThickness=2130969248;

  public static int dayInvalidStyle=2130969249;

  public static int daySelectedStyle=2130969250;

  public static int dayStyle=2130969251;

  public static int dayTodayStyle=2130969252;

  public static int defaultDuration=2130969253;

  public static int defaultImage=2130969254;

  public static int defaultMarginsEnabled=2130969255;

  public static int defaultQueryHint=2130969256;

  public static int defaultScrollFlagsEnabled=2130969257;

  public static int defaultState=2130969258;

  public static int defaultValue=2130969259;

  public static int default_artwork=2130969260;

  public static int deltaPolarAngle=2130969261;

  public static int deltaPolarRadius=2130969262;

  public static int dependency=2130969263;

  public static int deriveConstraintsFrom=2130969264;

  public static int descriptionViewId=2130969265;

  public static int dialogCornerRadius=2130969266;

  public static int dialogIcon=2130969267;

  public static int dialogLayout=2130969268;

  public static int dialogMessage=2130969269;

  public static int dialogPreferenceStyle=2130969270;

  public static int dialogPreferredPadding=2130969271;

  public static int dialogTheme=2130969272;

  public static int dialogTitle=2130969273;

  public static int direct=2130969274;

  public static int disableDependentsState=2130969275;

  public static int displayOptions=2130969276;

  public static int divider=2130969277;

  public static int dividerColor=2130969278;

  public static int dividerDrawable=2130969279;

  public static int dividerDrawableHorizontal=2130969280;

  public static int dividerDrawableVertical=2130969281;

  public static int dividerHorizontal=2130969282;

  public static int dividerInsetEnd=2130969283;

  public static int dividerInsetStart=2130969284;

  public static int dividerPadding=2130969285;

  public static int dividerThickness=2130969286;

  public static int dividerVertical=2130969287;

  public static int divider_line_color=2130969288;

  public static int divider_orientation=2130969289;

  public static int dockedToolbarStyle=2130969290;

  public static int dockedToolbarVibrantStyle=2130969291;

  public static int donutProgressStyle=2130969292;

  public static int donut_background_color=2130969293;

  public static int donut_circle_starting_degree=2130969294;

  public static int donut_finished_color=2130969295;

  public static int donut_finished_stroke_width=2130969296;

  public static int donut_inner_bottom_text=2130969297;

  public static int donut_inner_bottom_text_color=2130969298;

  public static int donut_inner_bottom_text_size=2130969299;

  public static int donut_inner_drawable=2130969300;

  public static int donut_max=2130969301;

  public static int donut_prefix_text=2130969302;

  public static int donut_progress=2130969303;

  public static int donut_show_text=2130969304;

  public static int donut_suffix_text=2130969305;

  public static int donut_text=2130969306;

  public static int donut_text_color=2130969307;

  public static int donut_text_size=2130969308;

  public static int donut_unfinished_color=2130969309;

  public static int donut_unfinished_stroke_width=2130969310;

  public static int dragDirection=2130969311;

  public static int dragRangeMaxRatio=2130969312;

  public static int dragRangeMinRatio=2130969313;

  public static int dragScale=2130969314;

  public static int dragThreshold=2130969315;

  public static int drag_enabled=2130969316;

  public static int drag_handle_id=2130969317;

  public static int drag_scroll_start=2130969318;

  public static int drag_start_mode=2130969319;

  public static int drawPath=2130969320;

  public static int drawableBottomCompat=2130969321;

  /**
   * drawableEndCompat is at position 746: 2130968576 + 746 = 2130969322. There is no unused number
   * anywhere in the run. A new field placed between two existing names therefore has no free value
   * between their numbers unless every later field is renumbered.
   */
  public static int drawableEndCompat=2130969322;

  public static int drawableLeftCompat=2130969323;

  public static int drawableRightCompat=2130969324;

  public static int drawableSize=2130969325;

  public static int drawableStartCompat=2130969326;

  public static int drawableTint=2130969327;

  public static int drawableTintMode=2130969328;

  public static int drawableTopCompat=2130969329;

  public static int drawerArrowStyle=2130969330;

  public static int drawerLayoutCornerSize=2130969331;

  public static int drawerLayoutStyle=2130969332;

  public static int dropDownBackgroundTint=2130969333;

  public static int dropDownListViewStyle=2130969334;

  public static int drop_animation_duration=2130969335;

  public static int dropdownListPreferredItemHeight=2130969336;

  public static int dropdownPreferenceStyle=2130969337;

  public static int duration=2130969338;

  public static int dynamicColorThemeOverlay=2130969339;

  public static int editTextBackground=2130969340;

  public static int editTextColor=2130969341;

  public static int editTextPreferenceStyle=2130969342;

  public static int editTextStyle=2130969343;

  /**
   * elevation is at position 768, giving 2130969344. The three elevationOverlay names that follow
   * extend it and so take the next three values.
   */
  public static int elevation=2130969344;

  public static int elevationOverlayAccentColor=2130969345;

  public static int elevationOverlayColor=2130969346;

  public static int elevationOverlayEnabled=2130969347;

  public static int embeddingDividerColor=2130969348;

  public static int embeddingDividerType=2130969349;

  public static int embeddingDividerWidthDp=2130969350;

  public static int emojiCompatEnabled=2130969351;

  public static int enableCopying=2130969352;

  public static int enableEdgeToEdge=2130969353;

  public static int enabled=2130969354;

  public static int endIconCheckable=2130969355;

  public static int endIconContentDescription=2130969356;

  public static int endIconDrawable=2130969357;

  public static int endIconMinSize=2130969358;

  public static int endIconMode=2130969359;

  public static int endIconScaleType=2130969360;

  public static int endIconTint=2130969361;

  public static int endIconTintMode=2130969362;

  public static int endInsetScrimEnabled=2130969363;

  public static int enforceMaterialTheme=2130969364;

  public static int enforceTextAppearance=2130969365;

  public static int ensureMinTouchTargetSize=2130969366;

  public static int entries=2130969367;

  public static int entryValues=2130969368;

  public static int errorAccessibilityLabel=2130969369;

  public static int errorAccessibilityLiveRegion=2130969370;

  public static int errorContentDescription=2130969371;

  public static int errorEnabled=2130969372;

  public static int errorIconDrawable=2130969373;

  public static int errorIconTint=2130969374;

  public static int errorIconTintMode=2130969375;

  public static int errorShown=2130969376;

  public static int errorTextAppearance=2130969377;

  public static int errorTextColor=2130969378;

  public static int expandActivityOverflowButtonDrawable=2130969379;

  public static int expanded=2130969380;

  public static int expandedActiveIndicatorPaddingBottom=2130969381;

  public static int expandedActiveIndicatorPaddingEnd=2130969382;

  public static int expandedActiveIndicatorPaddingStart=2130969383;

  public static int expandedActiveIndicatorPaddingTop=2130969384;

  public static int expandedHeight=2130969385;

  public static int expandedHintEnabled=2130969386;

  public static int expandedItemMinHeight=2130969387;

  public static int expandedMarginHorizontal=2130969388;

  public static int expandedMaxWidth=2130969389;

  public static int expandedMinWidth=2130969390;

  public static int expandedSubtitleTextAppearance=2130969391;

  public static int expandedSubtitleTextColor=2130969392;

  public static int expandedTitleGravity=2130969393;

  public static int expandedTitleMargin=2130969394;

  public static int expandedTitleMarginBottom=2130969395;

  public static int expandedTitleMarginEnd=2130969396;

  public static int expandedTitleMarginStart=2130969397;

  public static int expandedTitleMarginTop=2130969398;

  public static int expandedTitleSpacing=2130969399;

  public static int expandedTitleTextAppearance=2130969400;

  public static int expandedTitleTextColor=2130969401;

  public static int expandedWidth=2130969402;

  public static int extendMotionSpec=2130969403;

  public static int extendStrategy=2130969404;

  public static int extendedFloatingActionButtonLargeStyle=2130969405;

  public static int extendedFloatingActionButtonMediumStyle=2130969406;

  public static int extendedFloatingActionButtonPrimaryStyle=2130969407;

  public static int extendedFloatingActionButtonSecondaryStyle=2130969408;

  public static int extendedFloatingActionButtonSmallStyle=2130969409;

  public static int extendedFloatingActionButtonStyle=2130969410;

  public static int extendedFloatingActionButtonSurfaceStyle=2130969411;

  public static int extendedFloatingActionButtonTertiaryStyle=2130969412;

  public static int extraMultilineHeightEnabled=2130969413;

  public static int fabAlignmentMode=2130969414;

  public static int fabAlignmentModeEndMargin=2130969415;

  public static int fabAnchorMode=2130969416;

  public static int fabAnimationMode=2130969417;

  public static int fabCradleMargin=2130969418;

  public static int fabCradleRoundedCornerRadius=2130969419;

  public static int fabCradleVerticalOffset=2130969420;

  public static int fabCustomSize=2130969421;

  public static int fabSize=2130969422;

  public static int fastScrollEnabled=2130969423;

  public static int fastScrollHorizontalThumbDrawable=2130969424;

  public static int fastScrollHorizontalTrackDrawable=2130969425;

  public static int fastScrollVerticalThumbDrawable=2130969426;

  public static int fastScrollVerticalTrackDrawable=2130969427;

  public static int fastforward_icon=2130969428;

  public static int finishPrimaryWithPlaceholder=2130969429;

  public static int finishPrimaryWithSecondary=2130969430;

  public static int finishSecondaryWithPrimary=2130969431;

  public static int firstBaselineToTopHeight=2130969432;

  public static int flexDirection=2130969433;

  public static int flexWrap=2130969434;

  public static int float_alpha=2130969435;

  public static int float_background_color=2130969436;

  public static int floatingActionButtonLargePrimaryStyle=2130969437;

  public static int floatingActionButtonLargeSecondaryStyle=2130969438;

  public static int floatingActionButtonLargeStyle=2130969439;

  public static int floatingActionButtonLargeSurfaceStyle=2130969440;

  public static int floatingActionButtonLargeTertiaryStyle=2130969441;

  public static int floatingActionButtonMediumStyle=2130969442;

  public static int floatingActionButtonPrimaryStyle=2130969443;

  public static int floatingActionButtonSecondaryStyle=2130969444;

  public static int floatingActionButtonSmallPrimaryStyle=2130969445;

  public static int floatingActionButtonSmallSecondaryStyle=2130969446;

  public static int floatingActionButtonSmallStyle=2130969447;

  public static int floatingActionButtonSmallSurfaceStyle=2130969448;

  public static int floatingActionButtonSmallTertiaryStyle=2130969449;

  public static int floatingActionButtonStyle=2130969450;

  public static int floatingActionButtonSurfaceStyle=2130969451;

  public static int floatingActionButtonTertiaryStyle=2130969452;

  public static int floatingToolbarStyle=2130969453;

  public static int floatingToolbarVibrantStyle=2130969454;

  public static int flow_firstHorizontalBias=2130969455;

  public static int flow_firstHorizontalStyle=2130969456;

  public static int flow_firstVerticalBias=2130969457;

  public static int flow_firstVerticalStyle=2130969458;

  public static int flow_horizontalAlign=2130969459;

  public static int flow_horizontalBias=2130969460;

  public static int flow_horizontalGap=2130969461;

  public static int flow_horizontalStyle=2130969462;

  public static int flow_lastHorizontalBias=2130969463;

  public static int flow_lastHorizontalStyle=2130969464;

  public static int flow_lastVerticalBias=2130969465;

  public static int flow_lastVerticalStyle=2130969466;

  public static int flow_maxElementsWrap=2130969467;

  public static int flow_padding=2130969468;

  public static int flow_verticalAlign=2130969469;

  public static int flow_verticalBias=2130969470;

  public static int flow_verticalGap=2130969471;

  public static int flow_verticalStyle=2130969472;

  public static int flow_wrapMode=2130969473;

  /**
   * font is at position 898, giving 2130969474. The eight fontProvider names come next, ordered by
   * the character after "fontProvider": Authority, Certs, FallbackQuery, FetchStrategy,
   * FetchTimeout, Package, Query, SystemFontFamily.
   */
  public static int font=2130969474;

  public static int fontFamily=2130969475;

  public static int fontProviderAuthority=2130969476;

  public static int fontProviderCerts=2130969477;

  public static int fontProviderFallbackQuery=2130969478;

  public static int fontProviderFetchStrategy=2130969479;

  public static int fontProviderFetchTimeout=2130969480;

  public static int fontProviderPackage=2130969481;

  public static int fontProviderQuery=2130969482;

  public static int fontProviderSystemFontFamily=2130969483;

  public static int fontStyle=2130969484;

  public static int fontVariationSettings=2130969485;

  public static int fontWeight=2130969486;

  public static int forceApplySystemWindowInsetTop=2130969487;

  public static int forceDefaultNavigationOnClickListener=2130969488;

  public static int foregroundInsidePadding=2130969489;

  public static int fragment=2130969490;

  public static int framePosition=2130969491;

  public static int fullscreen_enter_icon=2130969492;

  public static int fullscreen_exit_icon=2130969493;

  public static int gapBetweenBars=2130969494;

  public static int gestureInsetBottomIgnored=2130969495;

  public static int goIcon=2130969496;

  public static int guidelineUseRtl=2130969497;

  public static int haloColor=2130969498;

  public static int haloRadius=2130969499;

  public static int headerLayout=2130969500;

  public static int headerMarginBottom=2130969501;

  public static int height=2130969502;

  public static int helperText=2130969503;

  public static int helperTextEnabled=2130969504;

  public static int helperTextTextAppearance=2130969505;

  public static int helperTextTextColor=2130969506;

  public static int hideAnimationBehavior=2130969507;

  public static int hideMotionSpec=2130969508;

  public static int hideNavigationIcon=2130969509;

  public static int hideOnContentScroll=2130969510;

  public static int hideOnScroll=2130969511;

  public static int hide_during_ads=2130969512;

  public static int hide_on_touch=2130969513;

  public static int hintAnimationEnabled=2130969514;

  public static int hintEnabled=2130969515;

  public static int hintMaxLines=2130969516;

  public static int hintTextAppearance=2130969517;

  public static int hintTextColor=2130969518;

  public static int homeAsUpIndicator=2130969519;

  public static int homeDayBg=2130969520;

  public static int homeDayMood=2130969521;

  public static int homeDayNavBarBg=2130969522;

  public static int homeDayNavBarDivideLine=2130969523;

  public static int homeDayTitleSelect=2130969524;

  public static int homeDayTitleUnselect=2130969525;

  public static int homeLayout=2130969526;

  public static int homeNightBg=2130969527;

  public static int homeNightBottomBg=2130969528;

  public static int homeNightMood=2130969529;

  public static int homeNightNavBarDivideLine=2130969530;

  public static int homeNightTitleSelect=2130969531;

  public static int homeNightTitleUnselect=2130969532;

  public static int homeNightTopBg=2130969533;

  public static int horizontalItemSpacing=2130969534;

  public static int horizontalItemTextAppearanceActive=2130969535;

  public static int horizontalItemTextAppearanceInactive=2130969536;

  public static int horizontalOffset=2130969537;

  public static int horizontalOffsetWithText=2130969538;

  public static int horizontalSpacing=2130969539;

  public static int hoveredFocusedTranslationZ=2130969540;

  public static int icon=2130969541;

  public static int iconEndPadding=2130969542;

  public static int iconGravity=2130969543;

  public static int iconLabelHorizontalSpacing=2130969544;

  public static int iconPadding=2130969545;

  public static int iconSize=2130969546;

  public static int iconSpaceReserved=2130969547;

  public static int iconStartPadding=2130969548;

  public static int iconTint=2130969549;

  public static int iconTintMode=2130969550;

  public static int iconViewId=2130969551;

  public static int iconifiedByDefault=2130969552;

  public static int ifTagNotSet=2130969553;

  public static int ifTagSet=2130969554;

  public static int imageAlpha=2130969555;

  public static int imageAlpha25=2130969556;

  public static int imageAspectRatio=2130969557;

  public static int imageAspectRatioAdjust=2130969558;

  public static int imageButtonStyle=2130969559;

  /**
   * imageColor333, imageColor666 and imageColor999 take positions 984 to 986, values 2130969560 to
   * 2130969562. imageColorC5 follows at 2130969563 because digits sort before upper-case letters.
   */
  public static int imageColor333=2130969560;

  public static int imageColor666=2130969561;

  public static int imageColor999=2130969562;

  public static int imageColorC5=2130969563;

  public static int imageMaskAlpha=2130969564;

  public static int imagePanX=2130969565;

  public static int imagePanY=2130969566;

  public static int imagePlanComplete=2130969567;

  public static int imageRotate=2130969568;

  public static int imageZoom=2130969569;

  public static int image_display_mode=2130969570;

  public static int image_source=2130969571;

  /**
   * indeterminateAnimationType is at position 996, giving 2130969572.
   * indeterminateAnimationTypeCircular follows at 2130969573 by the prefix rule.
   */
  public static int indeterminateAnimationType=2130969572;

  public static int indeterminateAnimationTypeCircular=2130969573;

  public static int indeterminateAnimatorDurationScale=2130969574;

  public static int indeterminateProgressStyle=2130969575;

  public static int indeterminateTrackVisible=2130969576;

  public static int indicatorColor=2130969577;

  public static int indicatorDirectionCircular=2130969578;

  public static int indicatorDirectionLinear=2130969579;

  public static int indicatorInset=2130969580;

  public static int indicatorName=2130969581;

  public static int indicatorSize=2130969582;

  public static int indicatorTrackGapSize=2130969583;

  public static int initialActivityCount=2130969584;

  public static int initialExpandedChildrenCount=2130969585;

  public static int innerCornerSize=2130969586;

  public static int insetForeground=2130969587;

  public static int insetForegroundForScrimInsetsView=2130969588;

  public static int isDraggingToFullscreenAllowed=2130969589;

  public static int isLightTheme=2130969590;

  public static int isMaterial3DynamicColorApplied=2130969591;

  public static int isMaterial3Theme=2130969592;

  public static int isMaterialTheme=2130969593;

  public static int isPreferenceVisible=2130969594;

  public static int itemActiveIndicatorStyle=2130969595;

  public static int itemBackground=2130969596;

  public static int itemFillColor=2130969597;

  public static int itemGravity=2130969598;

  public static int itemHorizontalPadding=2130969599;

  public static int itemHorizontalTranslationEnabled=2130969600;

  public static int itemIconGravity=2130969601;

  public static int itemIconPadding=2130969602;

  public static int itemIconSize=2130969603;

  public static int itemIconTint=2130969604;

  public static int itemMaxLines=2130969605;

  public static int itemMinHeight=2130969606;

  public static int itemPadding=2130969607;

  public static int itemPaddingBottom=2130969608;

  public static int itemPaddingTop=2130969609;

  public static int itemRippleColor=2130969610;

  public static int itemShapeAppearance=2130969611;

  public static int itemShapeAppearanceOverlay=2130969612;

  public static int itemShapeFillColor=2130969613;

  public static int itemShapeInsetBottom=2130969614;

  public static int itemShapeInsetEnd=2130969615;

  public static int itemShapeInsetStart=2130969616;

  public static int itemShapeInsetTop=2130969617;

  public static int itemSpacing=2130969618;

  public static int itemStrokeColor=2130969619;

  public static int itemStrokeWidth=2130969620;

  public static int itemTextAppearance=2130969621;

  public static int itemTextAppearanceActive=2130969622;

  public static int itemTextAppearanceActiveBoldEnabled=2130969623;

  public static int itemTextAppearanceInactive=2130969624;

  public static int itemTextColor=2130969625;

  public static int itemVerticalPadding=2130969626;

  public static int justifyContent=2130969627;

  public static int keep_content_on_player_reset=2130969628;

  public static int key=2130969629;

  public static int keyPositionType=2130969630;

  public static int keyboardIcon=2130969631;

  public static int keylines=2130969632;

  /**
   * lStar comes before labelBehavior because 'S' (83) sorts before 'a' (97) in the second
   * character. It is at position 1057 with value 2130969633, and labelBehavior takes 2130969634.
   */
  public static int lStar=2130969633;

  public static int labelBehavior=2130969634;

  public static int labelFontScalingEnabled=2130969635;

  public static int labelMaxLines=2130969636;

  public static int labelStyle=2130969637;

  public static int labelTextAppearance=2130969638;

  public static int labelVisibilityMode=2130969639;

  public static int largeFontVerticalOffsetAdjustment=2130969640;

  public static int lastBaselineToBottomHeight=2130969641;

  public static int lastItemDecorated=2130969642;

  public static int layout=2130969643;

  public static int layoutDescription=2130969644;

  public static int layoutDuringTransition=2130969645;

  public static int layoutManager=2130969646;

  /**
   * layout_alignSelf follows layoutManager because '_' (95) sorts after 'M' (77). layout takes
   * position 1067, layoutDescription, layoutDuringTransition and layoutManager take 1068 to 1070,
   * and layout_alignSelf takes 1071, value 2130969647.
   */
  public static int layout_alignSelf=2130969647;

  public static int layout_anchor=2130969648;

  public static int layout_anchorGravity=2130969649;

  public static int layout_behavior=2130969650;

  public static int layout_breakLine=2130969651;

  public static int layout_collapseMode=2130969652;

  public static int layout_collapseParallaxMultiplier=2130969653;

  public static int layout_constrainedHeight=2130969654;

  public static int layout_constrainedWidth=2130969655;

  /**
   * The layout_constraint names run without a break from position 1080 to 1123, values 2130969656
   * to 2130969699, which makes 44 fields. Upper-case letters after "constraint" sort before '_'.
   * So layout_constraintBaseline_creator precedes layout_constraintBaseline_toBaselineOf, and
   * layout_constraintHeight precedes layout_constraintHeight_default.
   */
  public static int layout_constraintBaseline_creator=2130969656;

  public static int layout_constraintBaseline_toBaselineOf=2130969657;

  public static int layout_constraintBaseline_toBottomOf=2130969658;

  public static int layout_constraintBaseline_toTopOf=2130969659;

  public static int layout_constraintBottom_creator=2130969660;

  public static int layout_constraintBottom_toBottomOf=2130969661;

  public static int layout_constraintBottom_toTopOf=2130969662;

  public static int layout_constraintCircle=2130969663;

  public static int layout_constraintCircleAngle=2130969664;

  public static int layout_constraintCircleRadius=2130969665;

  public static int layout_constraintDimensionRatio=2130969666;

  public static int layout_constraintEnd_toEndOf=2130969667;

  public static int layout_constraintEnd_toStartOf=2130969668;

  public static int layout_constraintGuide_begin=2130969669;

  public static int layout_constraintGuide_end=2130969670;

  public static int layout_constraintGuide_percent=2130969671;

  public static int layout_constraintHeight=2130969672;

  public static int layout_constraintHeight_default=2130969673;

  public static int layout_constraintHeight_max=2130969674;

  public static int layout_constraintHeight_min=2130969675;

  public static int layout_constraintHeight_percent=2130969676;

  public static int layout_constraintHorizontal_bias=2130969677;

  public static int layout_constraintHorizontal_chainStyle=2130969678;

  public static int layout_constraintHorizontal_weight=2130969679;

  public static int layout_constraintLeft_creator=2130969680;

  public static int layout_constraintLeft_toLeftOf=2130969681;

  public static int layout_constraintLeft_toRightOf=2130969682;

  public static int layout_constraintRight_creator=2130969683;

  public static int layout_constraintRight_toLeftOf=2130969684;

  public static int layout_constraintRight_toRightOf=2130969685;

  public static int layout_constraintStart_toEndOf=2130969686;

  public static int layout_constraintStart_toStartOf=2130969687;

  public static int layout_constraintTag=2130969688;

  public static int layout_constraintTop_creator=2130969689;

  public static int layout_constraintTop_toBottomOf=2130969690;

  public static int layout_constraintTop_toTopOf=2130969691;

  public static int layout_constraintVertical_bias=2130969692;

  public static int layout_constraintVertical_chainStyle=2130969693;

  public static int layout_constraintVertical_weight=2130969694;

  public static int layout_constraintWidth=2130969695;

  public static int layout_constraintWidth_default=2130969696;

  public static int layout_constraintWidth_max=2130969697;

  public static int layout_constraintWidth_min=2130969698;

  public static int layout_constraintWidth_percent=2130969699;

  public static int layout_dodgeInsetEdges=2130969700;

  public static int layout_editor_absoluteX=2130969701;

  public static int layout_editor_absoluteY=2130969702;

  public static int layout_flexBasisPercent=2130969703;

  public static int layout_flexGrow=2130969704;

  public static int layout_flexShrink=2130969705;

  public static int layout_goneMarginBaseline=2130969706;

  public static int layout_goneMarginBottom=2130969707;

  public static int layout_goneMarginEnd=2130969708;

  public static int layout_goneMarginLeft=2130969709;

  public static int layout_goneMarginRight=2130969710;

  public static int layout_goneMarginStart=2130969711;

  public static int layout_goneMarginTop=2130969712;

  public static int layout_insetEdge=2130969713;

  public static int layout_keyline=2130969714;

  public static int layout_marginBaseline=2130969715;

  public static int layout_maxHeight=2130969716;

  public static int layout_maxWidth=2130969717;

  public static int layout_minHeight=2130969718;

  public static int layout_minWidth=2130969719;

  public static int layout_optimizationLevel=2130969720;

  public static int layout_order=2130969721;

  public static int layout_scrollEffect=2130969722;

  public static int layout_scrollFlags=2130969723;

  public static int layout_scrollInterpolator=2130969724;

  public static int layout_spacing=2130969725;

  public static int layout_wrapBefore=2130969726;

  public static int layout_wrapBehaviorInParent=2130969727;

  public static int liftOnScroll=2130969728;

  public static int liftOnScrollColor=2130969729;

  public static int liftOnScrollTargetViewId=2130969730;

  public static int limitBoundsTo=2130969731;

  public static int lineHeight=2130969732;

  public static int lineSpacing=2130969733;

  public static int linearProgressIndicatorStyle=2130969734;

  public static int listChoiceBackgroundIndicator=2130969735;

  public static int listChoiceIndicatorMultipleAnimated=2130969736;

  public static int listChoiceIndicatorSingleAnimated=2130969737;

  public static int listDividerAlertDialog=2130969738;

  public static int listItemLayout=2130969739;

  public static int listLayout=2130969740;

  public static int listMenuViewStyle=2130969741;

  public static int listPopupWindowStyle=2130969742;

  public static int listPreferredItemHeight=2130969743;

  public static int listPreferredItemHeightLarge=2130969744;

  public static int listPreferredItemHeightSmall=2130969745;

  public static int listPreferredItemPaddingEnd=2130969746;

  public static int listPreferredItemPaddingLeft=2130969747;

  public static int listPreferredItemPaddingRight=2130969748;

  public static int listPreferredItemPaddingStart=2130969749;

  public static int loadingIndicatorStyle=2130969750;

  public static int location=2130969751;

  public static int logo=2130969752;

  public static int logoAdjustViewBounds=2130969753;

  public static int logoDescription=2130969754;

  public static int logoScaleType=2130969755;

  public static int lottieAnimationViewStyle=2130969756;

  public static int lottie_autoPlay=2130969757;

  public static int lottie_cacheComposition=2130969758;

  public static int lottie_colorFilter=2130969759;

  public static int lottie_enableMergePathsForKitKatAndAbove=2130969760;

  public static int lottie_fallbackRes=2130969761;

  public static int lottie_fileName=2130969762;

  public static int lottie_ignoreDisabledSystemAnimations=2130969763;

  public static int lottie_imageAssetsFolder=2130969764;

  public static int lottie_loop=2130969765;

  public static int lottie_progress=2130969766;

  public static int lottie_rawRes=2130969767;

  public static int lottie_renderMode=2130969768;

  public static int lottie_repeatCount=2130969769;

  public static int lottie_repeatMode=2130969770;

  public static int lottie_scale=2130969771;

  public static int lottie_speed=2130969772;

  public static int lottie_url=2130969773;

  public static int marginBottomSystemWindowInsets=2130969774;

  public static int marginHorizontal=2130969775;

  public static int marginLeftSystemWindowInsets=2130969776;

  public static int marginRightSystemWindowInsets=2130969777;

  public static int marginTopSystemWindowInsets=2130969778;

  public static int materialAlertDialogBodyTextStyle=2130969779;

  public static int materialAlertDialogButtonSpacerVisibility=2130969780;

  public static int materialAlertDialogTheme=2130969781;

  public static int materialAlertDialogTitleIconStyle=2130969782;

  public static int materialAlertDialogTitlePanelStyle=2130969783;

  public static int materialAlertDialogTitleTextStyle=2130969784;

  public static int materialButtonElevatedStyle=2130969785;

  public static int materialButtonGroupStyle=2130969786;

  public static int materialButtonOutlinedStyle=2130969787;

  public static int materialButtonStyle=2130969788;

  public static int materialButtonToggleGroupStyle=2130969789;

  public static int materialButtonTonalStyle=2130969790;

  public static int materialCalendarDay=2130969791;

  public static int materialCalendarDayOfWeekLabel=2130969792;

  public static int materialCalendarFullscreenTheme=2130969793;

  public static int materialCalendarHeaderCancelButton=2130969794;

  public static int materialCalendarHeaderConfirmButton=2130969795;

  public static int materialCalendarHeaderDivider=2130969796;

  public static int materialCalendarHeaderLayout=2130969797;

  public static int materialCalendarHeaderSelection=2130969798;

  public static int materialCalendarHeaderTitle=2130969799;

  public static int materialCalendarHeaderToggleButton=2130969800;

  public static int materialCalendarMonth=2130969801;

  public static int materialCalendarMonthNavigationButton=2130969802;

  public static int materialCalendarStyle=2130969803;

  public static int materialCalendarTheme=2130969804;

  public static int materialCalendarYearNavigationButton=2130969805;

  public static int materialCardViewElevatedStyle=2130969806;

  public static int materialCardViewFilledStyle=2130969807;

  public static int materialCardViewOutlinedStyle=2130969808;

  public static int materialCardViewStyle=2130969809;

  public static int materialCircleRadius=2130969810;

  public static int materialClockStyle=2130969811;

  public static int materialDisplayDividerStyle=2130969812;

  public static int materialDividerHeavyStyle=2130969813;

  public static int materialDividerStyle=2130969814;

  public static int materialIconButtonFilledStyle=2130969815;

  public static int materialIconButtonFilledTonalStyle=2130969816;

  public static int materialIconButtonOutlinedStyle=2130969817;

  public static int materialIconButtonStyle=2130969818;

  public static int materialSearchBarStyle=2130969819;

  public static int materialSearchViewPrefixStyle=2130969820;

  public static int materialSearchViewStyle=2130969821;

  /**
   * materialSearchViewToolbarHeight is at position 1246: 2130968576 + 1246 = 2130969822.
   * materialSearchViewToolbarStyle follows at 2130969823 because 'H' sorts before 'S'.
   */
  public static int materialSearchViewToolbarHeight=2130969822;

  public static int materialSearchViewToolbarStyle=2130969823;

  public static int materialSizeOverlay=2130969824;

  public static int materialSplitButtonIconFilledStyle=2130969825;

  public static int materialSplitButtonIconFilledTonalStyle=2130969826;

  public static int materialSplitButtonLeadingFilledStyle=2130969827;

  public static int materialSplitButtonLeadingFilledTonalStyle=2130969828;

  public static int materialSplitButtonStyle=2130969829;

  public static int materialSwitchStyle=2130969830;

  public static int materialThemeOverlay=2130969831;

  public static int materialTimePickerStyle=2130969832;

  public static int materialTimePickerTheme=2130969833;

  public static int materialTimePickerTitleStyle=2130969834;

  public static int maxAcceleration=2130969835;

  public static int maxActionInlineWidth=2130969836;

  public static int maxButtonHeight=2130969837;

  public static int maxCharacterCount=2130969838;

  public static int maxHeight=2130969839;

  public static int maxImageSize=2130969840;

  public static int maxLine=2130969841;

  public static int maxLines=2130969842;

  public static int maxNumber=2130969843;

  public static int maxPixels=2130969844;

  public static int maxVelocity=2130969845;

  public static int maxWidth=2130969846;

  public static int max_drag_scroll_speed=2130969847;

  /**
   * The six mbridge_ names take positions 1272 to 1277, values 2130969848 to 2130969853. They sort
   * before the md_ names because 'b' (98) comes before 'd' (100) in the second character.
   */
  public static int mbridge_click=2130969848;

  public static int mbridge_data=2130969849;

  public static int mbridge_effect=2130969850;

  public static int mbridge_effect_strategy=2130969851;

  public static int mbridge_report=2130969852;

  public static int mbridge_strategy=2130969853;

  /**
   * The md_ names take positions 1278 to 1306, values 2130969854 to 2130969882, which makes 29
   * fields. meAboutBg follows at 2130969883 because 'd' sorts before 'e'.
   */
  public static int md_background_color=2130969854;

  public static int md_btn_negative_selector=2130969855;

  public static int md_btn_neutral_selector=2130969856;

  public static int md_btn_positive_selector=2130969857;

  public static int md_btn_ripple_color=2130969858;

  public static int md_btn_stacked_selector=2130969859;

  public static int md_btnstacked_gravity=2130969860;

  public static int md_buttons_gravity=2130969861;

  public static int md_content_color=2130969862;

  public static int md_content_gravity=2130969863;

  public static int md_dark_theme=2130969864;

  public static int md_divider=2130969865;

  public static int md_divider_color=2130969866;

  public static int md_icon=2130969867;

  public static int md_icon_limit_icon_to_default_size=2130969868;

  public static int md_icon_max_size=2130969869;

  public static int md_item_color=2130969870;

  public static int md_items_gravity=2130969871;

  public static int md_link_color=2130969872;

  public static int md_list_selector=2130969873;

  public static int md_medium_font=2130969874;

  public static int md_negative_color=2130969875;

  public static int md_neutral_color=2130969876;

  public static int md_positive_color=2130969877;

  public static int md_reduce_padding_no_title_no_buttons=2130969878;

  public static int md_regular_font=2130969879;

  public static int md_title_color=2130969880;

  public static int md_title_gravity=2130969881;

  public static int md_widget_color=2130969882;

  public static int meAboutBg=2130969883;

  public static int meAboutText=2130969884;

  public static int meBookmarks=2130969885;

  public static int meDownloadCheckBoxSelect=2130969886;

  public static int meDownloadCheckBoxUnselect=2130969887;

  public static int meFaithAwardedBadgerBgEnd=2130969888;

  public static int meFaithAwardedBadgerBgStart=2130969889;

  public static int meFaithAwardedBadgerBorderEnd=2130969890;

  public static int meFaithAwardedBadgerBorderStart=2130969891;

  public static int meFaithAwardedBadgerText=2130969892;

  public static int meFaithAwardedCountText=2130969893;

  public static int meFaithBorder=2130969894;

  public static int meFaithEntrance=2130969895;

  public static int meFaithTitleLeft=2130969896;

  public static int meFaithTitleRight=2130969897;

  public static int meFaithTopBg=2130969898;

  public static int meFavorites=2130969899;

  public static int meHighlights=2130969900;

  public static int meLoginDefault=2130969901;

  public static int meLoginDefaultError=2130969902;

  public static int meLoginFbIconBg=2130969903;

  public static int meLoginFbText=2130969904;

  public static int meLoginFbTextBg=2130969905;

  public static int meLoginGoogleIconBg=2130969906;

  public static int meLoginGoogleText=2130969907;

  public static int meLoginGoogleTextBg=2130969908;

  public static int meLoginOutBtnText=2130969909;

  public static int meLoginTips=2130969910;

  public static int meNotes=2130969911;

  public static int mePlanProgressComplete=2130969912;

  public static int mePlanProgressInCircleGray=2130969913;

  public static int mePlanProgressOutCircleGray=2130969914;

  public static int mePlanProgressOutCircleGreen=2130969915;

  public static int mePlanRemindDialogCancelBtnBorder=2130969916;

  public static int mePlanWaterProgressBorder=2130969917;

  public static int mePlanWaterProgressBottomLayer=2130969918;

  public static int mePlanWaterProgressText=2130969919;

  public static int mePlanWaterProgressTextBorder=2130969920;

  public static int mePlanWaterProgressTopLayer=2130969921;

  public static int mePrayerAmenComplete=2130969922;

  public static int meProgressCardBg=2130969923;

  public static int meRemoveAdsBg=2130969924;

  public static int meTimeChartBg=2130969925;

  public static int meTimeChartEnd=2130969926;

  public static int meTimeChartStart=2130969927;

  public static int meTimeChartStrokeLine=2130969928;

  public static int meTimeShareBgTint=2130969929;

  public static int meTimeShareChartBg=2130969930;

  public static int meTimeTextSelect=2130969931;

  public static int meTimeTextUnselect=2130969932;

  public static int measureBottomPaddingFromLabelBaseline=2130969933;

  public static int measureWithLargestChild=2130969934;

  public static int mediaViewId=2130969935;

  public static int menu=2130969936;

  public static int menuAlignmentMode=2130969937;

  public static int menuGravity=2130969938;

  public static int methodName=2130969939;

  /**
   * min comes after methodName because 'i' (105) sorts after 'e' (101) in the second character. It
   * sits at 2130969940, and the prefix rule puts it before minHeight and the other min-prefixed
   * names.
   */
  public static int min=2130969940;

  public static int minHeight=2130969941;

  public static int minHideDelay=2130969942;

  public static int minSeparation=2130969943;

  public static int minTouchTargetSize=2130969944;

  public static int minWidth=2130969945;

  public static int mobilefuseAdSize=2130969946;

  public static int mobilefusePlacementId=2130969947;

  public static int mock_diagonalsColor=2130969948;

  public static int mock_label=2130969949;

  public static int mock_labelBackgroundColor=2130969950;

  public static int mock_labelColor=2130969951;

  public static int mock_showDiagonals=2130969952;

  public static int mock_showLabel=2130969953;

  public static int motionDebug=2130969954;

  /**
   * The motionDuration names are ordered by character code after that prefix: ExtraLong1–4, then
   * Long1–4, then Medium1–4, then Short1–4. That gives 16 values from 2130969955 to 2130969970,
   * with the digits ordering the entries inside each length.
   */
  public static int motionDurationExtraLong1=2130969955;

  public static int motionDurationExtraLong2=2130969956;

  public static int motionDurationExtraLong3=2130969957;

  public static int motionDurationExtraLong4=2130969958;

  public static int motionDurationLong1=2130969959;

  public static int motionDurationLong2=2130969960;

  public static int motionDurationLong3=2130969961;

  public static int motionDurationLong4=2130969962;

  public static int motionDurationMedium1=2130969963;

  public static int motionDurationMedium2=2130969964;

  public static int motionDurationMedium3=2130969965;

  public static int motionDurationMedium4=2130969966;

  public static int motionDurationShort1=2130969967;

  public static int motionDurationShort2=2130969968;

  public static int motionDurationShort3=2130969969;

  public static int motionDurationShort4=2130969970;

  public static int motionEasingAccelerated=2130969971;

  public static int motionEasingDecelerated=2130969972;

  public static int motionEasingEmphasized=2130969973;

  public static int motionEasingEmphasizedAccelerateInterpolator=2130969974;

  public static int motionEasingEmphasizedDecelerateInterpolator=2130969975;

  public static int motionEasingEmphasizedInterpolator=2130969976;

  public static int motionEasingLinear=2130969977;

  public static int motionEasingLinearInterpolator=2130969978;

  public static int motionEasingStandard=2130969979;

  public static int motionEasingStandardAccelerateInterpolator=2130969980;

  public static int motionEasingStandardDecelerateInterpolator=2130969981;

  public static int motionEasingStandardInterpolator=2130969982;

  public static int motionEffect_alpha=2130969983;

  public static int motionEffect_end=2130969984;

  public static int motionEffect_move=2130969985;

  public static int motionEffect_start=2130969986;

  public static int motionEffect_strict=2130969987;

  public static int motionEffect_translationX=2130969988;

  public static int motionEffect_translationY=2130969989;

  public static int motionEffect_viewTransition=2130969990;

  public static int motionInterpolator=2130969991;

  public static int motionPath=2130969992;

  public static int motionPathRotate=2130969993;

  public static int motionProgress=2130969994;

  public static int motionSpringDefaultEffects=2130969995;

  public static int motionSpringDefaultSpatial=2130969996;

  public static int motionSpringFastEffects=2130969997;

  public static int motionSpringFastSpatial=2130969998;

  public static int motionSpringSlowEffects=2130969999;

  public static int motionSpringSlowSpatial=2130970000;

  public static int motionStagger=2130970001;

  public static int motionTarget=2130970002;

  public static int motion_postLayoutCollision=2130970003;

  public static int motion_triggerOnCollision=2130970004;

  public static int moveWhenScrollAtTop=2130970005;

  public static int mpb_progressStyle=2130970006;

  public static int mpb_setBothDrawables=2130970007;

  public static int mpb_showTrack=2130970008;

  public static int mpb_tintMode=2130970009;

  public static int mpb_useIntrinsicPadding=2130970010;

  public static int multiChoiceItemLayout=2130970011;

  public static int multiplyBlend=2130970012;

  public static int mv_backgroundColor=2130970013;

  public static int mv_cornerRadius=2130970014;

  public static int mv_isRadiusHalfHeight=2130970015;

  public static int mv_isWidthHeightEqual=2130970016;

  public static int mv_strokeColor=2130970017;

  public static int mv_strokeWidth=2130970018;

  public static int navigationContentDescription=2130970019;

  public static int navigationIcon=2130970020;

  public static int navigationIconTint=2130970021;

  public static int navigationMode=2130970022;

  public static int navigationRailStyle=2130970023;

  public static int navigationViewStyle=2130970024;

  public static int negativeButtonText=2130970025;

  public static int nestedScrollFlags=2130970026;

  public static int nestedScrollViewStyle=2130970027;

  public static int nestedScrollable=2130970028;

  public static int next_icon=2130970029;

  public static int noBibletabBarBg=2130970030;

  public static int number=2130970031;

  public static int numericModifiers=2130970032;

  public static int offsetAlignmentMode=2130970033;

  public static int offsetPercent=2130970034;

  public static int onCross=2130970035;

  public static int onHide=2130970036;

  public static int onNegativeCross=2130970037;

  public static int onPositiveCross=2130970038;

  public static int onShow=2130970039;

  public static int onStateTransition=2130970040;

  public static int onTouchUp=2130970041;

  public static int opticalCenterEnabled=2130970042;

  public static int order=2130970043;

  public static int orderingFromXml=2130970044;

  public static int origin_count=2130970045;

  public static int overlapAnchor=2130970046;

  public static int overlay=2130970047;

  public static int overscroll_animation_duration=2130970048;

  public static int overscroll_translation=2130970049;

  public static int paddingBottomNoButtons=2130970050;

  public static int paddingBottomSystemWindowInsets=2130970051;

  public static int paddingEnd=2130970052;

  public static int paddingLeftSystemWindowInsets=2130970053;

  public static int paddingRightSystemWindowInsets=2130970054;

  public static int paddingStart=2130970055;

  public static int paddingStartSystemWindowInsets=2130970056;

  public static int paddingTopNoTitle=2130970057;

  public static int paddingTopSystemWindowInsets=2130970058;

  public static int panelBackground=2130970059;

  public static int panelMenuListTheme=2130970060;

  public static int panelMenuListWidth=2130970061;

  public static int passwordToggleContentDescription=2130970062;

  public static int passwordToggleDrawable=2130970063;

  public static int passwordToggleEnabled=2130970064;

  public static int passwordToggleTint=2130970065;

  public static int passwordToggleTintMode=2130970066;

  public static int pathMotionArc=2130970067;

  public static int path_percent=2130970068;

  public static int pause_icon=2130970069;

  public static int percentHeight=2130970070;

  public static int percentWidth=2130970071;

  /**
   * percentX is at position 1496: 2130968576 + 1496 = 2130970072. percentHeight and percentWidth
   * come just before it, and percentY just after, because 'H' < 'W' < 'X' < 'Y'.
   */
  public static int percentX=2130970072;

  public static int percentY=2130970073;

  public static int perpendicularPath_percent=2130970074;

  public static int persistent=2130970075;

  public static int pivotAnchor=2130970076;

  public static int placeholderActivityName=2130970077;

  public static int placeholderImage=2130970078;

  public static int placeholderText=2130970079;

  public static int placeholderTextAppearance=2130970080;

  public static int placeholderTextColor=2130970081;

  public static int placeholder_emptyVisibility=2130970082;

  public static int play_icon=2130970083;

  public static int played_ad_marker_color=2130970084;

  public static int played_color=2130970085;

  public static int player_layout_id=2130970086;

  public static int polarRelativeTo=2130970087;

  public static int popupItemBackground=2130970088;

  public static int popupMenuBackground=2130970089;

  public static int popupMenuStyle=2130970090;

  public static int popupTheme=2130970091;

  public static int popupWindowStyle=2130970092;

  public static int positiveButtonText=2130970093;

  public static int ppvBackgroundColor=2130970094;

  public static int ppvCounterclockwise=2130970095;

  public static int ppvImage=2130970096;

  public static int ppvInverted=2130970097;

  public static int ppvMax=2130970098;

  public static int ppvProgress=2130970099;

  public static int ppvProgressColor=2130970100;

  public static int ppvProgressFillType=2130970101;

  public static int ppvShowStroke=2130970102;

  public static int ppvShowText=2130970103;

  public static int ppvStartAngle=2130970104;

  public static int ppvStrokeColor=2130970105;

  public static int ppvStrokeWidth=2130970106;

  public static int ppvTypeface=2130970107;

  public static int preferenceCategoryStyle=2130970108;

  public static int preferenceCategoryTitleTextAppearance=2130970109;

  public static int preferenceCategoryTitleTextColor=2130970110;

  public static int preferenceFragmentCompatStyle=2130970111;

  public static int preferenceFragmentListStyle=2130970112;

  public static int preferenceFragmentStyle=2130970113;

  public static int preferenceInformationStyle=2130970114;

  public static int preferenceScreenStyle=2130970115;

  public static int preferenceStyle=2130970116;

  public static int preferenceTheme=2130970117;

  public static int prefixText=2130970118;

  public static int prefixTextAppearance=2130970119;

  public static int prefixTextColor=2130970120;

  public static int preserveIconSpacing=2130970121;

  public static int pressedTranslationZ=2130970122;

  public static int previous_icon=2130970123;

  public static int primaryActivityName=2130970124;

  public static int progressBarPadding=2130970125;

  public static int progressBarStyle=2130970126;

  public static int providerViewId=2130970127;

  public static int quantizeMotionInterpolator=2130970128;

  public static int quantizeMotionPhase=2130970129;

  public static int quantizeMotionSteps=2130970130;

  public static int queryBackground=2130970131;

  public static int queryHint=2130970132;

  public static int queryPatterns=2130970133;

  public static int quizAnswerAfterText=2130970134;

  public static int quizAnswerNormalBg=2130970135;

  public static int quizAnswerNormalText=2130970136;

  public static int quizAnswerRightBg=2130970137;

  public static int quizAnswerWrongBg=2130970138;

  public static int quizAwardBlackNavBarTitleSelect=2130970139;

  public static int quizAwardBlackNavBarTitleUnselect=2130970140;

  public static int quizAwardInstructionText=2130970141;

  public static int quizAwardTitleText=2130970142;

  public static int quizAwardWeekBg=2130970143;

  public static int quizAwardWeekClickNormal=2130970144;

  public static int quizAwardWeekDisable=2130970145;

  public static int quizAwardWeekFinish=2130970146;

  public static int quizAwardWeekNoClick=2130970147;

  public static int quizAwardWeekNormal=2130970148;

  public static int quizAwardWeekSelect=2130970149;

  public static int quizAwardWhiteNavBarTitleSelect=2130970150;

  public static int quizAwardWhiteNavBarTitleUnselect=2130970151;

  public static int quizBgBrown=2130970152;

  public static int quizIconReward=2130970153;

  public static int quizJigsawFinishedLight=2130970154;

  public static int quizPlaceholderImage=2130970155;

  public static int quizProgress=2130970156;

  public static int quizProgressText=2130970157;

  public static int quizPuzzleBg=2130970158;

  public static int quizShatter=2130970159;

  public static int quizShatterLight=2130970160;

  public static int radioButtonStyle=2130970161;

  public static int rangeFillColor=2130970162;

  public static int ratingBarStyle=2130970163;

  public static int ratingBarStyleIndicator=2130970164;

  public static int ratingBarStyleSmall=2130970165;

  public static int ratingViewId=2130970166;

  public static int rb_color=2130970167;

  public static int rb_duration=2130970168;

  public static int rb_radius=2130970169;

  public static int rb_rippleAmount=2130970170;

  public static int rb_scale=2130970171;

  public static int rb_strokeWidth=2130970172;

  public static int rb_type=2130970173;

  public static int reactiveGuide_animateChange=2130970174;

  public static int reactiveGuide_applyToAllConstraintSets=2130970175;

  public static int reactiveGuide_applyToConstraintSet=2130970176;

  public static int reactiveGuide_valueId=2130970177;

  public static int recyclerViewStyle=2130970178;

  public static int refreshIntervalSec=2130970179;

  public static int region_heightLessThan=2130970180;

  public static int region_heightMoreThan=2130970181;

  public static int region_widthLessThan=2130970182;

  public static int region_widthMoreThan=2130970183;

  public static int removeEmbeddedFabElevation=2130970184;

  public static int remove_animation_duration=2130970185;

  public static int remove_enabled=2130970186;

  public static int remove_mode=2130970187;

  public static int repeat_all_icon=2130970188;

  public static int repeat_off_icon=2130970189;

  public static int repeat_one_icon=2130970190;

  public static int repeat_toggle_modes=2130970191;

  public static int resize_mode=2130970192;

  public static int reverseLayout=2130970193;

  public static int rewind_icon=2130970194;

  public static int rightIcon=2130970195;

  public static int rightIconHeight=2130970196;

  public static int rightIconWidth=2130970197;

  public static int rippleColor=2130970198;

  public static int riv_border_color=2130970199;

  public static int riv_border_width=2130970200;

  public static int riv_corner_radius=2130970201;

  public static int riv_corner_radius_bottom_left=2130970202;

  public static int riv_corner_radius_bottom_right=2130970203;

  public static int riv_corner_radius_top_left=2130970204;

  public static int riv_corner_radius_top_right=2130970205;

  public static int riv_mutate_background=2130970206;

  public static int riv_oval=2130970207;

  public static int riv_tile_mode=2130970208;

  public static int riv_tile_mode_x=2130970209;

  public static int riv_tile_mode_y=2130970210;

  /**
   * The rotatingLight names are ordered first by the word after "rotatingLight" (Amen, Faith,
   * FreeMode, Plan, QuizTrophy) and then by the trailing digit. That gives 17 values from
   * 2130970211 to 2130970227. The Plan entries run from 0 to 4, and each other word runs from 0 to
   * 2.
   */
  public static int rotatingLightAmen0=2130970211;

  public static int rotatingLightAmen1=2130970212;

  public static int rotatingLightAmen2=2130970213;

  public static int rotatingLightFaith0=2130970214;

  public static int rotatingLightFaith1=2130970215;

  public static int rotatingLightFaith2=2130970216;

  public static int rotatingLightFreeMode0=2130970217;

  public static int rotatingLightFreeMode1=2130970218;

  public static int rotatingLightFreeMode2=2130970219;

  public static int rotatingLightPlan0=2130970220;

  public static int rotatingLightPlan1=2130970221;

  public static int rotatingLightPlan2=2130970222;

  public static int rotatingLightPlan3=2130970223;

  public static int rotatingLightPlan4=2130970224;

  public static int rotatingLightQuizTrophy0=2130970225;

  public static int rotatingLightQuizTrophy1=2130970226;

  public static int rotatingLightQuizTrophy2=2130970227;

  public static int rotationCenterId=2130970228;

  public static int round=2130970229;

  public static int roundPercent=2130970230;

  public static int rvp_flingFactor=2130970231;

  public static int rvp_inertia=2130970232;

  public static int rvp_millisecondsPerInch=2130970233;

  public static int rvp_singlePageFling=2130970234;

  public static int rvp_triggerOffset=2130970235;

  public static int saturation=2130970236;

  public static int scaleFromTextSize=2130970237;

  public static int scopeUris=2130970238;

  public static int scrimAnimationDuration=2130970239;

  public static int scrimBackground=2130970240;

  public static int scrimVisibleHeightTrigger=2130970241;

  public static int scrollingEnabled=2130970242;

  public static int scrubber_color=2130970243;

  public static int scrubber_disabled_size=2130970244;

  public static int scrubber_dragged_size=2130970245;

  public static int scrubber_drawable=2130970246;

  public static int scrubber_enabled_size=2130970247;

  public static int searchHintIcon=2130970248;

  public static int searchIcon=2130970249;

  public static int searchPrefixText=2130970250;

  public static int searchViewStyle=2130970251;

  public static int secondaryActivityAction=2130970252;

  public static int secondaryActivityName=2130970253;

  public static int seekBarIncrement=2130970254;

  public static int seekBarPreferenceStyle=2130970255;

  public static int seekBarStyle=2130970256;

  public static int selectable=2130970257;

  public static int selectableItemBackground=2130970258;

  public static int selectableItemBackgroundBorderless=2130970259;

  public static int selectionRequired=2130970260;

  public static int selectorSize=2130970261;

  public static int setsTag=2130970262;

  public static int shadowColor=2130970263;

  public static int shadowDimension=2130970264;

  public static int shadowDrawable=2130970265;

  public static int shadowString=2130970266;

  public static int shadowVisible=2130970267;

  public static int shapeAppearance=2130970268;

  public static int shapeAppearanceCornerExtraExtraLarge=2130970269;

  public static int shapeAppearanceCornerExtraLarge=2130970270;

  public static int shapeAppearanceCornerExtraLargeIncreased=2130970271;

  public static int shapeAppearanceCornerExtraSmall=2130970272;

  public static int shapeAppearanceCornerLarge=2130970273;

  public static int shapeAppearanceCornerLargeIncreased=2130970274;

  public static int shapeAppearanceCornerMedium=2130970275;

  public static int shapeAppearanceCornerSmall=2130970276;

  public static int shapeAppearanceLargeComponent=2130970277;

  public static int shapeAppearanceMediumComponent=2130970278;

  public static int shapeAppearanceOverlay=2130970279;

  public static int shapeAppearanceSmallComponent=2130970280;

  public static int shapeCornerFamily=2130970281;

  public static int shapeCornerSizeExtraExtraLarge=2130970282;

  public static int shapeCornerSizeExtraLarge=2130970283;

  public static int shapeCornerSizeExtraLargeIncreased=2130970284;

  public static int shapeCornerSizeExtraSmall=2130970285;

  public static int shapeCornerSizeLarge=2130970286;

  public static int shapeCornerSizeLargeIncreased=2130970287;

  public static int shapeCornerSizeMedium=2130970288;

  public static int shapeCornerSizeSmall=2130970289;

  /**
   * shape_arc_height comes after shapeCornerSizeSmall because '_' (95) sorts after the upper-case
   * 'C' (67) and 'A' (65) in the shapeCorner and shapeAppearance names. It takes position 1714,
   * value 2130970290.
   */
  public static int shape_arc_height=2130970290;

  public static int shape_arc_position=2130970291;

  public static int shape_bubble_arrowHeight=2130970292;

  public static int shape_bubble_arrowPosition=2130970293;

  public static int shape_bubble_arrowWidth=2130970294;

  public static int shape_bubble_borderRadius=2130970295;

  public static int shape_circle_borderColor=2130970296;

  public static int shape_circle_borderWidth=2130970297;

  public static int shape_clip_drawable=2130970298;

  public static int shape_cutCorner_bottomLeftSize=2130970299;

  public static int shape_cutCorner_bottomRightSize=2130970300;

  public static int shape_cutCorner_topLeftSize=2130970301;

  public static int shape_cutCorner_topRightSize=2130970302;

  public static int shape_diagonal_angle=2130970303;

  public static int shape_diagonal_position=2130970304;

  public static int shape_dot_radius=2130970305;

  public static int shape_dot_spacing=2130970306;

  public static int shape_dottedEdgesCutCorner_bottomLeftSize=2130970307;

  public static int shape_dottedEdgesCutCorner_bottomRightSize=2130970308;

  public static int shape_dottedEdgesCutCorner_topLeftSize=2130970309;

  public static int shape_dottedEdgesCutCorner_topRightSize=2130970310;

  public static int shape_edge_position=2130970311;

  public static int shape_polygon_noOfSides=2130970312;

  public static int shape_roundRect_borderColor=2130970313;

  public static int shape_roundRect_borderWidth=2130970314;

  public static int shape_roundRect_bottomLeftRadius=2130970315;

  public static int shape_roundRect_bottomRightRadius=2130970316;

  public static int shape_roundRect_topLeftRadius=2130970317;

  public static int shape_roundRect_topRightRadius=2130970318;

  public static int shape_star_noOfPoints=2130970319;

  public static int shape_triangle_percentBottom=2130970320;

  public static int shape_triangle_percentLeft=2130970321;

  /**
   * shape_triangle_percentRight is at position 1746, giving 2130970322. The shimmer_ names follow
   * from 2130970323 because 'h' sorts after 'a' in the second character.
   */
  public static int shape_triangle_percentRight=2130970322;

  public static int shimmer_auto_start=2130970323;

  public static int shimmer_base_alpha=2130970324;

  public static int shimmer_base_color=2130970325;

  public static int shimmer_clip_to_children=2130970326;

  public static int shimmer_colored=2130970327;

  public static int shimmer_direction=2130970328;

  public static int shimmer_dropoff=2130970329;

  public static int shimmer_duration=2130970330;

  public static int shimmer_fixed_height=2130970331;

  public static int shimmer_fixed_width=2130970332;

  public static int shimmer_height_ratio=2130970333;

  public static int shimmer_highlight_alpha=2130970334;

  public static int shimmer_highlight_color=2130970335;

  public static int shimmer_intensity=2130970336;

  public static int shimmer_repeat_count=2130970337;

  public static int shimmer_repeat_delay=2130970338;

  public static int shimmer_repeat_mode=2130970339;

  public static int shimmer_shape=2130970340;

  public static int shimmer_tilt=2130970341;

  public static int shimmer_width_ratio=2130970342;

  public static int shortcutMatchRequired=2130970343;

  public static int shouldDisableView=2130970344;

  public static int shouldRemoveExpandedCorners=2130970345;

  public static int showAnimationBehavior=2130970346;

  public static int showArrow=2130970347;

  public static int showAsAction=2130970348;

  public static int showDelay=2130970349;

  public static int showDivider=2130970350;

  public static int showDividerHorizontal=2130970351;

  public static int showDividerVertical=2130970352;

  public static int showDividers=2130970353;

  public static int showMarker=2130970354;

  public static int showMotionSpec=2130970355;

  public static int showPaths=2130970356;

  public static int showSeekBarValue=2130970357;

  public static int showText=2130970358;

  public static int showTitle=2130970359;

  public static int show_buffering=2130970360;

  public static int show_fastforward_button=2130970361;

  public static int show_next_button=2130970362;

  public static int show_previous_button=2130970363;

  public static int show_rewind_button=2130970364;

  public static int show_shuffle_button=2130970365;

  public static int show_subtitle_button=2130970366;

  public static int show_timeout=2130970367;

  public static int show_vr_button=2130970368;

  public static int shrinkMotionSpec=2130970369;

  public static int shuffle_off_icon=2130970370;

  public static int shuffle_on_icon=2130970371;

  public static int shutter_background_color=2130970372;

  public static int siArrowPosition=2130970373;

  public static int siBorderAlpha=2130970374;

  public static int siBorderColor=2130970375;

  public static int siBorderType=2130970376;

  public static int siBorderWidth=2130970377;

  public static int siForeground=2130970378;

  public static int siRadius=2130970379;

  public static int siShape=2130970380;

  public static int siSquare=2130970381;

  public static int siStrokeCap=2130970382;

  public static int siStrokeJoin=2130970383;

  public static int siStrokeMiter=2130970384;

  public static int siTriangleHeight=2130970385;

  public static int sideSheetDialogTheme=2130970386;

  public static int sideSheetModalStyle=2130970387;

  public static int simpleItemLayout=2130970388;

  public static int simpleItemSelectedColor=2130970389;

  public static int simpleItemSelectedRippleColor=2130970390;

  public static int simpleItems=2130970391;

  public static int singleChoiceItemLayout=2130970392;

  public static int singleLine=2130970393;

  public static int singleLineTitle=2130970394;

  public static int singleSelection=2130970395;

  public static int siv_title=2130970396;

  public static int size=2130970397;

  public static int sizePercent=2130970398;

  public static int slide_shuffle_speed=2130970399;

  public static int sliderStyle=2130970400;

  public static int snackbarButtonStyle=2130970401;

  public static int snackbarStyle=2130970402;

  public static int snackbarTextViewStyle=2130970403;

  public static int sort_enabled=2130970404;

  public static int spanCount=2130970405;

  public static int spinBars=2130970406;

  public static int spinnerDropDownItemStyle=2130970407;

  public static int spinnerStyle=2130970408;

  public static int splashDayAnimationText=2130970409;

  public static int splashDayText=2130970410;

  public static int splashNightAnimationText=2130970411;

  public static int splashNightText=2130970412;

  public static int splitChangeAnimation=2130970413;

  public static int splitCloseAnimation=2130970414;

  public static int splitLayoutDirection=2130970415;

  public static int splitMaxAspectRatioInLandscape=2130970416;

  public static int splitMaxAspectRatioInPortrait=2130970417;

  public static int splitMinHeightDp=2130970418;

  public static int splitMinSmallestWidthDp=2130970419;

  public static int splitMinWidthDp=2130970420;

  public static int splitOpenAnimation=2130970421;

  public static int splitRatio=2130970422;

  public static int splitTrack=2130970423;

  public static int springBoundary=2130970424;

  public static int springDamping=2130970425;

  public static int springMass=2130970426;

  public static int springStiffness=2130970427;

  public static int springStopThreshold=2130970428;

  public static int srcCompat=2130970429;

  public static int stackFromEnd=2130970430;

  public static int staggered=2130970431;

  public static int startIconCheckable=2130970432;

  public static int startIconContentDescription=2130970433;

  public static int startIconDrawable=2130970434;

  public static int startIconMinSize=2130970435;

  public static int startIconScaleType=2130970436;

  public static int startIconTint=2130970437;

  public static int startIconTintMode=2130970438;

  public static int startInsetScrimEnabled=2130970439;

  public static int state_above_anchor=2130970440;

  public static int state_collapsed=2130970441;

  public static int state_collapsible=2130970442;

  public static int state_dragged=2130970443;

  public static int state_error=2130970444;

  public static int state_indeterminate=2130970445;

  public static int state_liftable=2130970446;

  public static int state_lifted=2130970447;

  public static int state_with_icon=2130970448;

  public static int statusBarBackground=2130970449;

  public static int statusBarForeground=2130970450;

  public static int statusBarScrim=2130970451;

  public static int stickyPlaceholder=2130970452;

  public static int stiffness=2130970453;

  public static int strokeColor=2130970454;

  public static int strokeWidth=2130970455;

  public static int stroke_color=2130970456;

  public static int stroke_width=2130970457;

  public static int subMenuArrow=2130970458;

  public static int subheaderColor=2130970459;

  public static int subheaderInsetEnd=2130970460;

  public static int subheaderInsetStart=2130970461;

  public static int subheaderTextAppearance=2130970462;

  public static int submenuDividersEnabled=2130970463;

  public static int submitBackground=2130970464;

  public static int subtitle=2130970465;

  public static int subtitleCentered=2130970466;

  public static int subtitleMaxLines=2130970467;

  public static int subtitleTextAppearance=2130970468;

  public static int subtitleTextColor=2130970469;

  public static int subtitleTextStyle=2130970470;

  public static int subtitle_off_icon=2130970471;

  public static int subtitle_on_icon=2130970472;

  public static int suffixText=2130970473;

  public static int suffixTextAppearance=2130970474;

  public static int suffixTextColor=2130970475;

  public static int suggestionRowLayout=2130970476;

  public static int summary=2130970477;

  public static int summaryOff=2130970478;

  public static int summaryOn=2130970479;

  public static int supportsAlpha=2130970480;

  public static int surface_type=2130970481;

  public static int switchClose=2130970482;

  public static int switchMinWidth=2130970483;

  public static int switchPadding=2130970484;

  public static int switchPreferenceCompatStyle=2130970485;

  public static int switchPreferenceStyle=2130970486;

  public static int switchStyle=2130970487;

  public static int switchTextAppearance=2130970488;

  public static int switchTextOff=2130970489;

  public static int switchTextOn=2130970490;

  public static int tabBackground=2130970491;

  public static int tabBarBg=2130970492;

  public static int tabBarHighlight=2130970493;

  public static int tabBarNormal=2130970494;

  public static int tabContentStart=2130970495;

  public static int tabGravity=2130970496;

  public static int tabIconTint=2130970497;

  public static int tabIconTintMode=2130970498;

  public static int tabIndicator=2130970499;

  public static int tabIndicatorAnimationDuration=2130970500;

  public static int tabIndicatorAnimationMode=2130970501;

  public static int tabIndicatorColor=2130970502;

  public static int tabIndicatorFullWidth=2130970503;

  public static int tabIndicatorGravity=2130970504;

  public static int tabIndicatorHeight=2130970505;

  public static int tabInlineLabel=2130970506;

  public static int tabMaxWidth=2130970507;

  public static int tabMinWidth=2130970508;

  public static int tabMode=2130970509;

  public static int tabPadding=2130970510;

  public static int tabPaddingBottom=2130970511;

  public static int tabPaddingEnd=2130970512;

  public static int tabPaddingStart=2130970513;

  public static int tabPaddingTop=2130970514;

  public static int tabRippleColor=2130970515;

  public static int tabSecondaryStyle=2130970516;

  public static int tabSelectedTextAppearance=2130970517;

  public static int tabSelectedTextColor=2130970518;

  public static int tabStyle=2130970519;

  public static int tabTextAppearance=2130970520;

  public static int tabTextColor=2130970521;

  public static int tabUnboundedRipple=2130970522;

  public static int tag=2130970523;

  public static int targetId=2130970524;

  public static int telltales_tailColor=2130970525;

  public static int telltales_tailScale=2130970526;

  public static int telltales_velocityMode=2130970527;

  /**
   * text is at position 1952, giving 2130970528. The prefix rule puts it before textAllCaps at
   * 2130970529 and the long run of textAppearance names.
   */
  public static int text=2130970528;

  public static int textAllCaps=2130970529;

  /**
   * textAppearanceBody1 and textAppearanceBody2 come before textAppearanceBodyLarge because digits
   * sort before 'L'. Likewise textAppearanceHeadline1 to textAppearanceHeadline6 come before
   * textAppearanceHeadlineLarge. textAppearanceBody1 is at position 1954, value 2130970530.
   */
  public static int textAppearanceBody1=2130970530;

  public static int textAppearanceBody2=2130970531;

  public static int textAppearanceBodyLarge=2130970532;

  public static int textAppearanceBodyLargeEmphasized=2130970533;

  public static int textAppearanceBodyMedium=2130970534;

  public static int textAppearanceBodyMediumEmphasized=2130970535;

  public static int textAppearanceBodySmall=2130970536;

  public static int textAppearanceBodySmallEmphasized=2130970537;

  public static int textAppearanceButton=2130970538;

  public static int textAppearanceCaption=2130970539;

  public static int textAppearanceDisplayLarge=2130970540;

  public static int textAppearanceDisplayLargeEmphasized=2130970541;

  public static int textAppearanceDisplayMedium=2130970542;

  public static int textAppearanceDisplayMediumEmphasized=2130970543;

  public static int textAppearanceDisplaySmall=2130970544;

  public static int textAppearanceDisplaySmallEmphasized=2130970545;

  public static int textAppearanceHeadline1=2130970546;

  public static int textAppearanceHeadline2=2130970547;

  public static int textAppearanceHeadline3=2130970548;

  public static int textAppearanceHeadline4=2130970549;

  public static int textAppearanceHeadline5=2130970550;

  public static int textAppearanceHeadline6=2130970551;

  public static int textAppearanceHeadlineLarge=2130970552;

  public static int textAppearanceHeadlineLargeEmphasized=2130970553;

  public static int textAppearanceHeadlineMedium=2130970554;

  public static int textAppearanceHeadlineMediumEmphasized=2130970555;

  public static int textAppearanceHeadlineSmall=2130970556;

  public static int textAppearanceHeadlineSmallEmphasized=2130970557;

  public static int textAppearanceLabelLarge=2130970558;

  public static int textAppearanceLabelLargeEmphasized=2130970559;

  public static int textAppearanceLabelMedium=2130970560;

  public static int textAppearanceLabelMediumEmphasized=2130970561;

  public static int textAppearanceLabelSmall=2130970562;

  public static int textAppearanceLabelSmallEmphasized=2130970563;

  public static int textAppearanceLargePopupMenu=2130970564;

  public static int textAppearanceLineHeightEnabled=2130970565;

  public static int textAppearanceListItem=2130970566;

  public static int textAppearanceListItemSecondary=2130970567;

  public static int textAppearanceListItemSmall=2130970568;

  public static int textAppearanceOverline=2130970569;

  public static int textAppearancePopupMenuHeader=2130970570;

  public static int textAppearanceSearchResultSubtitle=2130970571;

  /**
   * textAppearanceSearchResultTitle is at position 1996: 2130968576 + 1996 = 2130970572.
   * textAppearanceSearchResultSubtitle comes just before it because 'S' (83) sorts before 'T'
   * (84).
   */
  public static int textAppearanceSearchResultTitle=2130970572;

  public static int textAppearanceSmallPopupMenu=2130970573;

  public static int textAppearanceSubtitle1=2130970574;

  public static int textAppearanceSubtitle2=2130970575;

  public static int textAppearanceTitleLarge=2130970576;

  public static int textAppearanceTitleLargeEmphasized=2130970577;

  public static int textAppearanceTitleMedium=2130970578;

  public static int textAppearanceTitleMediumEmphasized=2130970579;

  public static int textAppearanceTitleSmall=2130970580;

  public static int textAppearanceTitleSmallEmphasized=2130970581;

  public static int textBackground=2130970582;

  public static int textBackgroundPanX=2130970583;

  public static int textBackgroundPanY=2130970584;

  public static int textBackgroundRotate=2130970585;

  public static int textBackgroundZoom=2130970586;

  public static int textCentered=2130970587;

  public static int textColorAlertDialogListItem=2130970588;

  public static int textColorSearchUrl=2130970589;

  public static int textEndPadding=2130970590;

  public static int textFillColor=2130970591;

  public static int textHeightColor=2130970592;

  public static int textInputFilledDenseStyle=2130970593;

  public static int textInputFilledExposedDropdownMenuStyle=2130970594;

  public static int textInputFilledStyle=2130970595;

  public static int textInputLayoutFocusedRectEnabled=2130970596;

  public static int textInputOutlinedDenseStyle=2130970597;

  public static int textInputOutlinedExposedDropdownMenuStyle=2130970598;

  public static int textInputOutlinedStyle=2130970599;

  public static int textInputStyle=2130970600;

  public static int textJustify=2130970601;

  public static int textLocale=2130970602;

  public static int textOutlineColor=2130970603;

  public static int textOutlineThickness=2130970604;

  public static int textPanX=2130970605;

  public static int textPanY=2130970606;

  public static int textStartPadding=2130970607;

  /**
   * text_Color comes after textStartPadding and before textureBlurFactor. '_' (95) sorts after 'S'
   * (83) but before 'u' (117). Within the three text_ names, upper-case 'C' and 'S' come before
   * lower-case 'b'. So text_Color, text_Size and text_bold take positions 2032 to 2034, values
   * 2130970608 to 2130970610.
   */
  public static int text_Color=2130970608;

  public static int text_Size=2130970609;

  public static int text_bold=2130970610;

  public static int textureBlurFactor=2130970611;

  public static int textureEffect=2130970612;

  public static int textureHeight=2130970613;

  public static int textureWidth=2130970614;

  public static int theme=2130970615;

  public static int thickness=2130970616;

  public static int thumbColor=2130970617;

  public static int thumbElevation=2130970618;

  public static int thumbHeight=2130970619;

  public static int thumbIcon=2130970620;

  public static int thumbIconSize=2130970621;

  public static int thumbIconTint=2130970622;

  public static int thumbIconTintMode=2130970623;

  public static int thumbRadius=2130970624;

  public static int thumbStrokeColor=2130970625;

  public static int thumbStrokeWidth=2130970626;

  public static int thumbTextPadding=2130970627;

  public static int thumbTint=2130970628;

  public static int thumbTintMode=2130970629;

  public static int thumbTrackGapSize=2130970630;

  public static int thumbWidth=2130970631;

  public static int tickColor=2130970632;

  public static int tickColorActive=2130970633;

  public static int tickColorInactive=2130970634;

  public static int tickMark=2130970635;

  public static int tickMarkTint=2130970636;

  public static int tickMarkTintMode=2130970637;

  public static int tickRadiusActive=2130970638;

  public static int tickRadiusInactive=2130970639;

  public static int tickVisibilityMode=2130970640;

  public static int tickVisible=2130970641;

  public static int time_bar_min_update_interval=2130970642;

  public static int tint=2130970643;

  public static int tintMode=2130970644;

  public static int tintNavigationIcon=2130970645;

  public static int title=2130970646;

  public static int titleCentered=2130970647;

  public static int titleCollapseMode=2130970648;

  public static int titleEnabled=2130970649;

  public static int titleMargin=2130970650;

  public static int titleMarginBottom=2130970651;

  public static int titleMarginEnd=2130970652;

  public static int titleMarginStart=2130970653;

  public static int titleMarginTop=2130970654;

  public static int titleMargins=2130970655;

  public static int titleMaxLines=2130970656;

  public static int titlePositionInterpolator=2130970657;

  public static int titleTextAppearance=2130970658;

  public static int titleTextColor=2130970659;

  public static int titleTextEllipsize=2130970660;

  public static int titleTextStyle=2130970661;

  public static int titleViewId=2130970662;

  /**
   * The tl_ names sort after titleViewId because 'l' (108) comes after 'i' (105) in the second
   * character. They start at position 2087, value 2130970663, and end at tl_underline_height,
   * value 2130970698.
   */
  public static int tl_bar_color=2130970663;

  public static int tl_bar_stroke_color=2130970664;

  public static int tl_bar_stroke_width=2130970665;

  public static int tl_divider_color=2130970666;

  public static int tl_divider_padding=2130970667;

  public static int tl_divider_width=2130970668;

  public static int tl_iconGravity=2130970669;

  public static int tl_iconHeight=2130970670;

  public static int tl_iconMargin=2130970671;

  public static int tl_iconVisible=2130970672;

  public static int tl_iconWidth=2130970673;

  public static int tl_indicator_anim_duration=2130970674;

  public static int tl_indicator_anim_enable=2130970675;

  public static int tl_indicator_bounce_enable=2130970676;

  public static int tl_indicator_color=2130970677;

  public static int tl_indicator_corner_radius=2130970678;

  public static int tl_indicator_gravity=2130970679;

  public static int tl_indicator_height=2130970680;

  public static int tl_indicator_margin_bottom=2130970681;

  public static int tl_indicator_margin_left=2130970682;

  public static int tl_indicator_margin_right=2130970683;

  public static int tl_indicator_margin_top=2130970684;

  public static int tl_indicator_style=2130970685;

  public static int tl_indicator_width=2130970686;

  public static int tl_indicator_width_equal_title=2130970687;

  public static int tl_tab_padding=2130970688;

  public static int tl_tab_space_equal=2130970689;

  public static int tl_tab_width=2130970690;

  public static int tl_textAllCaps=2130970691;

  public static int tl_textBold=2130970692;

  public static int tl_textSelectColor=2130970693;

  public static int tl_textUnselectColor=2130970694;

  public static int tl_textsize=2130970695;

  public static int tl_underline_color=2130970696;

  public static int tl_underline_gravity=2130970697;

  public static int tl_underline_height=2130970698;

  public static int toggleCheckedStateOnClick=2130970699;

  public static int toolbarId=2130970700;

  public static int toolbarNavigationButtonStyle=2130970701;

  public static int toolbarPrimary=2130970702;

  public static int toolbarStyle=2130970703;

  public static int toolbarSurfaceStyle=2130970704;

  public static int tooltipForegroundColor=2130970705;

  public static int tooltipFrameBackground=2130970706;

  public static int tooltipStyle=2130970707;

  public static int tooltipText=2130970708;

  public static int topBarBack=2130970709;

  public static int topBarDivider=2130970710;

  public static int topBarStatusBar=2130970711;

  public static int topBarTint=2130970712;

  public static int topBarTitle=2130970713;

  public static int topInsetScrimEnabled=2130970714;

  public static int touchAnchorId=2130970715;

  public static int touchAnchorSide=2130970716;

  public static int touchRegionId=2130970717;

  public static int touch_target_height=2130970718;

  public static int track=2130970719;

  public static int trackColor=2130970720;

  public static int trackColorActive=2130970721;

  public static int trackColorInactive=2130970722;

  public static int trackCornerRadius=2130970723;

  public static int trackCornerSize=2130970724;

  public static int trackDecoration=2130970725;

  public static int trackDecorationTint=2130970726;

  public static int trackDecorationTintMode=2130970727;

  public static int trackHeight=2130970728;

  public static int trackIconActiveColor=2130970729;

  public static int trackIconActiveEnd=2130970730;

  public static int trackIconActiveStart=2130970731;

  public static int trackIconInactiveColor=2130970732;

  public static int trackIconInactiveEnd=2130970733;

  public static int trackIconInactiveStart=2130970734;

  public static int trackIconSize=2130970735;

  public static int trackInnerCornerRadius=2130970736;

  public static int trackInsideCornerSize=2130970737;

  public static int trackStopIndicatorPadding=2130970738;

  public static int trackStopIndicatorSize=2130970739;

  public static int trackThickness=2130970740;

  public static int trackTint=2130970741;

  public static int trackTintMode=2130970742;

  public static int transformPivotTarget=2130970743;

  public static int transitionDisable=2130970744;

  public static int transitionEasing=2130970745;

  public static int transitionFlags=2130970746;

  public static int transitionPathRotate=2130970747;

  public static int transitionShapeAppearance=2130970748;

  public static int triggerId=2130970749;

  public static int triggerReceiver=2130970750;

  public static int triggerSlack=2130970751;

  public static int ttcIndex=2130970752;

  public static int unplayed_color=2130970753;

  public static int upDuration=2130970754;

  public static int updatesContinuously=2130970755;

  public static int useCompatPadding=2130970756;

  public static int useDrawerArrowDrawable=2130970757;

  public static int useMaterialThemeColors=2130970758;

  public static int useSimpleSummaryProvider=2130970759;

  public static int use_artwork=2130970760;

  public static int use_controller=2130970761;

  public static int use_default_controller=2130970762;

  public static int values=2130970763;

  public static int verticalOffset=2130970764;

  public static int verticalOffsetWithText=2130970765;

  public static int verticalSpacing=2130970766;

  public static int viewInflaterClass=2130970767;

  public static int viewTransitionMode=2130970768;

  public static int viewTransitionOnCross=2130970769;

  public static int viewTransitionOnNegativeCross=2130970770;

  public static int viewTransitionOnPositiveCross=2130970771;

  public static int visibilityMode=2130970772;

  public static int voiceIcon=2130970773;

  public static int vr_icon=2130970774;

  public static int warmth=2130970775;

  public static int waveAmplitude=2130970776;

  public static int waveDecay=2130970777;

  public static int waveOffset=2130970778;

  public static int wavePeriod=2130970779;

  public static int wavePhase=2130970780;

  public static int waveShape=2130970781;

  public static int waveSpeed=2130970782;

  public static int waveVariesBy=2130970783;

  public static int wavelength=2130970784;

  public static int wavelengthDeterminate=2130970785;

  public static int wavelengthIndeterminate=2130970786;

  /**
   * The wheel_ names take positions 2211 to 2249, values 2130970787 to 2130970825, which makes 39
   * fields. They are ordered by the text after the underscore, from wheel_atmosphericEnabled to
   * wheel_yearLabel, and do not sit next to WheelStyle near the top.
   */
  public static int wheel_atmosphericEnabled=2130970787;

  public static int wheel_curtainColor=2130970788;

  public static int wheel_curtainCorner=2130970789;

  public static int wheel_curtainEnabled=2130970790;

  public static int wheel_curtainRadius=2130970791;

  public static int wheel_curvedEnabled=2130970792;

  public static int wheel_curvedIndicatorSpace=2130970793;

  public static int wheel_curvedMaxAngle=2130970794;

  public static int wheel_cyclicEnabled=2130970795;

  public static int wheel_dateMode=2130970796;

  public static int wheel_dayLabel=2130970797;

  public static int wheel_firstLabel=2130970798;

  public static int wheel_firstVisible=2130970799;

  public static int wheel_hourLabel=2130970800;

  public static int wheel_indicatorColor=2130970801;

  public static int wheel_indicatorEnabled=2130970802;

  public static int wheel_indicatorSize=2130970803;

  public static int wheel_isDecimal=2130970804;

  public static int wheel_itemSpace=2130970805;

  public static int wheel_itemTextAlign=2130970806;

  public static int wheel_itemTextBoldSelected=2130970807;

  public static int wheel_itemTextColor=2130970808;

  public static int wheel_itemTextColorSelected=2130970809;

  public static int wheel_itemTextSize=2130970810;

  public static int wheel_itemTextSizeSelected=2130970811;

  public static int wheel_label=2130970812;

  public static int wheel_maxNumber=2130970813;

  public static int wheel_maxWidthText=2130970814;

  public static int wheel_minNumber=2130970815;

  public static int wheel_minuteLabel=2130970816;

  public static int wheel_monthLabel=2130970817;

  public static int wheel_sameWidthEnabled=2130970818;

  public static int wheel_secondLabel=2130970819;

  public static int wheel_stepNumber=2130970820;

  public static int wheel_thirdLabel=2130970821;

  public static int wheel_thirdVisible=2130970822;

  public static int wheel_timeMode=2130970823;

  public static int wheel_visibleItemCount=2130970824;

  public static int wheel_yearLabel=2130970825;

  public static int widgetLayout=2130970826;

  public static int widthChange=2130970827;

  public static int windowActionBar=2130970828;

  public static int windowActionBarOverlay=2130970829;

  public static int windowActionModeOverlay=2130970830;

  public static int windowFixedHeightMajor=2130970831;

  public static int windowFixedHeightMinor=2130970832;

  public static int windowFixedWidthMajor=2130970833;

  public static int windowFixedWidthMinor=2130970834;

  public static int windowMinWidthMajor=2130970835;

  public static int windowMinWidthMinor=2130970836;

  public static int windowNoTitle=2130970837;

  /**
   * The wlv_ names take positions 2262 to 2286, values 2130970838 to 2130970862. Near the end of
   * the group, wlv_waveAmplitude and wlv_waveColor come before wlv_wave_background_Color because
   * upper-case letters sort before '_'.
   */
  public static int wlv_borderColor=2130970838;

  public static int wlv_borderWidth=2130970839;

  public static int wlv_progressValue=2130970840;

  public static int wlv_round_rectangle=2130970841;

  public static int wlv_round_rectangle_x_and_y=2130970842;

  public static int wlv_shapeType=2130970843;

  public static int wlv_titleBottom=2130970844;

  public static int wlv_titleBottomColor=2130970845;

  public static int wlv_titleBottomSize=2130970846;

  public static int wlv_titleBottomStrokeColor=2130970847;

  public static int wlv_titleBottomStrokeWidth=2130970848;

  public static int wlv_titleCenter=2130970849;

  public static int wlv_titleCenterColor=2130970850;

  public static int wlv_titleCenterSize=2130970851;

  public static int wlv_titleCenterStrokeColor=2130970852;

  public static int wlv_titleCenterStrokeWidth=2130970853;

  public static int wlv_titleTop=2130970854;

  public static int wlv_titleTopColor=2130970855;

  public static int wlv_titleTopSize=2130970856;

  public static int wlv_titleTopStrokeColor=2130970857;

  public static int wlv_titleTopStrokeWidth=2130970858;

  public static int wlv_triangle_direction=2130970859;

  public static int wlv_waveAmplitude=2130970860;

  public static int wlv_waveColor=2130970861;

  public static int wlv_wave_background_Color=2130970862;

  public static int yearSelectedStyle=2130970863;

  public static int yearStyle=2130970864;

  /**
   * yearTodayStyle closes the run at position 2289 with value 2130970865, so the class holds 2290
   * fields. That last value is 16512782 below Integer.MAX_VALUE (2147483647), so every value is a
   * positive int. No two fields share a value, because each one is one more than the field before
   * it.
   */
  public static int yearTodayStyle=2130970865;
}

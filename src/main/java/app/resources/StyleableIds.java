/*
 * Copies the app's R.styleable entries into static fields for nine attribute arrays, covering
 * eight custom views plus the child layout parameters of FlowLayout. Each int[] is the set passed
 * to obtainStyledAttributes, and each int is an index into the TypedArray that call returns, valid
 * only against the array named by its prefix. The values are read once when the class is
 * initialized. Because the fields are not final, they are not compile-time constants and cannot
 * serve as switch case labels.
 */
package app.resources;

/**
 * Styleable arrays and attribute indexes of the app's custom views, read at run time from the app's R.
 */
public final class StyleableIds {
    /**
     * A TypedArray obtained with BibleBubbleView gives the text attribute through
     * getString(BibleBubbleView_text); the three indexes that follow belong only to this array.
     */
    public static int[] BibleBubbleView = kjv.bible.kingjamesbible.R.styleable.BibleBubbleView;
    public static int BibleBubbleView_direct = kjv.bible.kingjamesbible.R.styleable.BibleBubbleView_direct;
    public static int BibleBubbleView_offsetPercent = kjv.bible.kingjamesbible.R.styleable.BibleBubbleView_offsetPercent;
    public static int BibleBubbleView_text = kjv.bible.kingjamesbible.R.styleable.BibleBubbleView_text;
    /**
     * These five indexes all read from one TypedArray obtained with DividerView, so a single
     * obtainStyledAttributes call covers every one of them.
     */
    public static int[] DividerView = kjv.bible.kingjamesbible.R.styleable.DividerView;
    public static int DividerView_dashGap = kjv.bible.kingjamesbible.R.styleable.DividerView_dashGap;
    public static int DividerView_dashLength = kjv.bible.kingjamesbible.R.styleable.DividerView_dashLength;
    public static int DividerView_dashThickness = kjv.bible.kingjamesbible.R.styleable.DividerView_dashThickness;
    public static int DividerView_divider_line_color = kjv.bible.kingjamesbible.R.styleable.DividerView_divider_line_color;
    public static int DividerView_divider_orientation = kjv.bible.kingjamesbible.R.styleable.DividerView_divider_orientation;
    /**
     * FlowLayout_horizontalSpacing and FlowLayout_verticalSpacing belong to this array, not to
     * FlowLayout_LayoutParams, even though they are listed after it.
     */
    public static int[] FlowLayout = kjv.bible.kingjamesbible.R.styleable.FlowLayout;
    /**
     * This is a separate array for attributes set on the children of a FlowLayout. Its two layout_
     * indexes must be used with a TypedArray obtained from this array, since reading them from one
     * obtained with FlowLayout would address the wrong slot.
     */
    public static int[] FlowLayout_LayoutParams = kjv.bible.kingjamesbible.R.styleable.FlowLayout_LayoutParams;
    public static int FlowLayout_LayoutParams_layout_breakLine = kjv.bible.kingjamesbible.R.styleable.FlowLayout_LayoutParams_layout_breakLine;
    public static int FlowLayout_LayoutParams_layout_spacing = kjv.bible.kingjamesbible.R.styleable.FlowLayout_LayoutParams_layout_spacing;
    public static int FlowLayout_horizontalSpacing = kjv.bible.kingjamesbible.R.styleable.FlowLayout_horizontalSpacing;
    public static int FlowLayout_verticalSpacing = kjv.bible.kingjamesbible.R.styleable.FlowLayout_verticalSpacing;
    public static int[] MoreFeatures = kjv.bible.kingjamesbible.R.styleable.MoreFeatures;
    public static int MoreFeatures_icon = kjv.bible.kingjamesbible.R.styleable.MoreFeatures_icon;
    public static int MoreFeatures_rightIcon = kjv.bible.kingjamesbible.R.styleable.MoreFeatures_rightIcon;
    public static int MoreFeatures_rightIconHeight = kjv.bible.kingjamesbible.R.styleable.MoreFeatures_rightIconHeight;
    public static int MoreFeatures_rightIconWidth = kjv.bible.kingjamesbible.R.styleable.MoreFeatures_rightIconWidth;
    public static int MoreFeatures_showArrow = kjv.bible.kingjamesbible.R.styleable.MoreFeatures_showArrow;
    public static int MoreFeatures_title = kjv.bible.kingjamesbible.R.styleable.MoreFeatures_title;
    /**
     * Seven indexes share the rb_ prefix, and all of them read from a TypedArray obtained with
     * RippleBackground.
     */
    public static int[] RippleBackground = kjv.bible.kingjamesbible.R.styleable.RippleBackground;
    public static int RippleBackground_rb_color = kjv.bible.kingjamesbible.R.styleable.RippleBackground_rb_color;
    public static int RippleBackground_rb_duration = kjv.bible.kingjamesbible.R.styleable.RippleBackground_rb_duration;
    public static int RippleBackground_rb_radius = kjv.bible.kingjamesbible.R.styleable.RippleBackground_rb_radius;
    public static int RippleBackground_rb_rippleAmount = kjv.bible.kingjamesbible.R.styleable.RippleBackground_rb_rippleAmount;
    public static int RippleBackground_rb_scale = kjv.bible.kingjamesbible.R.styleable.RippleBackground_rb_scale;
    public static int RippleBackground_rb_strokeWidth = kjv.bible.kingjamesbible.R.styleable.RippleBackground_rb_strokeWidth;
    public static int RippleBackground_rb_type = kjv.bible.kingjamesbible.R.styleable.RippleBackground_rb_type;
    public static int[] SettingItemView = kjv.bible.kingjamesbible.R.styleable.SettingItemView;
    public static int SettingItemView_siv_title = kjv.bible.kingjamesbible.R.styleable.SettingItemView_siv_title;
    public static int[] StrokeTextView = kjv.bible.kingjamesbible.R.styleable.StrokeTextView;
    public static int StrokeTextView_stroke_color = kjv.bible.kingjamesbible.R.styleable.StrokeTextView_stroke_color;
    public static int StrokeTextView_stroke_width = kjv.bible.kingjamesbible.R.styleable.StrokeTextView_stroke_width;
    /**
     * The five TopBarView indexes are the last entries. A field added to any group must be copied
     * from the R.styleable entry of the same name, so the index stays tied to its array.
     */
    public static int[] TopBarView = kjv.bible.kingjamesbible.R.styleable.TopBarView;
    public static int TopBarView_topBarBack = kjv.bible.kingjamesbible.R.styleable.TopBarView_topBarBack;
    public static int TopBarView_topBarDivider = kjv.bible.kingjamesbible.R.styleable.TopBarView_topBarDivider;
    public static int TopBarView_topBarStatusBar = kjv.bible.kingjamesbible.R.styleable.TopBarView_topBarStatusBar;
    public static int TopBarView_topBarTint = kjv.bible.kingjamesbible.R.styleable.TopBarView_topBarTint;
    public static int TopBarView_topBarTitle = kjv.bible.kingjamesbible.R.styleable.TopBarView_topBarTitle;
}

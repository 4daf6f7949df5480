/*
 * Fills itself with the main navigation drawer layout and restyles it for day or night on request.
 * Nothing is themed at construction; each setNightMode call looks up every drawer element by id in
 * contentView and sets its background, text color or icon to the day or night resource. The call
 * must come after construction, and it can be repeated to switch back and forth, because each call
 * sets every styled element explicitly.
 */
package com.selravel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravel.utils.ViewUtils2;

import kjv.bible.kingjamesbible.R;

public class StudyNavigationView extends LinearLayout {
    /**
     * Root returned by inflating into this view; every lookup in setNightMode searches under it.
     */
    private View contentView;

    public StudyNavigationView(Context context) {
        super(context);
        initView();
    }

    public StudyNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StudyNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With this view as parent, the layout's views become children of this LinearLayout, so
        // the drawer needs no extra wrapper.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_main_navigation, this);
    }

    /**
     * Each menu label gets a color state list and each icon a selector drawable, so pressed or
     * selected states keep their own colors in both modes. Only the resource choice depends on the
     * flag; the same elements are set in day and night mode.
     */
    public void setNightMode(boolean isNightModel) {
        // 整体背景
        ViewUtils2.findView(contentView, R.id.sv_NavContent).setBackgroundResource(isNightModel ? R.color.kjv_left_drawer_bg_color_night : R.color.kjv_left_drawer_bg_color);
        // 线
        ViewUtils2.findView(contentView, R.id.view_Line).setBackgroundResource(isNightModel ? R.color.kjv_main_line_color_night : R.color.kjv_main_line_color);
        // 主导航颜色
        // - dod
        ((TextView) ViewUtils2.findView(contentView, R.id.vodListTitle)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        ((TextView) ViewUtils2.findView(contentView, R.id.devotionListTitle)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        // - my progress
        ((TextView) ViewUtils2.findView(contentView, R.id.txtv_MyProgress)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        ((TextView) ViewUtils2.findView(contentView, R.id.navPlanTitle)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        // - highlight
        ((TextView) ViewUtils2.findView(contentView, R.id.txtv_NavHighlight)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        ((TextView) ViewUtils2.findView(contentView, R.id.navBookmarkTitle)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        ((TextView) ViewUtils2.findView(contentView, R.id.navNoteTitle)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        ((TextView) ViewUtils2.findView(contentView, R.id.navFavoriteTitle)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        // - about
        ((TextView) ViewUtils2.findView(contentView, R.id.txtv_About)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        ((TextView) ViewUtils2.findView(contentView, R.id.navShareTitle)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        ((TextView) ViewUtils2.findView(contentView, R.id.navRateUsTitle)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));
        ((TextView) ViewUtils2.findView(contentView, R.id.txtv_FeedBack)).setTextColor(this.getResources().getColorStateList(isNightModel ? R.color.study_navigation_text_color_night : R.color.study_navigation_text_color));

        // 主导航图标
        // - devotion
        ((ImageView) ViewUtils2.findView(contentView, R.id.vodListImg)).setImageResource(isNightModel ? R.drawable.ic_study_verse_selector_night : R.drawable.ic_study_verse_selector);
        ((ImageView) ViewUtils2.findView(contentView, R.id.devotionListImg)).setImageResource(isNightModel ? R.drawable.ic_study_dod_selector_night : R.drawable.ic_study_dod_selector);
        // - my progress
        ((ImageView) ViewUtils2.findView(contentView, R.id.imgv_MyProgress)).setImageResource(isNightModel ? R.drawable.ic_nav_progress_selector_night : R.drawable.ic_nav_progress_selector);
        ((ImageView) ViewUtils2.findView(contentView, R.id.navPlanImg)).setImageResource(isNightModel ? R.drawable.ic_nav_plan_selector_night : R.drawable.ic_nav_plan_selector);
        // - highlight
        ((ImageView) ViewUtils2.findView(contentView, R.id.imgv_Highlight)).setImageResource(isNightModel ? R.drawable.ic_study_hight_light_selector_night : R.drawable.ic_study_hight_light_selector);
        ((ImageView) ViewUtils2.findView(contentView, R.id.imgv_BookMark)).setImageResource(isNightModel ? R.drawable.ic_study_mark_selector_night : R.drawable.ic_study_mark_selector);
        ((ImageView) ViewUtils2.findView(contentView, R.id.imgv_Note)).setImageResource(isNightModel ? R.drawable.ic_study_note_selector_night : R.drawable.ic_study_note_selector);
        ((ImageView) ViewUtils2.findView(contentView, R.id.imgv_Favorite)).setImageResource(isNightModel ? R.drawable.ic_study_favorite_selector_night : R.drawable.ic_study_favorite_selector);
        // - about
        ((ImageView) ViewUtils2.findView(contentView, R.id.imgv_About)).setImageResource(isNightModel ? R.drawable.ic_nav_about_selector_night : R.drawable.ic_nav_about_selector);
        ((ImageView) ViewUtils2.findView(contentView, R.id.navShareImg)).setImageResource(isNightModel ? R.drawable.ic_nav_share_selector_night : R.drawable.ic_nav_share_selector);
        ((ImageView) ViewUtils2.findView(contentView, R.id.navRateUsImg)).setImageResource(isNightModel ? R.drawable.ic_study_rateus_selector_night : R.drawable.ic_study_rateus_selector);
        ((ImageView) ViewUtils2.findView(contentView, R.id.imgv_FeedBack)).setImageResource(isNightModel ? R.drawable.ic_study_feedback_selector_night : R.drawable.ic_study_feedback_selector);
        // 头部 header
        View header = ViewUtils2.findView(contentView, R.id.user_panel_root);
        // The header keeps a plain color resource for its background, unlike the menu rows, which
        // use state lists.
        header.setBackgroundResource(isNightModel ? R.color.kjv_main_bg_color_night : R.color.kjv_main_primary_color);
        TextView drawerTitle = (TextView) ViewUtils2.findView(contentView, R.id.drawerTitle);
        // getColor returns a single color, so the drawer title does not change with press or
        // selection the way the menu labels do.
        drawerTitle.setTextColor(getResources().getColor(isNightModel ? R.color.kjv_main_title_color_night : R.color.kjv_more_title_color));
        TextView desc = (TextView) ViewUtils2.findView(contentView, R.id.desc);
        // The description under the title uses the same day and night colors as the title, so the
        // two always match.
        desc.setTextColor(getResources().getColor(isNightModel ? R.color.kjv_main_title_color_night : R.color.kjv_more_title_color));
    }
}

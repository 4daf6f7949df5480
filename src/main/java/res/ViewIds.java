/*
 * Mirrors 35 view ids of the app's generated R.id class under the res package. Each public static
 * field copies the int of the same-named R.id entry once, when ViewIds is first initialized, and
 * callers read these fields rather than naming R.id.
 */
package res;

/**
 * View ids, read at run time from the app's R.
 */
public final class ViewIds {
    /**
     * The fields are not final, so they are not compile-time constants and cannot serve as case
     * labels in a switch. Entries run in alphabetical order, ignoring case.
     */
    public static int bg_img = kjv.bible.kingjamesbible.R.id.bg_img;
    /**
     * Each right-hand name must match its R.id entry exactly, including the capital V in
     * bottomBgVIew, or the class fails to compile.
     */
    public static int bottomBgVIew = kjv.bible.kingjamesbible.R.id.bottomBgVIew;
    public static int closeButton = kjv.bible.kingjamesbible.R.id.closeButton;
    public static int container = kjv.bible.kingjamesbible.R.id.container;
    public static int endLine = kjv.bible.kingjamesbible.R.id.endLine;
    public static int fl_action = kjv.bible.kingjamesbible.R.id.fl_action;
    public static int header_icon = kjv.bible.kingjamesbible.R.id.header_icon;
    public static int header_time = kjv.bible.kingjamesbible.R.id.header_time;
    public static int header_title = kjv.bible.kingjamesbible.R.id.header_title;
    public static int header_view = kjv.bible.kingjamesbible.R.id.header_view;
    public static int iconIv = kjv.bible.kingjamesbible.R.id.iconIv;
    public static int imgIv = kjv.bible.kingjamesbible.R.id.imgIv;
    public static int iv_action = kjv.bible.kingjamesbible.R.id.iv_action;
    public static int iv_bg = kjv.bible.kingjamesbible.R.id.iv_bg;
    public static int iv_icon = kjv.bible.kingjamesbible.R.id.iv_icon;
    public static int iv_logo = kjv.bible.kingjamesbible.R.id.iv_logo;
    public static int large_bg = kjv.bible.kingjamesbible.R.id.large_bg;
    public static int large_content = kjv.bible.kingjamesbible.R.id.large_content;
    public static int large_icon = kjv.bible.kingjamesbible.R.id.large_icon;
    public static int large_title = kjv.bible.kingjamesbible.R.id.large_title;
    public static int left_btn_bg = kjv.bible.kingjamesbible.R.id.left_btn_bg;
    public static int linear_parent = kjv.bible.kingjamesbible.R.id.linear_parent;
    public static int refTv = kjv.bible.kingjamesbible.R.id.refTv;
    public static int relative_parent = kjv.bible.kingjamesbible.R.id.relative_parent;
    public static int right_btn_bg = kjv.bible.kingjamesbible.R.id.right_btn_bg;
    public static int right_img = kjv.bible.kingjamesbible.R.id.right_img;
    public static int strokeLiveView = kjv.bible.kingjamesbible.R.id.strokeLiveView;
    /**
     * The tv_ entries run from tv_action to tv_title. Each new id here needs an entry of the same
     * name in the app's R.id.
     */
    public static int tv_action = kjv.bible.kingjamesbible.R.id.tv_action;
    public static int tv_cancel = kjv.bible.kingjamesbible.R.id.tv_cancel;
    public static int tv_confirm = kjv.bible.kingjamesbible.R.id.tv_confirm;
    public static int tv_content = kjv.bible.kingjamesbible.R.id.tv_content;
    public static int tv_left = kjv.bible.kingjamesbible.R.id.tv_left;
    public static int tv_right = kjv.bible.kingjamesbible.R.id.tv_right;
    public static int tv_title = kjv.bible.kingjamesbible.R.id.tv_title;
    public static int verseTv = kjv.bible.kingjamesbible.R.id.verseTv;
}

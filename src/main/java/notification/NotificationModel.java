/*
 * Mutable data holder that a notification strategy fills and a NotificationStyle reads to render
 * one notification. kind selects the renderer in NotificationDispatcher; the other fields are
 * texts, color strings and bitmaps a style may use. Every field stays null or zero until its
 * setter runs, and toString prints most of them for logging.
 */
package notification;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class NotificationModel {

    private int notificationId;
    private String title;
    private String content;

    /**
     * Colors are held as strings; this class neither parses nor checks them, so their format is
     * whatever the style reading them accepts.
     */
    private String bgColor;
    /**
     * Bitmaps are stored by reference, with no copy or recycle here; null means the field was
     * never set.
     */
    private Bitmap largeIconBitmap;
    private Bitmap smallBgBitmap;
    private Bitmap largeBgBitmap;
    private Bitmap smallIconBitmap;
    /**
     * Button background color and label, kept apart from the large* button text color and the left
     * and right button texts.
     */
    private String btnBgColor;
    private String btnContent;
    /**
     * 样式类型：bg_color、bg_color_btn、bg_image、bg_right_image、icon_content_btn、title_content_btn
     */
    private String kind;
    private int template;

    /**
     * The large* texts and the two button texts are separate from title, content and btnContent,
     * so a style reads whichever set it renders.
     */
    private String largeTitle;
    private String largeContent;
    private String leftBtnText;
    private String rightBtnText;

    /**
     * Per-element color strings, unchecked like bgColor.
     */
    private String smallContentColor;
    private String largeTitleColor;
    private String largeContentColor;
    private String largeBtnTextColor;

    /**
     * Not printed by toString, and neither are channelId and smallIconBitmap.
     */
    private Bitmap rightImageBitmap;

    /**
     * Notification channel id carried with the model; it has no default, so it is null unless
     * setChannelId runs.
     */
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public String getContent() {
        return content;
    }

    public Bitmap getRightImageBitmap() {
        return rightImageBitmap;
    }

    /**
     * NotificationDispatcher uses this value as the renderer key; a null or unlisted kind makes
     * buildNotification return null.
     */
    public String getKind() {
        return kind;
    }

    public Bitmap getLargeBgBitmap() {
        return largeBgBitmap;
    }

    public String getLargeBtnTextColor() {
        return largeBtnTextColor;
    }

    public String getLargeContent() {
        return largeContent;
    }

    public String getLargeContentColor() {
        return largeContentColor;
    }

    public Bitmap getLargeIconBitmap() {
        return largeIconBitmap;
    }

    public String getLargeTitle() {
        return largeTitle;
    }

    public String getLargeTitleColor() {
        return largeTitleColor;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public Bitmap getSmallIconBitmap() {
        return smallIconBitmap;
    }

    public Bitmap getSmallBgBitmap() {
        return smallBgBitmap;
    }

    public String getSmallContentColor() {
        return smallContentColor;
    }

    public String getTitle() {
        return title;
    }

    @NonNull
    @Override
    public String toString() {
        // Concatenates labelled fields for logging; bitmaps print through Bitmap's own toString
        // and unset fields print as "null".
        return "NotificationId: "+notificationId+" " +
                "Title: "+title+" " +
                "Content: "+content+" " +
                "BgColor: "+bgColor+" " +
                "LargeIconBitmap: "+largeIconBitmap+" " +
                "SmallBgBitmap: "+smallBgBitmap+" " +
                "LargeBgBitmap: "+largeBgBitmap+" " +
                "BtnBgColor: "+btnBgColor+" " +
                "BtnContent: "+btnContent +" "+
                "Kind: "+ kind +" "+
                "Template: "+template+" " +
                "LargeTitle: "+largeTitle+" " +
                "LargeContent: "+largeContent+" " +
                "LeftBtnText: "+leftBtnText+" " +
                "RightBtnText: "+rightBtnText+" " +
                "SmallContentColor: "+smallContentColor+" " +
                "LargeTitleColor: "+largeTitleColor+" " +
                "LargeContentColor: "+largeContentColor+" " +
                "LargeBtnTextColor: "+largeBtnTextColor+" "
                ;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRightImageBitmap(Bitmap rightImageBitmap) {
        this.rightImageBitmap = rightImageBitmap;
    }

    /**
     * Must match one of the renderer keys in NotificationDispatcher for the model to be rendered.
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLargeBgBitmap(Bitmap largeBgBitmap) {
        this.largeBgBitmap = largeBgBitmap;
    }

    public void setLargeBtnTextColor(String largeBtnTextColor) {
        this.largeBtnTextColor = largeBtnTextColor;
    }

    public void setLargeContent(String largeContent) {
        this.largeContent = largeContent;
    }

    public void setLargeContentColor(String largeContentColor) {
        this.largeContentColor = largeContentColor;
    }

    public void setLargeIconBitmap(Bitmap largeIconBitmap) {
        this.largeIconBitmap = largeIconBitmap;
    }

    public void setLargeTitle(String largeTitle) {
        this.largeTitle = largeTitle;
    }

    public void setLargeTitleColor(String largeTitleColor) {
        this.largeTitleColor = largeTitleColor;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public void setSmallIconBitmap(Bitmap smallIconBitmap) {
        this.smallIconBitmap = smallIconBitmap;
    }

    public void setSmallBgBitmap(Bitmap smallBgBitmap) {
        this.smallBgBitmap = smallBgBitmap;
    }

    public void setSmallContentColor(String smallContentColor) {
        this.smallContentColor = smallContentColor;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

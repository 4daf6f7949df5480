/*
 * Plain holder for everything one local notification can show, read and written only through
 * getters and setters. Each image can be given in three ways, and the alert and colour settings
 * are kept as raw values for the code that builds the notification to interpret.
 */
package com.minovex.push.local.data.db;

/**
 * The content of one local notification (table push_content): its texts, icons and images (a
 * resource id, resource name or file path each), sound, vibration (1 = vibrate), colours, button
 * texts and the layout template it is shown in.
 */
public class NotificationContentEntity {

    private String contentId;
    private String title;
    private String content;
    /**
     * An unset resource id reads as 0, while the name and path alternatives read as null.
     */
    private int largeIconRes;
    private String largeIconResName;
    private String largeIconFilePath;
    private int contentImageRes;
    private String contentImageResName;
    private String contentImageFilePath;
    /**
     * Kept as a string; how it is resolved into a sound is left to the caller.
     */
    private String sound;
    /**
     * Stored as an int rather than a boolean; isVibrate turns it into a flag.
     */
    private int vibration;
    /**
     * Colours are stored as strings and are not checked or parsed here.
     */
    private String bgColor;
    private String btnBgColor;
    private String btnContent;
    /**
     * Like the icon and content image, the background has three alternative sources and this class
     * does not choose between them.
     */
    private int bgImageRes;
    private String bgImageResName;
    private String bgImageFilePath;
    /**
     * The large title and large content are separate from title and content, so the two forms of
     * the notification can carry different texts.
     */
    private String largeTitle;
    private String largeContent;
    private String leftBtnText;
    private String rightBtnText;
    /**
     * An int template number with no range check; an unset value reads as 0.
     */
    private int styleTemplate;
    private String smallContentColor;
    private String largeTitleColor;
    private String largeContentColor;
    private String largeBtnTextColor;
    private String type;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLargeIconRes() {
        return largeIconRes;
    }

    public void setLargeIconRes(int largeIconRes) {
        this.largeIconRes = largeIconRes;
    }

    public String getLargeIconResName() {
        return largeIconResName;
    }

    public void setLargeIconResName(String largeIconResName) {
        this.largeIconResName = largeIconResName;
    }

    public String getLargeIconFilePath() {
        return largeIconFilePath;
    }

    public void setLargeIconFilePath(String largeIconFilePath) {
        this.largeIconFilePath = largeIconFilePath;
    }

    public int getContentImageRes() {
        return contentImageRes;
    }

    public void setContentImageRes(int contentImageRes) {
        this.contentImageRes = contentImageRes;
    }

    public String getContentImageResName() {
        return contentImageResName;
    }

    public void setContentImageResName(String contentImageResName) {
        this.contentImageResName = contentImageResName;
    }

    public String getContentImageFilePath() {
        return contentImageFilePath;
    }

    public void setContentImageFilePath(String contentImageFilePath) {
        this.contentImageFilePath = contentImageFilePath;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public int getVibration() {
        return vibration;
    }

    public void setVibration(int vibration) {
        this.vibration = vibration;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public int getBgImageRes() {
        return bgImageRes;
    }

    public void setBgImageRes(int bgImageRes) {
        this.bgImageRes = bgImageRes;
    }

    public String getBgImageResName() {
        return bgImageResName;
    }

    public void setBgImageResName(String bgImageResName) {
        this.bgImageResName = bgImageResName;
    }

    public String getBgImageFilePath() {
        return bgImageFilePath;
    }

    public void setBgImageFilePath(String bgImageFilePath) {
        this.bgImageFilePath = bgImageFilePath;
    }

    public String getLargeTitle() {
        return largeTitle;
    }

    public void setLargeTitle(String largeTitle) {
        this.largeTitle = largeTitle;
    }

    public String getLargeContent() {
        return largeContent;
    }

    public void setLargeContent(String largeContent) {
        this.largeContent = largeContent;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public int getStyleTemplate() {
        return styleTemplate;
    }

    public void setStyleTemplate(int styleTemplate) {
        this.styleTemplate = styleTemplate;
    }

    public String getSmallContentColor() {
        return smallContentColor;
    }

    public void setSmallContentColor(String smallContentColor) {
        this.smallContentColor = smallContentColor;
    }

    public String getLargeTitleColor() {
        return largeTitleColor;
    }

    public void setLargeTitleColor(String largeTitleColor) {
        this.largeTitleColor = largeTitleColor;
    }

    public String getLargeContentColor() {
        return largeContentColor;
    }

    public void setLargeContentColor(String largeContentColor) {
        this.largeContentColor = largeContentColor;
    }

    public String getLargeBtnTextColor() {
        return largeBtnTextColor;
    }

    public void setLargeBtnTextColor(String largeBtnTextColor) {
        this.largeBtnTextColor = largeBtnTextColor;
    }

    /** The kind of push this content belongs to (not stored in the table). */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only the exact value 1 counts: with vibration 0 or 2 this returns false.
     */
    public boolean isVibrate() {
        return vibration == 1;
    }
}

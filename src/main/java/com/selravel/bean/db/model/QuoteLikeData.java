package com.selravel.bean.db.model;

import com.selravel.bean.KjvFavoriteBean;

/**
 * A liked mood quote of a user (table QUOTE_LIKE_DATA). like is 0 while the quote is liked and 1
 * once the like is taken back; millDate holds the epoch millis as text, date the same instant as
 * "yyyyMMdd HH:mm:ss".
 */
public class QuoteLikeData {

    public Long objectId;
    public String quoteId;
    public String userId;
    public int like;
    public String millDate;
    public String date;
    public String title;
    public String quoteTitle;
    public String ref;
    public int moodStatus;
    public int imgBgIndex;
    public int air;
    public int isSycnServer;

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setMillDate(String millDate) {
        this.millDate = millDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoodStatus(int moodStatus) {
        this.moodStatus = moodStatus;
    }

    public void setIsSycnServer(int isSycnServer) {
        this.isSycnServer = isSycnServer;
    }

    /** The server's favourite form of this like: type MOOD, the quote id as title, like as deleted. */
    public KjvFavoriteBean toKjvFavoriteBean() {
        KjvFavoriteBean bean = new KjvFavoriteBean();
        bean.setType("MOOD");
        bean.setTitle(quoteId);
        bean.setDeleted(like);
        bean.setIsSycnServer(isSycnServer);
        try {
            bean.setUpdate_time(Long.parseLong(millDate));
        } catch (NumberFormatException e) {
            bean.setUpdate_time(System.currentTimeMillis());
        }
        return bean;
    }
}

package com.selravel.bean.db.model;

import com.selravel.bean.KjvFavoriteBean;

import sync.VodTypeHelper;

/**
 * One favourite (a liked daily verse, devotion or quote) in the FAVOURITE table. objectId is the
 * row id; deleted marks a soft delete until the server confirms; isNight is 1 for a night verse.
 */
public class Favourite {

    public Long objectId;
    public String title;
    public String type;
    public String subType;
    public String figure;
    public String itemId;
    public String data;
    public String userId;
    public long createTime;
    public int deleted;
    public int isNight;
    public int isSycnServer;
    public String locateId;

    public Favourite() {
    }

    public Favourite(Long objectId, String title, String type, String subType, String figure, String itemId,
                     String data, String userId, long createTime, int deleted, int isNight, int isSycnServer,
                     String locateId) {
        this.objectId = objectId;
        this.title = title;
        this.type = type;
        this.subType = subType;
        this.figure = figure;
        this.itemId = itemId;
        this.data = data;
        this.userId = userId;
        this.createTime = createTime;
        this.deleted = deleted;
        this.isNight = isNight;
        this.isSycnServer = isSycnServer;
        this.locateId = locateId;
    }

    public String getTitle() {
        return title;
    }

    public int getDeleted() {
        return deleted;
    }

    public int getIsSycnServer() {
        return isSycnServer;
    }

    public void setIsSycnServer(int isSycnServer) {
        this.isSycnServer = isSycnServer;
    }

    public String getLocateId() {
        return locateId;
    }

    /** The server's form of this favourite: vod rows take VOD / VOD_NIGHT, for_you FOR_YOU, others DOD. */
    public KjvFavoriteBean toKjvFavoriteBean(int deleted) {
        KjvFavoriteBean bean = new KjvFavoriteBean();
        bean.setTitle(title);
        if ("vod".equalsIgnoreCase(type)) {
            bean.setType(VodTypeHelper.INSTANCE.vodTypeFromCode(isNight));
        } else if ("for_you".equalsIgnoreCase(type)) {
            bean.setType("FOR_YOU");
        } else {
            bean.setType("DOD");
        }
        bean.setLocateId(locateId);
        bean.setDeleted(deleted);
        bean.setIsSycnServer(isSycnServer);
        bean.setUpdate_time(createTime);
        return bean;
    }
}

/*
 * Holds one day's amen counts for one user as a Serializable bean. Gson fills it from JSON keys
 * such as vod_morning, u_time and obj_id, with IntTypeAdapter on the count fields.
 * AmenInfoDbTableDao stores it in the amen_info table through the getters, setters and the full
 * constructor. That DAO covers the twelve constructor fields; objId and uTime have no column
 * there. equals and hashCode look only at four of the counts.
 */
package com.selravel.bean.dao;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.selravel.utils.IntTypeAdapter;

import java.io.Serializable;

public class AmenInfoDbTable implements Serializable {
    /**
     * 主键
     */
    private Long localID;
    /**
     * 日期
     */
    String date = "";
    /**
     * 所属用户
     */
    String userId = "";
    /**
     * Morning count, read from the JSON key vod_morning through IntTypeAdapter. Its column
     * VOD_MORNING_AMEN is NOT NULL, so the field is a primitive int that defaults to 0 rather than
     * null.
     */
    @SerializedName("vod_morning")
    @JsonAdapter(IntTypeAdapter.class)
    int vodMorningAmen = 0;
    @SerializedName("vod_night")
    @JsonAdapter(IntTypeAdapter.class)
    int vodNightAmen = 0;
    @SerializedName("dod")
    @JsonAdapter(IntTypeAdapter.class)
    int dodAmen = 0;
    /**
     * 为你祷告
     */
    @JsonAdapter(IntTypeAdapter.class)
    int forYouAmen = 0;
    @JsonAdapter(IntTypeAdapter.class)
    int challenge = 0;
    /**
     * Has no Gson annotation. The DAO writes it to the NOT NULL column IS_SYCN_SERVER, and the
     * full constructor sets it back from that column.
     */
    int isSycnServer = 0;
    /**
     * 更新时间
     */
    @SerializedName("u_time")
    long uTime = 0;
    /**
     * Read from the JSON key obj_id. Unlike the locate ids it has no amen_info column, so a record
     * read back through the DAO keeps the empty-string default, as uTime keeps 0.
     */
    @SerializedName("obj_id")
    String objId = "";
    /**
     * "vod_day" 中的locate_id
     */
    @SerializedName("vod_day_locate_id")
    public String vodDayLocateId;
    /**
     * "vod_night" 中的locate_id
     */
    @SerializedName("vod_night_locate_id")
    public String vodNightLocateId;
    /**
     * "dod" 中的locate_id
     */
    @SerializedName("dod_locate_id")
    public String dodLocateId;
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = -6308042041970196231L;

    /**
     * Used by AmenInfoDbTableDao.readEntity, with arguments in column order 0 to 11. objId and
     * uTime are not parameters and keep their field defaults.
     */
    public AmenInfoDbTable(Long localID, String date, String userId, int vodMorningAmen, int vodNightAmen,
                           int dodAmen, int forYouAmen, int challenge, int isSycnServer, String vodDayLocateID, String vodNightLocateID, String dodLocateId) {
        this.localID = localID;
        this.date = date;
        this.userId = userId;
        this.vodMorningAmen = vodMorningAmen;
        this.vodNightAmen = vodNightAmen;
        this.dodAmen = dodAmen;
        this.forYouAmen = forYouAmen;
        this.challenge = challenge;
        this.isSycnServer = isSycnServer;
        this.vodDayLocateId = vodDayLocateID;
        this.vodNightLocateId = vodNightLocateID;
        this.dodLocateId = dodLocateId;
    }

    public AmenInfoDbTable() {
    }

    /**
     * Two records are equal when vodMorningAmen, vodNightAmen, dodAmen and challenge match. Date,
     * userId, forYouAmen, the locate ids and localID are not compared, so records for different
     * days or users with the same counts are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AmenInfoDbTable that = (AmenInfoDbTable) obj;
        return vodMorningAmen == that.vodMorningAmen &&
                vodNightAmen == that.vodNightAmen &&
                dodAmen == that.dodAmen &&
                challenge == that.challenge;
    }

    /**
     * Folds the same four fields as equals with a multiplier of 31, so equal records get equal
     * hashes. For example, counts 1, 0, 2, 0 give ((1*31+0)*31+2)*31+0 = 29853; large counts make
     * the int arithmetic wrap around.
     */
    @Override
    public int hashCode() {
        int result = vodMorningAmen;
        result = 31 * result + vodNightAmen;
        result = 31 * result + dodAmen;
        result = 31 * result + challenge;
        return result;
    }

    public int getChallenge() {
        return this.challenge;
    }

    public String getDate() {
        return this.date;
    }

    public int getDodAmen() {
        return this.dodAmen;
    }

    public String getDodLocateId() {
        return this.dodLocateId;
    }

    public int getForYouAmen() {
        return this.forYouAmen;
    }

    public int getIsSycnServer() {
        return this.isSycnServer;
    }

    public Long getLocalID() {
        return this.localID;
    }

    public String getObjId() {
        return this.objId;
    }

    public long getUTime() {
        return this.uTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVodDayLocateId() {
        return this.vodDayLocateId;
    }

    public int getVodMorningAmen() {
        return this.vodMorningAmen;
    }

    public int getVodNightAmen() {
        return this.vodNightAmen;
    }

    public String getVodNightLocateId() {
        return this.vodNightLocateId;
    }

    public void setChallenge(int challenge) {
        this.challenge = challenge;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDodAmen(int dodAmen) {
        this.dodAmen = dodAmen;
    }

    public void setDodLocateId(String dodLocateId) {
        this.dodLocateId = dodLocateId;
    }

    public void setForYouAmen(int forYouAmen) {
        this.forYouAmen = forYouAmen;
    }

    public void setIsSycnServer(int isSycnServer) {
        this.isSycnServer = isSycnServer;
    }

    public void setLocalID(Long localID) {
        this.localID = localID;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setUTime(long uTime) {
        this.uTime = uTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVodDayLocateId(String vodDayLocateId) {
        this.vodDayLocateId = vodDayLocateId;
    }

    public void setVodMorningAmen(int vodMorningAmen) {
        this.vodMorningAmen = vodMorningAmen;
    }

    public void setVodNightAmen(int vodNightAmen) {
        this.vodNightAmen = vodNightAmen;
    }

    public void setVodNightLocateId(String vodNightLocateId) {
        this.vodNightLocateId = vodNightLocateId;
    }

}

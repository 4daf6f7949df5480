/*
 * Holds one user's list of finished chapter numbers for one book as a Serializable bean. Gson maps
 * the keys book_id, finished_chapters and update_time into it. VelbeRiaInfoDbTableDao stores it in
 * bible_read_info through the seven-argument constructor and the accessors. u_time and obj_id have
 * no column there, so records read back through that DAO keep their defaults of 0 and the empty
 * string.
 */
package com.selravel.bean.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VelbeRiaInfoDbTable implements Serializable {
    /**
     * autoinchrement _id
     */
    private Long localID;
    /**
     * bookId
     */
    @SerializedName("book_id")
    Long bookId;
    /**
     * 已完成章节数列表
     */
    @SerializedName("finished_chapters")
    ArrayList<Integer> finishedChapters;
    /**
     * 更新时间
     */
    @SerializedName("update_time")
    long updateDate = 0;
    /**
     * 更新时间
     */
    String updateDateStr = "";
    long u_time = 0;
    /**
     * objectId
     */
    String obj_id = "";
    /**
     * 所属用户
     */
    String userId = "";
    /**
     * Stored in the NOT NULL column IS_SYCN_SERVER, so it is a primitive int defaulting to 0
     * rather than a nullable Integer.
     */
    int isSycnServer = 0;
    private static final long serialVersionUID = -2909551222484524206L;

    /**
     * Used by the DAO's readEntity, with arguments in column order 0 to 6. finishedChapters keeps
     * the caller's list reference; the list is not copied.
     */
    public VelbeRiaInfoDbTable(Long localID, Long bookId, ArrayList<Integer> finishedChapters, long updateDate, String updateDateStr,
                                String userId, int isSycnServer) {
        this.localID = localID;
        this.bookId = bookId;
        this.finishedChapters = finishedChapters;
        this.updateDate = updateDate;
        this.updateDateStr = updateDateStr;
        this.userId = userId;
        this.isSycnServer = isSycnServer;
    }

    public VelbeRiaInfoDbTable() {
    }

    public Long getBookId() {
        return this.bookId;
    }

    public ArrayList<Integer> getFinishedChapters() {
        return this.finishedChapters;
    }

    public int getIsSycnServer() {
        return this.isSycnServer;
    }

    public Long getLocalID() {
        return this.localID;
    }

    public String getObj_id() {
        return this.obj_id;
    }

    public long getU_time() {
        return this.u_time;
    }

    public long getUpdateDate() {
        return this.updateDate;
    }

    public String getUpdateDateStr() {
        return this.updateDateStr;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in this record and in
     * the next DAO write.
     */
    public void setFinishedChapters(ArrayList<Integer> finishedChapters) {
        this.finishedChapters = finishedChapters;
    }

    public void setIsSycnServer(int isSycnServer) {
        this.isSycnServer = isSycnServer;
    }

    public void setLocalID(Long localID) {
        this.localID = localID;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setU_time(long u_time) {
        this.u_time = u_time;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}

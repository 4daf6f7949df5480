/*
 * Serializable holder of a user id, a book and a chapter number, and two creation-time strings.
 * Its public fields are also exposed through getters and setters.
 */
package com.selravel.bean.db.model;

import java.io.Serializable;

public class BookMark implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 5346402295058782143L;

    /**
     * A nullable Long, unlike the int bookId and chapterId, which default to 0 when the
     * no-argument constructor is used.
     */
    public Long objectId;
    public String userId;
    public int bookId;
    public int chapterId;
    public String createTimeStr;
    public String createTime;

    public BookMark(Long objectId, String userId, int bookId, int chapterId, String createTimeStr, String createTime) {
        this.objectId = objectId;
        this.userId = userId;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.createTimeStr = createTimeStr;
        this.createTime = createTime;
    }

    public BookMark() {
    }

    public int getBookId() {
        return this.bookId;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreateTimeStr() {
        return this.createTimeStr;
    }

    public Long getObjectId() {
        return this.objectId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Holds one Gson-mapped favorite entry: object id, title, type, locate id, two timestamps, and
 * deleted and sync ints. equalFavorite matches it against a database Favourite by title, deleted
 * value and a normalized type. toQuoteLikeData turns an entry whose title parses as a mood id into
 * a QuoteLikeData, taking title and ref from MoodQuoteManager's like record and the user id from
 * FavoriteMarkerRepository.
 */
package com.selravel.bean;

import com.google.gson.annotations.SerializedName;
import com.selravel.bean.db.model.Favourite;
import com.selravel.bean.db.model.QuoteLikeData;
import com.selravel.utils.DateUtils;

import java.io.Serializable;

import app.amen.FavoriteMarkerRepository;
import app.quote.MoodQuoteManager;
import app.quote.QuoteIdParser;
import sync.VodTypeHelper;

public class KjvFavoriteBean implements Serializable {
  private static final long serialVersionUID = -7869924483851758191L;
  public static final int ADD = 0;
  public static final int DELETE = 1;

  String obj_id;
  long u_time;
  long update_time;
  int deleted;

  String title;
  String type;

  @SerializedName("locate_id")
  String locateId;

  int isSycnServer = 0;

  public int getDeleted() {
    return deleted;
  }

  public int getIsSycnServer() {
    return isSycnServer;
  }

  public String getLocateId() {
    return locateId;
  }

  public String getObj_id() {
    return obj_id;
  }

  public String getTitle() {
    return title;
  }

  public String getType() {
    return type;
  }

  public long getU_time() {
    return u_time;
  }

  public long getUpdate_time() {
    return update_time;
  }

  /**
   * Exact, case-sensitive match, so "vod_night" or a null type gives false.
   */
  public boolean isVodNight() {
    return "VOD_NIGHT".equals(type);
  }

  public void setDeleted(int deleted) {
    this.deleted = deleted;
  }

  public void setIsSycnServer(int isSycnServer) {
    this.isSycnServer = isSycnServer;
  }

  public void setLocateId(String locateId) {
    this.locateId = locateId;
  }

  public void setObj_id(String obj_id) {
    this.obj_id = obj_id;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setU_time(long u_time) {
    this.u_time = u_time;
  }

  public void setUpdate_time(long update_time) {
    this.update_time = update_time;
  }



  /**
   * Needs a non-null title, since title.equals is called on it. A Favourite typed "vod" in any
   * case maps to whatever VodTypeHelper derives from its isNight code, and any other type, null
   * included, maps to "DOD"; for example, f.type "verse" matches this type "dod".
   */
  public boolean equalFavorite(Favourite f){
    // all three parts are evaluated before combining
    boolean sameTitle = title.equals(f.getTitle());
    boolean sameDeleted = getDeleted() == f.getDeleted();
    boolean sameType = ("vod".equalsIgnoreCase(f.type) ?
        VodTypeHelper.instance.vodTypeFromCode(f.isNight) : "DOD")
        .equalsIgnoreCase(type);
    return sameTitle && sameDeleted && sameType;
  }

  public QuoteLikeData toQuoteLikeData(){
    // The overload parses the title again; failing early here skips the user-id and like lookups.
    if(QuoteIdParser.parseMoodId(getTitle()) == null){
      //Not found.
      return null;
    }
    return toQuoteLikeData(FavoriteMarkerRepository.getCurrentUserId(), MoodQuoteManager.INSTANCE.findLike(getTitle()));
  }

  /**
   * Returns null unless the mood id parses and serverData is present. millDate is update_time in
   * decimal (1000 gives "1000"), and like copies deleted unchanged.
   */
  QuoteLikeData toQuoteLikeData(String userId, QuoteLikeData serverData){
    Integer moodId = QuoteIdParser.parseMoodId(getTitle());
    if(moodId == null || serverData == null){
      return null;
    }
    QuoteLikeData data = new QuoteLikeData();
    data.setQuoteId(getTitle());
    data.setMillDate(String.valueOf(getUpdate_time()));
    data.setDate(DateUtils.formatMillis(getUpdate_time(), "yyyyMMdd HH:mm:ss"));
    data.setUserId(userId);
    data.setLike(getDeleted());
    data.setTitle(serverData.title);
    data.setRef(serverData.ref);
    data.setMoodStatus(moodId);
    return data;
  }
}

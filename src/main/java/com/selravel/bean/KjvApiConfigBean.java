/*
 * Holds app settings as a Serializable bean: theme, font size and family, audio speed, share
 * count, push sound name, and hour, minute and on/off fields for five reminders. The theme, font
 * and reminder groups also carry long modify-time fields. Getters and setters only read and
 * assign, with no range checks or side effects. equals and hashCode cover only the setting values,
 * so beans that differ only in share count, a modify time, the iOS font, the first-login or
 * recent-open time or the sync flag compare equal. The sync flag is transient, so Java
 * serialization and Gson under default settings both skip it.
 */
package com.selravel.bean;

import java.io.Serializable;
import java.util.Objects;

public class KjvApiConfigBean implements Serializable {

  private static final long serialVersionUID = -7869924483851758191L;


  /**
   * Theme selector kept as a plain int, 0 by default; any value is accepted and it takes part in
   * equals.
   */
  int bibleTheme = 0;

  /**
   * 分享的次数
   */
  int shareCount = 0;
  /**
   * 每日亮光提醒的时:分钟
   */
  int amenDayRemindTimeHour;
  /**
   * Minute half of the day reminder time, paired with the hour above; neither setter checks
   * ranges, so 25 or -1 is stored as given.
   */
  int amenDayRemindTimeMinute;
  /**
   * 每日亮光提醒的时:分钟
   */
  int amenNightRemindTimeHour;
  /**
   * Night reminder minute, unchecked in the same way as the day reminder.
   */
  int amenNightRemindTimeMinute;

  //每日亮光提醒开关
  boolean amenDayRemindIsOpen = false;
  /**
   * Both switches start off and are compared in equals, so toggling either makes the bean unequal
   * to one that still holds the old value.
   */
  boolean amenNightRemindIsOpen = false;

  /**
   * 读经计划每日提醒时间时:分钟
   */
  int planRemindTimeHour;
  /**
   * Plan reminder minute, paired with the hour above and unchecked like the other reminder times.
   */
  int planRemindTimeMinute;
  //读经计划每日提醒开关
  boolean planRemindIsOpen = false;

  /**
   * Modify times start at 0 and are neither compared in equals nor hashed, so setting one changes
   * neither result.
   */
  long bibleThemeModifyTime = 0L;
  long amenDayRemindModifyTime = 0L;
  long amenNightRemindModifyTime = 0L;

  /**
   * 圣经字体大小
   */
  Float bibleFontSize = null;

  /**
   * Belongs to bibleFontSize; like every modify time it stays out of equals.
   */
  long bibleFontSizeModifyTime = 0L;
  /**
   * 圣经字体类型 iOS
   */
  String bibleFontTypeByIOS = "Gentium Basic";

  /**
   * Has no default, unlike the iOS font field, so it is null until set; it is the one font-family
   * field that equals compares.
   */
  String bibleFontTypeByAndroid;

  /**
   * A single font-type modify time; the iOS and Android fields have no separate ones.
   */
  long bibleFontTypeModifyTime = 0L;
  /**
   * 第一次注册时间
   */
  String firstLoginTime;
  /**
   * 最近一次启动时间
   */
  String recentOpenTime;

  /**
   * Kept as a String with no format enforced here; unlike the first-login and recent-open times it
   * is part of equals.
   */
  String firstToQuizDate;

  long planRemindModifyTime = 0L;

  /**
   * 朗读时候的速度
   */
  float bibleAudioSpeed = 0.0f;


  //祈祷推送提示音名称
  String prayerPushSoundName;

  //via challenge reminder
  boolean challengeRemindIsOpen = false;
  /**
   * Challenge reminder fields follow the plan reminder's pattern: switch off by default, hour and
   * minute unchecked, and a modify time kept out of equals.
   */
  int challengeRemindTimeHour;
  int challengeRemindTimeMinute;
  long challengeRemindModifyTime = 0L;

  //via quiz reminder
  boolean quizRemindIsOpen = false;
  /**
   * Quiz reminder fields follow the same pattern; the switch, hour and minute are all compared in
   * equals.
   */
  int quizRemindTimeHour;
  int quizRemindTimeMinute;
  long quizRemindModifyTime = 0L;

  /**
   * Transient, so a deserialized bean comes back with false; it is also left out of equals and
   * hashCode.
   */
  transient boolean isSyncServer = false;

  /**
   * Compares a fixed set of setting values; because getClass must match exactly, a subclass
   * instance never equals a plain KjvApiConfigBean.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    KjvApiConfigBean that = (KjvApiConfigBean) o;

    // bibleAudioSpeed is compared with float ==, so 0.0f and -0.0f match, while bibleFontSize goes
    // through Float.equals inside Objects.equals, which tells those two apart and treats two nulls
    // as equal.
    return bibleTheme == that.bibleTheme
            && amenDayRemindTimeHour == that.amenDayRemindTimeHour
            && amenDayRemindTimeMinute == that.amenDayRemindTimeMinute
            && amenNightRemindTimeHour == that.amenNightRemindTimeHour
            && amenNightRemindTimeMinute == that.amenNightRemindTimeMinute
            && planRemindTimeHour == that.planRemindTimeHour
            && planRemindTimeMinute == that.planRemindTimeMinute
            && amenDayRemindIsOpen == that.amenDayRemindIsOpen
            && amenNightRemindIsOpen == that.amenNightRemindIsOpen
            && quizRemindIsOpen == that.quizRemindIsOpen
            && quizRemindTimeHour == that.quizRemindTimeHour
            && quizRemindTimeMinute == that.quizRemindTimeMinute
            && planRemindIsOpen == that.planRemindIsOpen
            && Objects.equals(bibleFontTypeByAndroid, that.bibleFontTypeByAndroid)
            && Objects.equals(bibleFontSize, that.bibleFontSize)
            && Objects.equals(firstToQuizDate, that.firstToQuizDate)
            && bibleAudioSpeed == that.bibleAudioSpeed
            && Objects.equals(prayerPushSoundName, that.prayerPushSoundName)
            && challengeRemindIsOpen == that.challengeRemindIsOpen
            && challengeRemindTimeHour == that.challengeRemindTimeHour
            && challengeRemindTimeMinute == that.challengeRemindTimeMinute;
  }

  /**
   * Hashes the same fields that equals compares. bibleAudioSpeed -0.0f is hashed as 0.0f because
   * equals treats them as equal.
   */
  @Override
  public int hashCode() {
    // Example: two beans that differ only in shareCount (3 and 7) are equal, and since shareCount
    // is not hashed they also get the same hash code.
    return Objects.hash(bibleTheme,
            amenDayRemindTimeHour, amenDayRemindTimeMinute,
            amenNightRemindTimeHour, amenNightRemindTimeMinute,
            planRemindTimeHour, planRemindTimeMinute,
            amenDayRemindIsOpen, amenNightRemindIsOpen,
            quizRemindIsOpen, quizRemindTimeHour, quizRemindTimeMinute,
            planRemindIsOpen, bibleFontTypeByAndroid, bibleFontSize, firstToQuizDate,
            bibleAudioSpeed == 0.0f ? 0.0f : bibleAudioSpeed,
            prayerPushSoundName,
            challengeRemindIsOpen, challengeRemindTimeHour, challengeRemindTimeMinute);
  }

  public static long getSerialVersionUID() {
    return serialVersionUID;
  }

  public long getAmenDayRemindModifyTime() {
    return amenDayRemindModifyTime;
  }

  public int getAmenDayRemindTimeHour() {
    return amenDayRemindTimeHour;
  }

  public int getAmenDayRemindTimeMinute() {
    return amenDayRemindTimeMinute;
  }

  public long getAmenNightRemindModifyTime() {
    return amenNightRemindModifyTime;
  }

  public int getAmenNightRemindTimeHour() {
    return amenNightRemindTimeHour;
  }

  public int getAmenNightRemindTimeMinute() {
    return amenNightRemindTimeMinute;
  }

  public float getBibleAudioSpeed() {
    return bibleAudioSpeed;
  }

  /**
   * Boxed and null until set, so a caller that unboxes the result must handle null first.
   */
  public Float getBibleFontSize() {
    return bibleFontSize;
  }

  public long getBibleFontSizeModifyTime() {
    return bibleFontSizeModifyTime;
  }

  public String getBibleFontTypeByAndroid() {
    return bibleFontTypeByAndroid;
  }

  /**
   * Returns "Gentium Basic" until a setter replaces it; equals and hashCode ignore this value.
   */
  public String getBibleFontTypeByIOS() {
    return bibleFontTypeByIOS;
  }

  public long getBibleFontTypeModifyTime() {
    return bibleFontTypeModifyTime;
  }

  public int getBibleTheme() {
    return bibleTheme;
  }

  public long getBibleThemeModifyTime() {
    return bibleThemeModifyTime;
  }

  public long getChallengeRemindModifyTime() {
    return challengeRemindModifyTime;
  }

  public int getChallengeRemindTimeHour() {
    return challengeRemindTimeHour;
  }

  public int getChallengeRemindTimeMinute() {
    return challengeRemindTimeMinute;
  }

  public String getFirstLoginTime() {
    return firstLoginTime;
  }

  public String getFirstToQuizDate() {
    return firstToQuizDate;
  }

  public long getPlanRemindModifyTime() {
    return planRemindModifyTime;
  }

  public int getPlanRemindTimeHour() {
    return planRemindTimeHour;
  }

  public int getPlanRemindTimeMinute() {
    return planRemindTimeMinute;
  }

  public String getPrayerPushSoundName() {
    return prayerPushSoundName;
  }

  public long getQuizRemindModifyTime() {
    return quizRemindModifyTime;
  }

  public int getQuizRemindTimeHour() {
    return quizRemindTimeHour;
  }

  public int getQuizRemindTimeMinute() {
    return quizRemindTimeMinute;
  }

  public String getRecentOpenTime() {
    return recentOpenTime;
  }

  /**
   * Plain stored count; nothing in this class increments it, and equals ignores it.
   */
  public int getShareCount() {
    return shareCount;
  }

  public boolean isAmenDayRemindIsOpen() {
    return amenDayRemindIsOpen;
  }

  public boolean isAmenNightRemindIsOpen() {
    return amenNightRemindIsOpen;
  }

  public boolean isChallengeRemindIsOpen() {
    return challengeRemindIsOpen;
  }

  public boolean isPlanRemindIsOpen() {
    return planRemindIsOpen;
  }

  public boolean isQuizRemindIsOpen() {
    return quizRemindIsOpen;
  }

  /**
   * Reflects in-memory state only, since the transient field does not survive serialization.
   */
  public boolean isSyncServer() {
    return isSyncServer;
  }

  /** The same flag under the name the reminder config code uses. */
  public boolean getSyncServer() {
    return isSyncServer;
  }

  /**
   * Setters only assign; none of them updates a modify time, which takes a separate call to the
   * matching ModifyTime setter.
   */
  public void setAmenDayRemindIsOpen(boolean amenDayRemindIsOpen) {
    this.amenDayRemindIsOpen = amenDayRemindIsOpen;
  }

  public void setAmenDayRemindModifyTime(long amenDayRemindModifyTime) {
    this.amenDayRemindModifyTime = amenDayRemindModifyTime;
  }

  public void setAmenDayRemindTimeHour(int amenDayRemindTimeHour) {
    this.amenDayRemindTimeHour = amenDayRemindTimeHour;
  }

  public void setAmenDayRemindTimeMinute(int amenDayRemindTimeMinute) {
    this.amenDayRemindTimeMinute = amenDayRemindTimeMinute;
  }

  public void setAmenNightRemindIsOpen(boolean amenNightRemindIsOpen) {
    this.amenNightRemindIsOpen = amenNightRemindIsOpen;
  }

  public void setAmenNightRemindModifyTime(long amenNightRemindModifyTime) {
    this.amenNightRemindModifyTime = amenNightRemindModifyTime;
  }

  public void setAmenNightRemindTimeHour(int amenNightRemindTimeHour) {
    this.amenNightRemindTimeHour = amenNightRemindTimeHour;
  }

  public void setAmenNightRemindTimeMinute(int amenNightRemindTimeMinute) {
    this.amenNightRemindTimeMinute = amenNightRemindTimeMinute;
  }

  /**
   * Any float is stored, including the 0.0f default and negative values.
   */
  public void setBibleAudioSpeed(float bibleAudioSpeed) {
    this.bibleAudioSpeed = bibleAudioSpeed;
  }

  /**
   * Accepts null, which puts the size back to its unset state.
   */
  public void setBibleFontSize(Float bibleFontSize) {
    this.bibleFontSize = bibleFontSize;
  }

  public void setBibleFontSizeModifyTime(long bibleFontSizeModifyTime) {
    this.bibleFontSizeModifyTime = bibleFontSizeModifyTime;
  }

  public void setBibleFontTypeByAndroid(String bibleFontTypeByAndroid) {
    this.bibleFontTypeByAndroid = bibleFontTypeByAndroid;
  }

  /**
   * Changing the iOS font leaves equals and hashCode unchanged.
   */
  public void setBibleFontTypeByIOS(String bibleFontTypeByIOS) {
    this.bibleFontTypeByIOS = bibleFontTypeByIOS;
  }

  public void setBibleFontTypeModifyTime(long bibleFontTypeModifyTime) {
    this.bibleFontTypeModifyTime = bibleFontTypeModifyTime;
  }

  public void setBibleTheme(int bibleTheme) {
    this.bibleTheme = bibleTheme;
  }

  public void setBibleThemeModifyTime(long bibleThemeModifyTime) {
    this.bibleThemeModifyTime = bibleThemeModifyTime;
  }

  public void setChallengeRemindIsOpen(boolean challengeRemindIsOpen) {
    this.challengeRemindIsOpen = challengeRemindIsOpen;
  }

  public void setChallengeRemindModifyTime(long challengeRemindModifyTime) {
    this.challengeRemindModifyTime = challengeRemindModifyTime;
  }

  public void setChallengeRemindTimeHour(int challengeRemindTimeHour) {
    this.challengeRemindTimeHour = challengeRemindTimeHour;
  }

  public void setChallengeRemindTimeMinute(int challengeRemindTimeMinute) {
    this.challengeRemindTimeMinute = challengeRemindTimeMinute;
  }

  public void setFirstLoginTime(String firstLoginTime) {
    this.firstLoginTime = firstLoginTime;
  }

  /**
   * Unlike setFirstLoginTime and setRecentOpenTime, this value feeds equals and hashCode.
   */
  public void setFirstToQuizDate(String firstToQuizDate) {
    this.firstToQuizDate = firstToQuizDate;
  }

  public void setPlanRemindIsOpen(boolean planRemindIsOpen) {
    this.planRemindIsOpen = planRemindIsOpen;
  }

  public void setPlanRemindModifyTime(long planRemindModifyTime) {
    this.planRemindModifyTime = planRemindModifyTime;
  }

  public void setPlanRemindTimeHour(int planRemindTimeHour) {
    this.planRemindTimeHour = planRemindTimeHour;
  }

  public void setPlanRemindTimeMinute(int planRemindTimeMinute) {
    this.planRemindTimeMinute = planRemindTimeMinute;
  }

  public void setPrayerPushSoundName(String prayerPushSoundName) {
    this.prayerPushSoundName = prayerPushSoundName;
  }

  public void setQuizRemindIsOpen(boolean quizRemindIsOpen) {
    this.quizRemindIsOpen = quizRemindIsOpen;
  }

  public void setQuizRemindModifyTime(long quizRemindModifyTime) {
    this.quizRemindModifyTime = quizRemindModifyTime;
  }

  public void setQuizRemindTimeHour(int quizRemindTimeHour) {
    this.quizRemindTimeHour = quizRemindTimeHour;
  }

  public void setQuizRemindTimeMinute(int quizRemindTimeMinute) {
    this.quizRemindTimeMinute = quizRemindTimeMinute;
  }

  public void setRecentOpenTime(String recentOpenTime) {
    this.recentOpenTime = recentOpenTime;
  }

  public void setShareCount(int shareCount) {
    this.shareCount = shareCount;
  }

  /**
   * Flipping the flag leaves equals and hashCode unchanged.
   */
  public void setSyncServer(boolean syncServer) {
    isSyncServer = syncServer;
  }
}

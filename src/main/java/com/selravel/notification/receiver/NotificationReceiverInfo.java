/*
 * Parcelable holder for what a VOD push broadcast says about itself: push type, reissue and night
 * flags, optional backend bean, hour and slot. parseFromIntent fills it from intent extras and the
 * action; NotificationDisplayHelper then reads it and attaches it to the tap intent, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.selravel.notification.receiver;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.minovex.push.data.NotificationBean;
import com.selravel.utils.DateUtils;

public class NotificationReceiverInfo implements Parcelable {
    private int pushType = 0;
    private boolean reissue = false;
    /**
     * Kept in the parcel as its own byte between reissue and night, so removing it would shift
     * every later field.
     */
    @Deprecated
    private boolean legacyFlag = false;
    private boolean night = false;
    private NotificationBean notificationBean;
    private int hour;
    private String slot;

    /**
     * Compares a raw type with 1, the same value isDefaultPushType tests on pushType.
     */
    public static boolean isNightType(int type) {
        return 1 == type;
    }

    public NotificationBean getNotificationBean() {
        return notificationBean;
    }

    public String getSlot() {
        return slot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPushType() {
        return pushType;
    }

    public int getHour() {
        return hour;
    }

    public boolean isNight() {
        return night;
    }

    public boolean isReissue() {
        return reissue;
    }

    /**
     * 判断是否为后端下发推送
     */
    public boolean isDefaultPushType() {
        // A missing PUSH_TYPE_FROM extra gives 0, which is not a backend push.
        return 1 == this.pushType;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public void setReissue(boolean reissue) {
        this.reissue = reissue;
    }

    public void parseFromIntent(Intent intent) {
        setPushType(intent.getIntExtra("PUSH_TYPE_FROM", 0));

        // Reissue is true for the NEW action or the FCM retry action, night only for NIGHT1, so
        // one intent cannot set both.
        setReissue("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW".equals(intent.getAction())
                || "android.media.action.DISPLAY_KJV_VOD_NOTIFICATION_RETRY_FCM".equals(intent.getAction()));

        setNight("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1".equals(intent.getAction()));

        // Null when the extra is missing, which buildContent treats like a local push.
        setNotificationBean(intent.getParcelableExtra("FCM_PUSH_CONTENT"));

        // Without push_hour, the hour at parse time is used.
        setHour(intent.getIntExtra("push_hour", DateUtils.getCurrentHour()));

        setSlot(intent.getStringExtra("push_slot"));
    }

    public void setNotificationBean(NotificationBean notificationBean) {
        this.notificationBean = notificationBean;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pushType);
        dest.writeByte((byte) (reissue ? 1 : 0));
        dest.writeByte((byte) (legacyFlag ? 1 : 0));
        dest.writeByte((byte) (night ? 1 : 0));
        dest.writeParcelable(this.notificationBean, flags);
        dest.writeInt(this.hour);
        dest.writeString(this.slot);
    }

    protected NotificationReceiverInfo() {
    }

    /**
     * Reads fields in writeToParcel's order; booleans come back true for any nonzero byte.
     */
    protected NotificationReceiverInfo(Parcel in) {
        this.pushType = in.readInt();
        this.reissue = in.readByte() != 0;
        this.legacyFlag = in.readByte() != 0;
        this.night = in.readByte() != 0;
        this.notificationBean = in.readParcelable(NotificationBean.class.getClassLoader());
        this.hour = in.readInt();
        this.slot = in.readString();
    }

    public static final Parcelable.Creator<NotificationReceiverInfo> CREATOR = new Parcelable.Creator<NotificationReceiverInfo>() {
        @Override
        public NotificationReceiverInfo createFromParcel(Parcel source) {
            return new NotificationReceiverInfo(source);
        }

        @Override
        public NotificationReceiverInfo[] newArray(int size) {
            return new NotificationReceiverInfo[size];
        }
    };
}

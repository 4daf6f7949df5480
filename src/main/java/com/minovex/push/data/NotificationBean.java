/*
 * Immutable carrier for one push message: set once in the constructor, read through getters, and
 * moved between components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.minovex.push.data;

import android.os.Parcel;
import android.os.Parcelable;

import ads.AdConfig;

/**
 * One push message as the push service hands it to the app: its ids, what to show (title,
 * content), its type, and how to alert (sound, vibration). Travels in intents as a Parcelable.
 */
public class NotificationBean implements Parcelable, AdConfig {

    private String id;
    private String pushId;
    private String messageId;
    private String title;
    private String content;
    private String type;
    private String soundUrl;
    private boolean vibrate;

    public NotificationBean(String id, String pushId, String messageId, String title, String content,
                            String type, String soundUrl, boolean vibrate) {
        this.id = id;
        this.pushId = pushId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.type = type;
        this.soundUrl = soundUrl;
        this.vibrate = vibrate;
    }

    /**
     * Reads in the exact order writeToParcel writes; swapping two lines here would put one field's
     * value in another.
     */
    protected NotificationBean(Parcel in) {
        id = in.readString();
        pushId = in.readString();
        messageId = in.readString();
        title = in.readString();
        content = in.readString();
        type = in.readString();
        soundUrl = in.readString();
        // A Parcel has no plain boolean write here, so the flag travels as a byte: 1 for true, 0
        // for false.
        vibrate = in.readByte() != 0;
    }

    /**
     * The static CREATOR is what Android looks up to rebuild the object on the receiving side.
     */
    public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel in) {
            return new NotificationBean(in);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pushId);
        dest.writeString(messageId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(type);
        dest.writeString(soundUrl);
        dest.writeByte((byte) (vibrate ? 1 : 0));
    }

    /**
     * Zero since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getPushId() {
        return pushId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    /**
     * Leaves out content and soundUrl, so log lines stay short.
     */
    @Override
    public String toString() {
        return "NotificationBean{id=" + id + ", pushId=" + pushId + ", messageId=" + messageId
                + ", type=" + type + ", title=" + title + "}";
    }
}

package com.selravel.velberia.model;

import java.io.Serializable;
import java.util.UUID;

import app.amen.FavoriteMarkerRepository;

/**
 * One bookmark, note or highlight on a verse range: {@link #ari} is the first verse and
 * {@link #verseCount} the number of verses. Stored in the marker table and synced with the
 * server, which sends {@link #u_time} and {@link #obj_id} back as the sync cursor.
 */
public class Marker implements Serializable {

    public enum Kind {
        bookmark(1),
        note(2),
        highlight(3);

        public final int code;

        Kind(int code) {
            this.code = code;
        }

        /** The kind with this code, or null for an unknown code. */
        public static Kind fromCode(int code) {
            for (Kind kind : values()) {
                if (kind.code == code) {
                    return kind;
                }
            }
            return null;
        }
    }

    public long _id;
    public String gid;
    public int ari;
    public Kind kind;
    /** The kind's code, as the server sends it. */
    public int kindType;
    /** A bookmark's title, a note's text, or a highlight's encoded colour. */
    public String caption;
    public int verseCount;
    public long createTime;
    public long modifyTime;
    public String userId;
    /** 1 once deleted (kept until the deletion is synced). */
    public int deleted;
    /** 1 once the server has it. */
    public int isSycnServer;
    public long u_time;
    public String obj_id;

    private Marker() {
    }

    /** Every field is null or 0; the caller fills them in. */
    public static Marker createEmptyMarker() {
        return new Marker();
    }

    /** A new marker under a newly generated gid; _id is left at 0. */
    public static Marker createNewMarker(int ari, Kind kind, String caption, int verseCount, long createTime, long modifyTime) {
        Marker res = new Marker();
        res.gid = UUID.randomUUID().toString().replace("-", "");
        res.ari = ari;
        res.kind = kind;
        res.kindType = kind == null ? 0 : kind.code;
        res.caption = caption;
        res.verseCount = verseCount;
        res.createTime = createTime;
        res.modifyTime = modifyTime;
        res.userId = FavoriteMarkerRepository.getCurrentUserId(); // the lists show the current user's markers
        return res;
    }
}

/*
 * Serializable data holder for one morning or evening podcast episode: its day, text, display and
 * numeric time and size, and audio address, whose hash names the downloaded .mp3 file.
 */
package com.selravel.podcast.model;

import com.minovex.library.base.HashUtil;

import java.io.Serializable;

public class PodcastInfoModel implements Serializable {

    // 早報
    public static final String TYPE_MORNING = "morning";
    // 夜報
    public static final String TYPE_EVENING = "evening";


    public String type;
    public int day;

    public String content;
    public String reference;
    public String timeStr;
    public int time;
    public String sizeStr;
    public int size;
    public String verse;
    public String audioUrl;

    public String audioTitle;

    public String getAudioInfoId() {
        return HashUtil.hash(audioUrl);
    }
}

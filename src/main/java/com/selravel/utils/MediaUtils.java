/*
 * Holds the shared playback state code, which Utils sets back to 503 after stopping the music
 * service.
 */
package com.selravel.utils;

public class MediaUtils {
    //播放的状态
    public static int CURSTATE=503;
}

/*
 * Loads the bundled per-book audio info from the asset read/bookAudioInfo.json on first request
 * and gives every caller of the shared instance the same cached list.
 */
package com.selravel.velberia.manager;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;
import com.selravel.base.App;
import com.selravel.velberia.audio.BookAudioInfo;

import java.util.ArrayList;

public class AudioInfoManager {

    private static AudioInfoManager audioInfoManager;
    private ArrayList<BookAudioInfo> audioInfo;

    private AudioInfoManager(){}

    public static AudioInfoManager getInstance(){
        if (audioInfoManager==null){
            // Double-checked locking, so concurrent first calls create only one instance.
            synchronized (AudioInfoManager.class){
                if (audioInfoManager==null){
                    audioInfoManager = new AudioInfoManager();
                }
            }
        }
        return audioInfoManager;
    }

    public ArrayList<BookAudioInfo> getBookAudioInfo(){
        // If parsing yields null, the next call reads the asset again.
        if (audioInfo == null){
            String audioInfoStr = GsonUtil.readAssetFile(App.mContext, "read/bookAudioInfo.json");
            audioInfo = GsonUtil.fromJson(audioInfoStr, new TypeToken<ArrayList<BookAudioInfo>>(){}.getType());
        }
        return audioInfo;
    }
}

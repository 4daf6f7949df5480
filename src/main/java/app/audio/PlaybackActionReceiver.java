/*
 * Listens for three in-app broadcast actions. Two of them are forwarded unchanged as IntValueBean
 * events on the app event bus, carrying the values 3 and 2. The third toggles the AudioPlayer
 * singleton between playing and paused. register creates and registers a new receiver each time it
 * is called, and returns it so the caller can unregister it.
 */
package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.reading.bean.IntValueBean;

import events.AppEventBus;

import logging2.Logger2;

public class PlaybackActionReceiver extends BroadcastReceiver {

    public static PlaybackActionReceiver register(Context context) {
        PlaybackActionReceiver receiver = new PlaybackActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kjv.audio.action.FASTPRE");
        filter.addAction("com.kjv.audio.action.FASTNEXT");
        filter.addAction("com.kjv.audio.action.PLAY");

        // From this API level on, a runtime-registered receiver must declare whether it is
        // exported; NOT_EXPORTED limits it to broadcasts from the app itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions outside these three cases fall through the switch and do nothing.
        switch (intent.getAction()) {
            case "com.kjv.audio.action.FASTPRE":
                Logger2.debug("play_service", "onReceive: pre");
                AppEventBus.getBus().post(new IntValueBean(3));
                break;
            case "com.kjv.audio.action.FASTNEXT":
                Logger2.debug("play_service", "onReceive: next");
                AppEventBus.getBus().post(new IntValueBean(2));
                break;
            case "com.kjv.audio.action.PLAY":
                Logger2.debug("play_service", "onReceive: play");
                // The toggle follows play-when-ready, so a press while buffering pauses.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().pause();
                } else {
                    AudioPlayer.getInstance().play();
                }
                break;
        }
    }
}

/*
 * Posts and refreshes a persistent notification with playback controls for chapter audio, formats
 * playback times, and works out where a chapter's audio is found, either as a local mp3 on
 * external storage or as a download URL. One lazily created instance reuses two RemoteViews
 * layouts, and each updateRemoteView call sets their content and then reposts the notification
 * under id 6000, which cancelNotification removes. findExistAudio records the paths it computes,
 * and the two getters return them.
 */
package com.selravel.velberia.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.minovex.library.base.TextUtil;
import com.selravel.base.App;
import com.selravel.velberia.model.BibleAudioInfo;
import app.init.RemoteConfigHelper;

import java.io.File;

import kjv.bible.kingjamesbible.R;

public class AudioAboutManager{

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AudioAboutManager mAudioInstance;

    private String mAudioAbs = "";
    private String mAudioDirPath = "";
    private String mAudioFilePath = "";
    private NotificationManager mNotificationManager;
    private Context mContext = App.mContext;

    /**
     * Expanded layout, while smallRemoteViews is the collapsed one; both are reused for every
     * rebuild, so text set earlier stays in place.
     */
    private RemoteViews remoteViews;
    private final RemoteViews smallRemoteViews;
    /**
     * Broadcast actions sent by the notification buttons; the matching buttons in both layouts
     * share the same action.
     */
    private Intent mPlay = new Intent("com.kjv.audio.action.PLAY");
    private Intent mFastPre = new Intent("com.kjv.audio.action.FASTPRE");
    private Intent mFastNext = new Intent("com.kjv.audio.action.FASTNEXT");
    private Intent mClose = new Intent("com.kjv.audio.action.Close");

    public static AudioAboutManager getInstance(){
        if(mAudioInstance == null) {
            mAudioInstance = new AudioAboutManager();
        }
        return mAudioInstance;
    }

    private AudioAboutManager(){
        remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.audio_notificaiton_controller);
        smallRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.audio_notificaiton_controller2);
    }

    private void createAudioNotification(){
        // All four use request code 0, but their different actions keep them distinct
        // PendingIntents, and FLAG_UPDATE_CURRENT refreshes an existing one instead of creating
        // another.
        PendingIntent pPlay = PendingIntent.getBroadcast(mContext, 0, mPlay, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pNext = PendingIntent.getBroadcast(mContext, 0, mFastNext, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pFastPre = PendingIntent.getBroadcast(mContext, 0, mFastPre, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pClose = PendingIntent.getBroadcast(mContext, 0, mClose, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notificationMoveNext, pNext);
        remoteViews.setOnClickPendingIntent(R.id.notificationClose, pClose);
        remoteViews.setOnClickPendingIntent(R.id.notificationPlayControl, pPlay);
        remoteViews.setOnClickPendingIntent(R.id.notificationMovePre, pFastPre);

        smallRemoteViews.setOnClickPendingIntent(R.id.notificationMovePreS, pFastPre);
        smallRemoteViews.setOnClickPendingIntent(R.id.notificationMoveNextS, pNext);
        smallRemoteViews.setOnClickPendingIntent(R.id.notificationCloseS, pClose);
        smallRemoteViews.setOnClickPendingIntent(R.id.notificationPlayControlS, pPlay);

        // On Android O and later, where the channel is created, this is always LOW because that
        // check also passes.
        int importance  = NotificationManager.IMPORTANCE_NONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_LOW;
        }

        // If the service is unavailable, nothing is posted and the field stays null, which
        // cancelNotification handles by fetching it again.
        mNotificationManager = (NotificationManager) App.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "kjv-bible-audio-channel-01";
            String channelName = "Bible Audio";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.mContext, "kjv-bible-audio-channel-01");
        builder.setContent(smallRemoteViews)
                .setCustomContentView(smallRemoteViews)
                .setCustomBigContentView(remoteViews)
                .setSmallIcon(R.drawable.ic_notification);
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps a clear-all action from removing the controls; cancelNotification
        // removes them using the same id 6000.
        notification.flags = Notification.FLAG_NO_CLEAR;
        try {
            mNotificationManager.notify(6000, notification);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateRemoteView(String bookName, String versionName, boolean isSetPlayAction){
        remoteViews.setTextViewText(R.id.notificationBookName, bookName);
        remoteViews.setTextViewText(R.id.notificationVersionName, versionName);
        smallRemoteViews.setTextViewText(R.id.notificationBookNameS, bookName);
        smallRemoteViews.setTextViewText(R.id.notificationVersionNameS, versionName);
        updateRemoteView(isSetPlayAction);
    }

    /**
     * true shows ic_start and false shows ic_stop in both layouts, and each call rebuilds and
     * reposts the whole notification.
     */
    public void updateRemoteView(boolean isSetPlayAction){
        if (isSetPlayAction){
            remoteViews.setImageViewResource(R.id.notificationPlayControl, R.drawable.ic_start);
            smallRemoteViews.setImageViewResource(R.id.notificationPlayControlS, R.drawable.ic_start);
        }else {
            remoteViews.setImageViewResource(R.id.notificationPlayControl, R.drawable.ic_stop);
            smallRemoteViews.setImageViewResource(R.id.notificationPlayControlS, R.drawable.ic_stop);
        }
        createAudioNotification();
    }

    /**
     * Fetches the manager itself when createAudioNotification never ran or returned early.
     */
    public void cancelNotification(){
        if (mNotificationManager == null){
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mNotificationManager.cancel(6000);
    }

    /**
     * Formats a duration as [h:]mm:ss, for example 3,725,000 ms gives hours 1, minutes 125,000 /
     * 60,000 = 2 and seconds 5, so "1:02:05", and 90,000 ms gives "01:30"; anything above
     * 86,400,000 ms returns "00:00".
     */
    public  String milliSecondsToTimer(long milliseconds) {
        if(milliseconds > 86400000) {
            return "00:00";
        }
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000 * 60 * 60));
        int minutes = (int)(milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        String minutesString;
        if (minutes < 10)
            minutesString = "0"+minutes;
        else
            minutesString = ""+minutes;

        finalTimerString = finalTimerString + minutesString + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }


    /**
     * Looks for "<local>-<version>-<bookId>-<chapterId>.mp3" in the bible/kjv folder of external
     * storage and returns its path if the file exists, or an empty string if it does not;
     * mAudioFilePath keeps the path either way.
     */
    public String findExistAudio(BibleAudioInfo bibleAudioInfo) {
        if (mAudioAbs != null) {
            mAudioAbs = Environment.getExternalStorageDirectory().getAbsolutePath();
            mAudioDirPath = String.format("%s/%s", mAudioAbs, "bible/kjv");
        }
        String audioFileName = String.format("%s-%s-%s-%s.mp3", BibleAudioInfo.getAudioLocal(), BibleAudioInfo.mAudioVersion,
                bibleAudioInfo.mAudioBookId, bibleAudioInfo.mAudioChapterId);
        mAudioFilePath = String.format("%s/%s/%s", mAudioAbs, "bible/kjv", audioFileName);
        if (!new File(mAudioFilePath).exists()) {
            return "";
        }
        return mAudioFilePath;
    }

    public String getAudioUrl(int bookId, int chapterId){
        // The remote value is used only when it is non-empty and ends with "/". For example, with
        // such a base, book 43 chapter 3 becomes base + "43/3.mp3"; otherwise the built-in host is
        // used with the same path.
        String audioUrl = RemoteConfigHelper.getRemoteConfig().getString("bible_audio_url");
        if (!TextUtil.isEmpty(audioUrl) && audioUrl.endsWith("/")) {
            return audioUrl + bookId + "/" + chapterId + ".mp3";
        }
        return "https://audio-files.example/audio/kjv/" + bookId + "/" + chapterId + ".mp3";
    }

    /**
     * Reflects the latest findExistAudio call and is empty before any call.
     */
    public String getAudioFilePath(){
        return mAudioFilePath;
    }

    public String getAudioDirPath(){
        return mAudioDirPath;
    }
}

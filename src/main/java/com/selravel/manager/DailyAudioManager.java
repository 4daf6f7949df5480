/*
 * Plays a daily audio clip in a loop. Before playing, it fetches the clip into a private cache
 * folder, either from a bundled asset when the URL appears in a fixed table or else over the
 * network. onPlayClick either resumes a paused player or resolves the URL, moves to DOWNLOAD and
 * hands the fetch to a background executor. loadAudio then plays the file and settles on PLAY or
 * INIT. The current State is kept in a field and mirrored to LiveData for observers. init must
 * have built the cache and player before onPlayClick is used, while pause and stop tolerate their
 * absence.
 */
package com.selravel.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.HashUtil;
import app.remind.FeatureFlags;
import app.config.LanguageUtils;
import com.selravel.base.common.Callback;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.AssetUtil;
import com.selravel.utils.ErrorReporter;
import com.selravel.utils.LogUtil;
import com.selravel.utils.ExecutorHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class DailyAudioManager {
    /**
     * Read without locking in onPlayClick and getState, while loadAudio, pause and stop change it
     * under this object's monitor.
     */
    private State state = State.UNKNOWN;
    /**
     * Starts at UNKNOWN. Because setState uses postValue, observers see changes later on the main
     * thread, and quick successive changes may be merged into the last one.
     */
    private final MutableLiveData<State> stateLiveData = new MutableLiveData<>(state);
    private AudioFileCache audioCache;
    private AudioPlayer audioPlayer;
    private Callback<Boolean> completionCallback;
    /**
     * Queued by startDownload with a 30-second delay and removed by loadAudio once the fetch
     * returns, so the event fires only for fetches slower than that; it does not cancel the
     * download.
     */
    private final Runnable timeoutRunnable = () -> {
        AnalyzeHelper.getInstance().sendEvent("vod_audio", "timeout");
    };

    static void logDebug(String msg) {
        log(msg);
    }

    /**
     * Prefixes any URL not starting with "http" with a fixed base address, so a bare file name
     * becomes absolute. A null passes through unchanged and is caught by the empty check in
     * onPlayClick.
     */
    private String resolveUrl(String url) {
        if (url != null && !url.startsWith("http")) {
            url = "https://media-cdn.example/audio/" + url;
        }
        return url;
    }

    private void startDownload(String url) {
        setState(State.DOWNLOAD);
        MainHandler.postDelayed(timeoutRunnable, 30000);
        // The fetch runs off the calling thread because getAudioFile may copy an asset or block on
        // a network call.
        ExecutorHolder.getExecutor().execute(() -> loadAudio(url));
    }

    /**
     * Returns true only while the clock is at or before a fixed cutoff built in the default time
     * zone and the UI language is English, Portuguese or Spanish, the three languages with bundled
     * clips in init.
     */
    public static boolean isBeforeEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2022, 10, 30, 23, 59, 0);
        long end = calendar.getTimeInMillis();
        log("audio end time:" + end);

        return System.currentTimeMillis() <= end && (LanguageUtils.isEnglish() || LanguageUtils.isPortuguese() || LanguageUtils.isSpanish());
    }

    /**
     * Runs on the executor thread. A null file from the cache makes playFile return false, which
     * leaves the state at INIT.
     */
    private void loadAudio(String url) {
        File file = audioCache.getAudioFile(url);
        if (file != null) {
            log("vod audio load success:" + file.getAbsolutePath());
        } else {
            log("vod audio load fail");
        }
        MainHandler.removeCallbacks(timeoutRunnable);
        // Holding this object's lock stops a concurrent stop or pause from interleaving between
        // the state check and starting playback. If stop ran during the fetch, the file stays
        // cached but is not played.
        synchronized (this) {
            if (state == State.STOP) {
                return;
            }
            boolean play = audioPlayer.playFile(file);
            setState(play ? State.PLAY : State.INIT);
        }
    }

    private void notifyCallback(Boolean success) {
        if (completionCallback != null) {
            completionCallback.onResult(success);
        }
    }

    /**
     * Receives each fresh-fetch result from the cache. The caller's callback is posted to the main
     * thread only when this runs on another thread, and a failure resets the state to INIT.
     */
    private void onDownloadResult(Boolean success) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandler.post(() -> notifyCallback(success));
        }
        if (!success) {
            setState(State.INIT);
        }
    }

    /**
     * AUDIOFOCUS_GAIN restores full volume, and a full or transient loss stops and releases the
     * player, so a later tap goes back through the cache. A duckable loss lowers both channels to
     * 30%, and other codes are only logged.
     */
    private void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                audioPlayer.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //如果丢失焦点更短的时间（可以进行"duck(躲藏)"），我们的应用可以保持播放状态，但是可以把声音调低
                audioPlayer.setVolume(0.3f, 0.3f);
                break;

        }
        log("OnAudioFocusChangeListener:" + focusChange);
    }

    private static void log(String msg) {
        LogUtil.log("DailyAudioManager", msg);
    }

    /**
     * The field changes at once but LiveData only later via postValue, so getState can be ahead of
     * what observers have seen.
     */
    private void setState(State state) {
        this.state = state;
        stateLiveData.postValue(state);
    }

    public State getState() {
        return state;
    }

    public LiveData<State> getStateLiveData() {
        return stateLiveData;
    }

    public void init(Context context) {
        if(!isBeforeEndTime() || !FeatureFlags.isAudioEnabled()) {
            setState(State.UNKNOWN);
            return;
        }

        // Maps each remote URL to a copy packed in the app's assets. getAudioFile copies from here
        // instead of downloading when the resolved URL matches a key exactly.
        ArrayMap<String, String> assetPaths = new ArrayMap<>();
        //en
        assetPaths.put("https://media-cdn.example/bibleverse/today_verse_image/20190215vod_day-en.mp3", "vod_audio/20190215vod_day-en.mp3");
        assetPaths.put("https://media-cdn.example/bibleverse/today_verse_image/20181104vod_day-en.mp3", "vod_audio/20181104vod_day-en.mp3");
        assetPaths.put("https://media-cdn.example/bibleverse/today_verse_image/20211104vod_night-en.mp3", "vod_audio/20211104vod_night-en.mp3");
        //pt
        assetPaths.put("https://media-cdn.example/bibleverse/today_verse_image/20181230vod_day-pt.mp3", "vod_audio/20181230vod_day-pt.mp3");
        assetPaths.put("https://media-cdn.example/bibleverse/today_verse_image/20201104vod_day-pt.mp3", "vod_audio/20201104vod_day-pt.mp3");
        assetPaths.put("https://media-cdn.example/bibleverse/today_verse_image/20181104vod_night-pt.mp3", "vod_audio/20181104vod_night-pt.mp3");
        //es
        assetPaths.put("https://media-cdn.example/bibleverse/today_verse_image/20201104vod_day-es.mp3", "vod_audio/20201104vod_day-es.mp3");
        assetPaths.put("https://media-cdn.example/bibleverse/today_verse_image/20231104vod_night-es.mp3", "vod_audio/20231104vod_night-es.mp3");

        setState(State.INIT);

        File appFilePath = context.getFilesDir();
        AssetManager assets = context.getAssets();
        // Cached files live in a vod_audio folder under the app's files directory, each named by a
        // hash of its URL.
        audioCache = new AudioFileCache(new File(appFilePath, "vod_audio"), assets, assetPaths);
        audioCache.setCallback(this::onDownloadResult);

        audioPlayer = new AudioPlayer(context);
        audioPlayer.setFocusListener(this::onAudioFocusChange);
    }

    /**
     * Sets PAUSE even when nothing is playing, which makes the next onPlayClick try resume first.
     */
    public synchronized void pause() {
        setState(State.PAUSE);
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    public void onPlayClick(VodInfo vodInfo) {
        if (vodInfo == null) {
            return;
        }
        String audioUrl = resolveUrl(vodInfo.getAudio());
        log("play click audio, url:" + audioUrl);

        // Resume succeeds only when a player exists and is not already playing. For example, after
        // stop the player is null, resume returns false, and control falls through to a fresh
        // fetch and play.
        if(state == State.PAUSE) {
            if(audioPlayer.resume()) {
                setState(State.PLAY);
                return;
            }
        }

        // A missing audio address is reported with the item's id and date rather than thrown, and
        // the state is left unchanged.
        if (TextUtils.isEmpty(audioUrl)) {
            String dateStr = vodInfo.getFullDate();
            String name = "audio url is null," + vodInfo.locateId + " date:" + dateStr;
            ErrorReporter.report(new NullPointerException(name));
            return;
        }
        startDownload(audioUrl);
    }

    public void setCallback(Callback<Boolean> callback) {
        this.completionCallback = callback;
    }

    /**
     * Setting STOP before releasing the player lets an in-flight loadAudio see STOP and skip
     * playback.
     */
    public synchronized void stop() {
        setState(State.STOP);
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Owns at most one MediaPlayer at a time and pairs each start with a focus request and each
     * pause or stop with giving focus up. Its synchronized methods lock the player object,
     * separate from the manager's lock.
     */
    private static class AudioPlayer {
        private final AudioManager audioManager;
        private MediaPlayer mediaPlayer;

        private AudioManager.OnAudioFocusChangeListener focusListener;

        private AudioPlayer(Context context) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        private void abandonFocus() {
            //归还焦点
            audioManager.abandonAudioFocus(focusListener);
        }

        private void requestFocus() {
            //请求焦点
            audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_MUSIC,
                    // 请求长久焦点
                    AudioManager.AUDIOFOCUS_GAIN);

        }

        public synchronized boolean resume() {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                requestFocus();
                mediaPlayer.start();
                return true;
            }
            return false;
        }

        public synchronized void pause() {
            if (mediaPlayer != null) {
                abandonFocus();
                mediaPlayer.pause();
            }
        }

        /**
         * Returns false without touching the current player when the file is null or absent.
         * Otherwise the old player is stopped and released first, and the new one is prepared
         * synchronously on the caller's thread and loops until paused or stopped.
         */
        public synchronized boolean playFile(File file) {
            if (file == null || !file.exists()) return false;

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();

            try {
                requestFocus();

                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return false;
        }

        public void setFocusListener(AudioManager.OnAudioFocusChangeListener focusListener) {
            this.focusListener = focusListener;
        }

        public synchronized void setVolume(float v1, float v2) {
            if (mediaPlayer == null) return;
            mediaPlayer.setVolume(v1, v2);
        }

        /**
         * Releasing and nulling the player means resume cannot restart it; only playFile creates a
         * new one.
         */
        public synchronized void stop() {
            if (mediaPlayer != null) {
                abandonFocus();
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Resolves a URL to a local file in three tiers: an existing cached file, then a copy of a
     * bundled asset, then a blocking HTTP download. Each fresh fill or failure is reported to the
     * callback, but a hit on an existing file is not.
     */
    private static class AudioFileCache {
        private final ArrayMap<String, String> assetPaths;
        private final File cacheDir;
        private final AssetManager assets;
        private Callback<Boolean> callback;
        private final OkHttpClient httpClient;

        public AudioFileCache(File cacheDir, AssetManager assets, ArrayMap<String, String> assetPaths) {
            this.assets = assets;
            this.assetPaths = assetPaths;

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs whole request and response bodies, including the audio bytes.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            this.httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
            this.cacheDir = cacheDir;
        }

        private void notifyResult(boolean success) {
            if (callback != null) {
                callback.onResult(success);
            }
        }

        public File getAudioFile(String url) {
            String encode = HashUtil.hash(url);
            // The hash is taken before url is checked, so this one check rejects both an empty
            // hash and an empty address.
            if (TextUtils.isEmpty(encode) || TextUtils.isEmpty(url)) {
                notifyResult(false);
                String name = "encode:" + encode + " url:" + url;
                ErrorReporter.report(new NullPointerException(name));

                return null;
            }

            File result = new File(cacheDir, encode);
            // A file already on disk is returned without notifying the callback.
            if (result.exists()) {
                return result;
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();//mkdirs 创建多级目录
            }
            String assetPath = assetPaths.get(url);
            if (!TextUtils.isEmpty(assetPath)) {
                // If the asset copy fails, control falls through to a network download into the
                // same target file.
                boolean success = AssetUtil.copyToFile(assets, assetPath, result);
                logDebug("use asset:" + assetPath);
                if (success) {
                    notifyResult(true);
                    return result;
                }
            }

            Request request = new Request.Builder()
                    .url(com.minovex.library.common.network.BaseApi.serverUrl(url))
                    .build();


            // execute blocks this executor thread within the 15-second connect and 20-second read
            // timeouts; try-with-resources closes the response on every path.
            try (Response response = httpClient.newCall(request).execute()) {
                logDebug("success thread:" + Thread.currentThread().getName());


                if (!response.isSuccessful()) {
                    notifyResult(false);
                    return null;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    notifyResult(false);
                    return null;
                }
                // The whole body is read into memory before the file is opened, so a failure while
                // reading creates no file.
                byte[] bytes = body.bytes();

                try (FileOutputStream fos = new FileOutputStream(result)) {
                    //写入文件
                    fos.write(bytes);
                    fos.flush();
                    fos.close();
                }

                notifyResult(true);
                return result;
            } catch (IOException e) {
                // Deletes any partial file so a broken download is not taken for a cache hit next
                // time.
                result.delete();
                e.printStackTrace();
                logDebug("onFailure thread:" + Thread.currentThread().getName());
                e.printStackTrace();
                notifyResult(false);
                return null;
            }
        }

        public void setCallback(Callback<Boolean> callback) {
            this.callback = callback;
        }
    }

    /**
     * PAUSE makes onPlayClick try resume, STOP makes loadAudio drop a finished fetch, and UNKNOWN
     * is both the starting value and what init leaves when the feature is off.
     */
    public enum State {
        PLAY,
        PAUSE,
        DOWNLOAD,
        STOP,
        INIT,
        UNKNOWN
    }
}

package app.bible.audio.download;

import app.core.bible.audio.AudioHelper;

/** Whether the Bible chapter audio can be fetched and played (as AudioHelper records it). */
public final class AudioDownloadManager {

    private static final AudioDownloadManager INSTANCE = new AudioDownloadManager();

    private AudioDownloadManager() {
    }

    public static AudioDownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return AudioHelper.getInstance().isAudioAvailable();
    }
}

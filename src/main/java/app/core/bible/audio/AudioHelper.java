package app.core.bible.audio;

import com.selravel.velberia.model.BibleAudioInfo;

import app.storage.BibleAudioManager;
import prefs.PrefsHelper;

/**
 * The chapter audio of the reader's audio control: where a chapter's file is fetched from and
 * kept (as BibleAudioManager names them), the play state, and time labels.
 */
public final class AudioHelper {

    private static final String KEY_PLAY_NAME = "audio_play_name";
    private static final String KEY_PLAY_VERSION = "audio_play_version";
    private static final String KEY_PLAY_PLAYING = "audio_play_playing";
    private static final String KEY_AUDIO_AVAILABLE = "audio_available";

    private static final AudioHelper INSTANCE = new AudioHelper();

    private AudioHelper() {
    }

    public static AudioHelper getInstance() {
        return INSTANCE;
    }

    /** The file name a chapter's audio is saved under. */
    public static String getChapterFileName(int bookId, int chapter) {
        return BibleAudioManager.getAudioFileName(bookId, chapter);
    }

    /** The address a chapter's audio is fetched from. */
    public String getChapterUrl(int bookId, int chapter) {
        return BibleAudioManager.getInstance().getAudioUrl(bookId, chapter);
    }

    /** The address of info's chapter; its local path is then given by getLocalFilePath. */
    public String getAudioUrl(BibleAudioInfo info) {
        BibleAudioManager.getInstance().getLocalAudioPath(info);
        return getChapterUrl(info.mAudioBookId, info.mAudioChapterId);
    }

    /** Where the chapter last asked for through getAudioUrl is (or will be) saved. */
    public String getLocalFilePath() {
        return BibleAudioManager.getInstance().getLastAudioPath();
    }

    public String getAudioDir() {
        return BibleAudioManager.getInstance().getAudioDir();
    }

    /** Milliseconds as [h:]mm:ss. */
    public String formatTime(long millis) {
        return BibleAudioManager.getInstance().formatDuration(millis);
    }

    /** Keeps what plays ("Genesis 3"), in which audio version, and whether it is playing. */
    public void recordPlayState(String name, String version, boolean playing) {
        PrefsHelper.putString(KEY_PLAY_NAME, name);
        PrefsHelper.putString(KEY_PLAY_VERSION, version);
        PrefsHelper.putBoolean(KEY_PLAY_PLAYING, playing);
    }

    /** Forgets the play state recorded by recordPlayState. */
    public void clearPlayInfo() {
        PrefsHelper.remove(KEY_PLAY_NAME);
        PrefsHelper.remove(KEY_PLAY_VERSION);
        PrefsHelper.remove(KEY_PLAY_PLAYING);
    }

    /** Marks whether the chapter audio could be played. */
    public void setAudioAvailable(boolean available) {
        PrefsHelper.putBoolean(KEY_AUDIO_AVAILABLE, available);
    }

    /** Whether the chapter audio can be played (true until a play failed). */
    public boolean isAudioAvailable() {
        return PrefsHelper.getBoolean(KEY_AUDIO_AVAILABLE, true);
    }
}

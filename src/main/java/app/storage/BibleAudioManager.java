/*
 * Works out where chapter audio is stored on the device and which server path it is fetched from,
 * and does one-off file housekeeping. File names combine locale, audio version, book and chapter,
 * with the chosen voice as a prefix except for Korean and Spanish. getLocalAudioPath stores the
 * path it computes in lastAudioPath, and AudioDownloader.download writes to that path, so the two
 * must be called in that order for the same chapter. getAudioUrl picks a server path by language,
 * remote config and voice preference. Copying the bundled default audio, formatting durations and
 * moving old audio folders round out the class.
 */
package app.storage;

import android.os.Environment;

import com.minovex.library.base.StringUtil;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.FileUtil;

import java.io.File;
import java.util.Arrays;

import app.config.LanguageUtils;

import app.init.RemoteConfigHelper;

import prefs.PrefsHelper;

import logging.Logger;

public class BibleAudioManager {
    private static BibleAudioManager instance;
    private final String storageDir;
    private final String kjvAudioDir;
    private String lastAudioPath = "";

    /**
     * Example: book 1, chapter 3 gives "<locale>-<version>-1-3.mp3". For languages other than
     * Korean or Spanish it becomes "MALE-<locale>-<version>-1-3.mp3" when no voice preference is
     * stored.
     */
    public static String getAudioFileName(int book, int chapter) {
        return formatAudioFileName(String.valueOf(book), String.valueOf(chapter));
    }

    public static String formatAudioFileName(String displayBookIndex, String chapter) {
        String name = String.format("%s-%s-%s-%s.mp3", BibleAudioInfo.getAudioLocal(), BibleAudioInfo.mAudioVersion, displayBookIndex, chapter);
        if (LanguageUtils.isKorean() || LanguageUtils.isSpanish()) {
            return name;
        } else {
            return PrefsHelper.getStringOrDefault("select_audio_sound", "MALE") + "-" + name;
        }
    }

    private BibleAudioManager() {
        storageDir = FileUtil.getMusicDir();
        kjvAudioDir = String.format("%s/%s", storageDir, "bible/kjv");
    }

    public static BibleAudioManager getInstance() {
        if (instance == null) {
            instance = new BibleAudioManager();
        }
        return instance;
    }

    public void copyDefaultAudio() {
        // The file name and the asset below follow the same three-way language choice. Because the
        // method returns early when the target exists, the asset is copied at most once.
        String filename = LanguageUtils.isKorean() ? "pt-KJV-0-1.mp3" : LanguageUtils.isSpanish() ? "es-KJV-0-1.mp3" : "male-en-KJV-0-1.mp3";
        File file = new File(String.format("%s/%s", FileUtil.getMusicDir(), "bible/kjv"));
        File targetFile = new File(file, filename);
        if (targetFile.exists()) {
            Logger.info("文件已存在");
            return;
        }
        // If the folder cannot be created, nothing is copied.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Logger.info("文件不存在，创建不成功");
                return;
            }
        }
        if (LanguageUtils.isKorean()) {
            FileUtil.copyAssetFromApp("kjv_audio/pt-KJV-0-1.mp3", targetFile);
        } else if (LanguageUtils.isSpanish()) {
            FileUtil.copyAssetFromApp("kjv_audio/es-KJV-0-1.mp3", targetFile);
        } else {
            FileUtil.copyAssetFromApp("kjv_audio/en-KJV-0-1.mp3", targetFile);
        }
    }

    /**
     * lastAudioPath is updated even when the file is missing, which lets AudioDownloader.download
     * save the missing chapter to exactly this path. The method returns "" when the file does not
     * exist or an exception occurs.
     */
    public String getLocalAudioPath(BibleAudioInfo readBook) {
        try {
            String filePath = String.format("%s/%s/%s", storageDir, "bible/kjv", getAudioFileName(readBook.mAudioBookId, readBook.mAudioChapterId));
            lastAudioPath = filePath;
            File file = new File(filePath);
            Logger.debug(filePath + "");
            if (file.exists()) {
                return filePath;
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
        return "";
    }

    public String getAudioDir() {
        return kjvAudioDir;
    }

    public String getLastAudioPath() {
        return lastAudioPath;
    }

    /**
     * Portuguese speakers who are also Korean get the book index raised by one, so bookIndex 0,
     * chapter 1 becomes ".../1/1.mp3". All other branches use the index as given. In the default
     * branch the remote-config base is used only if it is non-empty and ends with "/". When
     * shouldUseMaleAudio is true, only the MALE voice gets that base and other voices use the HD
     * path. Otherwise every voice gets it. Without a usable remote base, the voice chooses between
     * two fixed paths.
     */
    public String getAudioUrl(int bookIndex, int chapter) {
        int book = bookIndex;
        if (LanguageUtils.isPortugueseSpeaker()) {
            if (LanguageUtils.isKorean()) {
                book += 1;
                return "https://audio-cdn.example/audio-br-sd/" + book + "/" + chapter + ".mp3";
            } else {
                return "https://audio-cdn.example/audio/mclean_kjv/" + book + "/" + chapter + ".mp3";
            }
        } else if (LanguageUtils.isSpanish()) {
            return "https://audio-cdn.example/audio/rvr09/" + book + "/" + chapter + ".mp3";
        } else {
            String url = RemoteConfigHelper.getRemoteConfig().getString("bible_audio_url");
            String voiceType = PrefsHelper.getStringOrDefault("select_audio_sound", "MALE");
            if (!StringUtil.isEmpty(url) && url.endsWith("/")) {
                if (RemoteConfigHelper.shouldUseMaleAudio()) {
                    if ("MALE".equals(voiceType)) {
                        return url + book + "/" + chapter + ".mp3";
                    }
                    return "https://audio-cdn.example/audio-hd/" + book + "/" + chapter + ".mp3";
                }
                return url + book + "/" + chapter + ".mp3";
            } else {
                if ("MALE".equals(voiceType)) {
                    return "https://audio-cdn.example/audio/mclean_kjv/" + book + "/" + chapter + ".mp3";
                }
                return "https://audio-cdn.example/audio-hd/" + book + "/" + chapter + ".mp3";
            }
        }
    }

    /**
     * Example: 3,725,000 ms gives 1 hour, then 125,000 ms left gives 2 minutes, then 5,000 ms
     * gives 5 seconds, so the result is "1:02:05". 65,000 ms gives "01:05", with hours left out.
     * Hours are not zero-padded, and anything over 24 hours returns "00:00".
     */
    public String formatDuration(long duration) {
        if (duration > 24 * 3600 * 1000) {
            return "00:00";
        }
        int hours = (int) (duration / (3600 * 1000));
        duration %= (3600 * 1000);
        // After the modulo, duration is below 3,600,000, so casting it to int before dividing
        // cannot overflow.
        int minutes = (int) duration / (60 * 1000);
        duration %= (60 * 1000);
        int seconds = (int) duration / 1000;
        String second;
        if (seconds < 10) {
            second = "0" + seconds;
        } else {
            second = "" + seconds;
        }
        String minute;
        if (minutes < 10) {
            minute = "0" + minutes;
        } else {
            minute = "" + minutes;
        }
        return (hours > 0 ? hours + ":" : "") + minute + ":" + second;
    }

    /**
     * Moves the whole bible/ folder from the external storage root into the music dir and logs how
     * many milliseconds the move took.
     */
    public void moveAudioFiles() {
        String audioSourcePath = String.format("%s/%s", Environment.getExternalStorageDirectory().getAbsolutePath(), "bible/");
        String audioDestPath = String.format("%s/%s", FileUtil.getMusicDir(), "bible/");
        Logger.logWithTag("AudioAboutManager", "moveAudio: audioSourcePath = " + audioSourcePath);
        Logger.logWithTag("AudioAboutManager", "moveAudio:  audioDestPath = " + (audioDestPath));
        long timeNow = System.currentTimeMillis();
        FileUtil.moveDirectory(audioSourcePath, audioDestPath);
        Logger.logWithTag("AudioAboutManager", "moveAudio: copy offset time = " + (System.currentTimeMillis() - timeNow));
    }

    /**
     * Moves podcast files named "audio…mp3" from bible/ into its audio/ subfolder. Each file is
     * copied and the original deleted once the copy has the same size. Does nothing if bible/ does not exist.
     */
    public void movePodcastFilesToAudio() {
        String audioSourcePath = String.format("%s/%s", FileUtil.getMusicDir(), "bible/");
        File audioDir = new File(audioSourcePath);
        if (!audioDir.exists()) {
            return;
        }
        String audioPodcastPath = audioSourcePath + "/audio/";
        File audioPodcastPathFile = new File(audioPodcastPath);
        if (!audioPodcastPathFile.exists()) {
            audioPodcastPathFile.mkdir();
        }
        // replace removes every "audio" in the name, so "audio12.mp3" becomes "12.mp3". If the
        // copy's size differs from the original, the original is kept and copied again on a later
        // call.
        String[] fileNames = audioDir.list((dir, name) -> name.startsWith("audio") && name.endsWith(".mp3"));
        if (fileNames != null) {
            for (String oldName : fileNames) {
                String newName = oldName.replace("audio", "");
                FileUtil.copyFile(audioSourcePath + oldName, audioPodcastPath + newName);
                File oldFile = new File(audioSourcePath, oldName);
                if (new File(audioPodcastPath + newName).length() == oldFile.length()) {
                    oldFile.delete();
                }
            }
        }
        Logger.logWithTag("AudioAboutManager", "movePodcastFileToAudio: " + Arrays.toString(fileNames));
    }
}

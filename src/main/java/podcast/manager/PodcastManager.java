/*
 * Loads the morning and evening podcast lists from JSON assets and sorts their entries into
 * downloaded and pending lists, depending on whether an audio file exists on disk. It runs as a
 * process-wide singleton that also keeps a purchase flag in preferences. Whichever of the three
 * list getters runs first builds all three cached lists in one pass. Later calls only re-sort the
 * cached list by day, so the disk is checked once per list build. In allList, the morning and
 * evening entries for each index sit next to each other.
 */
package podcast.manager;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.base.App;
import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;

import prefs.PrefsHelper;
import logging2.Logger2;

public class PodcastManager {

  private ArrayList<PodcastInfoModel> morningList;
  private ArrayList<PodcastInfoModel> eveningList;
  private ArrayList<PodcastInfoModel> allList;
  private ArrayList<PodcastInfoModel> pendingList;
  private ArrayList<PodcastInfoModel> downloadedList;
  private boolean hasPurchased = false;
  private String audioRoot = "";

  /**
   * The flag is read only when the key exists; otherwise hasPurchased keeps its false initializer.
   */
  private PodcastManager() {
    if (PrefsHelper.contains("podcastHasPurchasePodcast")) {
      hasPurchased = PrefsHelper.getBoolean("podcastHasPurchasePodcast", false);
    }
  }

  /**
   * Builds the music dir, then bible/audio, then the audio id plus ".mp3" (id 42 gives
   * "<musicDir>/bible/audio/42.mp3") and returns that path only if the file exists, else "".
   * audioRoot starts as "", which is non-null, so the music dir is fetched again on each call.
   */
  private String getAudioPath(PodcastInfoModel info) {
    if (audioRoot != null) {
      audioRoot = FileUtil.getMusicDir();
    }
    String file = String.format("%s.mp3", info.getAudioInfoId());
    String path = String.format("%s/%s/%s", audioRoot, "bible/audio", file);
    if (new File(path).exists()) {
      return path;
    } else {
      return "";
    }
  }

  private static PodcastManager instance;

  /**
   * Double-checked: the outer test skips the lock once the instance exists, and the inner test
   * stops two threads that both saw null from each creating a manager.
   */
  public static PodcastManager getInstance() {
    if (instance == null) {
      synchronized (PodcastManager.class) {
        if (instance == null) {
          instance = new PodcastManager();
        }
      }
    }
    return instance;
  }

  public ArrayList<PodcastInfoModel> getAllPodcasts() {

    // Sorts the cached list by ascending day in place; days 3 then 1 compare as 2, so day 1 moves
    // first. A sort exception is printed and the list is returned anyway.
    var mlist = allList;
    if (mlist != null) {
      try {
        mlist.sort((a, b) -> a.day - b.day);
      } catch (Exception e) {
        e.printStackTrace();
      }

      return allList;
    }

    // All three lists are reset before the assets load. If a load then yields null, allList stays
    // empty, and a later call returns that empty list instead of loading again.
    allList = new ArrayList<>();
    downloadedList = new ArrayList<>();
    pendingList = new ArrayList<>();


    if (morningList == null) {
      // Each list is parsed from its asset only once; a null parse result makes this method return
      // null.
      morningList = (ArrayList) GsonUtil.fromJsonType(
          GsonUtil.readAssetFile(App.appContext, "podcast/morning.json"),
          new TypeToken<ArrayList<PodcastInfoModel>>() {}.getType());
    }

    if (morningList == null) {
      return null;
    }

    if (eveningList == null) {
      eveningList = (ArrayList) GsonUtil.fromJsonType(
          GsonUtil.readAssetFile(App.appContext, "podcast/evening.json"),
          new TypeToken<ArrayList<PodcastInfoModel>>() {}.getType());
    }

    if (eveningList == null) {
      return null;
    }

    // Indexes the evening list by the morning list's size. With two entries each, allList becomes
    // m0, e0, m1, e1; an evening list shorter than the morning list makes get throw, and extra
    // evening entries are skipped.
    for (int i = 0; i < morningList.size(); i++) {
      allList.add(morningList.get(i));
      allList.add(eveningList.get(i));
      // An existing file puts the entry in downloadedList; an empty path, meaning no file on disk,
      // puts it in pendingList.
      if (!StringUtil.isEmpty(getAudioPath(morningList.get(i)))) {
        downloadedList.add(morningList.get(i));
      } else {
        pendingList.add(morningList.get(i));
      }

      if (!StringUtil.isEmpty(getAudioPath(eveningList.get(i)))) {
        downloadedList.add(eveningList.get(i));
      } else {
        pendingList.add(eveningList.get(i));
      }
    }

    return allList;
  }

  public ArrayList<PodcastInfoModel> getUndownloadedPodcasts() {
    var mlist = pendingList;
    if (mlist != null) {
      try {
        mlist.sort((a, b) -> a.day - b.day);
      } catch (Exception e) {
        e.printStackTrace();
      }

      return pendingList;
    }

    // The same single pass as getAllPodcasts, so all three caches are filled here too; only the
    // returned list differs.
    allList = new ArrayList<>();
    downloadedList = new ArrayList<>();
    pendingList = new ArrayList<>();


    if (morningList == null) {
      morningList = (ArrayList) GsonUtil.fromJsonType(
          GsonUtil.readAssetFile(App.appContext, "podcast/morning.json"),
          new TypeToken<ArrayList<PodcastInfoModel>>() {}.getType());
    }

    if (morningList == null) {
      return null;
    }

    if (eveningList == null) {
      eveningList = (ArrayList) GsonUtil.fromJsonType(
          GsonUtil.readAssetFile(App.appContext, "podcast/evening.json"),
          new TypeToken<ArrayList<PodcastInfoModel>>() {}.getType());
    }

    if (eveningList == null) {
      return null;
    }

    for (int i = 0; i < morningList.size(); i++) {
      allList.add(morningList.get(i));
      allList.add(eveningList.get(i));
      if (!StringUtil.isEmpty(getAudioPath(morningList.get(i)))) {
        downloadedList.add(morningList.get(i));
      } else {
        pendingList.add(morningList.get(i));
      }

      if (!StringUtil.isEmpty(getAudioPath(eveningList.get(i)))) {
        downloadedList.add(eveningList.get(i));
      } else {
        pendingList.add(eveningList.get(i));
      }
    }

    return pendingList;
  }

  /**
   * Loads the evening asset on first use and returns the entry for a 1-based day.
   */
  public PodcastInfoModel getEveningPodcast(int day) {

    if (eveningList == null) {
      eveningList = (ArrayList) GsonUtil.fromJsonType(
          GsonUtil.readAssetFile(App.appContext, "podcast/evening.json"),
          new TypeToken<ArrayList<PodcastInfoModel>>() {}.getType());
    }

    if (eveningList == null) {
      return null;
    }

    // Day 1 maps to index 0, and a day past the end returns null. Day 0 or below passes this test
    // and makes get throw.
    if (day <= eveningList.size()) {
      return eveningList.get(day - 1);
    }

    return null;
  }

  public PodcastInfoModel getMorningPodcast(int day) {

    if (morningList == null) {
      morningList = (ArrayList) GsonUtil.fromJsonType(
          GsonUtil.readAssetFile(App.appContext, "podcast/morning.json"),
          new TypeToken<ArrayList<PodcastInfoModel>>() {}.getType());
    }

    if (morningList == null) {
      return null;
    }

    // Same 1-based mapping as the evening lookup, against the morning list.
    if (day <= morningList.size()) {
      return morningList.get(day - 1);
    }

    return null;
  }

  public ArrayList<PodcastInfoModel> getDownloadedPodcasts() {
    var mlist = downloadedList;
    if (mlist != null) {
      try {
        mlist.sort((a, b) -> a.day - b.day);
      } catch (Exception e) {
        e.printStackTrace();
      }

      return downloadedList;
    }

    allList = new ArrayList<>();
    downloadedList = new ArrayList<>();
    pendingList = new ArrayList<>();


    if (morningList == null) {
      morningList = (ArrayList) GsonUtil.fromJsonType(
          GsonUtil.readAssetFile(App.appContext, "podcast/morning.json"),
          new TypeToken<ArrayList<PodcastInfoModel>>() {}.getType());
    }

    if (morningList == null) {
      return null;
    }

    if (eveningList == null) {
      eveningList = (ArrayList) GsonUtil.fromJsonType(
          GsonUtil.readAssetFile(App.appContext, "podcast/evening.json"),
          new TypeToken<ArrayList<PodcastInfoModel>>() {}.getType());
    }

    if (eveningList == null) {
      return null;
    }

    for (int i = 0; i < morningList.size(); i++) {
      allList.add(morningList.get(i));
      allList.add(eveningList.get(i));
      if (!StringUtil.isEmpty(getAudioPath(morningList.get(i)))) {
        downloadedList.add(morningList.get(i));
      } else {
        pendingList.add(morningList.get(i));
      }

      if (!StringUtil.isEmpty(getAudioPath(eveningList.get(i)))) {
        downloadedList.add(eveningList.get(i));
      } else {
        pendingList.add(eveningList.get(i));
      }
    }

    return downloadedList;
  }

  public boolean isAvailable() {
    return true;
  }

  /** True once the podcast purchase was made (restored from settings at start). */
  public boolean isPurchased() {
    return hasPurchased;
  }

  /**
   * Persists under the same key the constructor reads, so the purchase survives a restart.
   */
  public void markPurchased() {
    hasPurchased = true;
    Logger2.log("PodcastManager", "sync, and get the info has purchased");
    PrefsHelper.putBoolean("podcastHasPurchasePodcast", true);
  }

}

/*
 * Keeps a cache of widget images under files/widget_cache/images, with one file per image id.
 * downloadAllImages runs on the shared executor. It gathers the remote image ids for the morning
 * and night entries of today and the next six days, deletes cached files that match none of them,
 * and starts an asynchronous OkHttp download for each id not yet on disk. Readers call
 * isImageCached and getCachedImageFile, which only test whether a file exists under that id.
 */
package app.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selravel.bean.vodmanage.VodManager;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ExecutorHolder;
import com.selravel.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import logging2.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 负责管理Widget的图片缓存
 */
public class DailyVerseWidgetImages {

    /**
     * 删除指定文件夹下不存在于keepFileNames的所有文件
     */
    public static void deleteUnusedFiles(File dir, Set<String> keepFileNames) {
        // listFiles returns null when the directory does not exist yet, for example before the
        // first download, so nothing is deleted.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Directories themselves are never removed; the else branch recurses into them so that
            // only their files are filtered.
            if (!file.isDirectory()) {
                boolean isTarget = false;
                for (String name : keepFileNames) {
                    // The match is a substring test on the whole path, not an equality test, so a
                    // file is kept when any kept id appears anywhere in its path.
                    if (file.getPath().contains(name)) {
                        isTarget = true;
                        break;
                    }
                }
                if (!isTarget) {
                    FileUtil.deleteRecursively(file);
                }
            } else deleteUnusedFiles(file, keepFileNames);
        }
    }


    /**
     * 下载一张图片到指定目录并命名
     *
     * @param context      上下文
     * @param filePath     图片地址
     * @param relativePath 相对于files目录的路径
     */
    public static void downloadImage(Context context, String filePath, String relativePath) {
        // The request is enqueued, so this method returns before any bytes arrive, and the
        // callbacks run on OkHttp's threads.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(filePath).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // No file is written on failure, so the id still counts as uncached and is
                // requested again on the next downloadAllImages run.
                Logger2.log("NewDailyVerseWidgetDownloadUtil", "download failed:" + filePath);

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-success status or a missing body also leaves no file, which has the same
                // retry effect.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    return;
                }
                File outputFile = new File(context.getFilesDir(), relativePath);
                File dirFile = outputFile.getParentFile();
                if (dirFile != null && !dirFile.exists()) {
                    dirFile.mkdirs();
                }
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                try (InputStream inputStream = body.byteStream();
                     FileOutputStream outputStream = new FileOutputStream(outputFile, true)) {
                    // Copies in chunks of up to 2048 bytes until read returns -1 at the end of the
                    // stream.
                    byte[] buffer = new byte[2048];
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, count);
                    }
                    outputStream.flush();
                    Logger2.log("NewDailyVerseWidgetDownloadUtil", "download success:" + filePath);
                } catch (Throwable e) {
                    // Copy errors are printed and the partly written file is removed, so it
                    // does not count as cached.
                    e.printStackTrace();
                    outputFile.delete();
                }
            }
        });
    }


    /**
     * 返回缓存的文件,没缓存则返回null
     */
    public static File getCachedImageFile(Context context, String vodImageId) {
        // Cached means only that the file exists; its size and completeness are not checked.
        if (!isImageCached(context, vodImageId)) {
            return null;
        }
        return new File(context.getFilesDir(), "widget_cache/images/" + vodImageId);
    }

    public static boolean isImageCached(Context context, String vodImageId) {
        File file = new File(context.getFilesDir(), "widget_cache/images/" + vodImageId);
        return file.exists();
    }

    /**
     * 下载所有图片
     */
    public static void downloadAllImages(Context context) {
        // Runs off the calling thread because the VodInfo lookups and the directory walk happen
        // inside this task.
        ExecutorHolder.getExecutor().submit(() -> {
            Set<String> keepImageNames = collectImageUrls(context);
            File dir = new File(context.getFilesDir(), "widget_cache/images/");
            deleteUnusedFiles(dir, keepImageNames);
            for (String name : keepImageNames) {
                // Ids already on disk are skipped, so repeated calls only download what is
                // missing.
                if (isImageCached(context, name)) continue;
                // The file is named by image id, while the download address comes from VodManager.
                String imageUrl = VodManager.getInstance().getImageUrl(name);
                downloadImage(context, imageUrl, "widget_cache/images/" + name);
            }
        });
    }


    /**
     * 收集今日后七天的所有图片
     */
    private static Set<String> collectImageUrls(Context context) {
        // A set, so an id shared by several days, or by a morning and night entry, is downloaded
        // once.
        Set<String> imageUrls = new HashSet<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // i = 0 is today and i = 6 is six days later, giving seven dates in all.
            if (i > 0) {
                calendar.add(Calendar.DATE, 1);
            }
            // The boolean picks the night (true) or morning (false) entry. Entries that are null
            // or use a bundled image are skipped because there is nothing to download.
            VodInfo nightImageUrl = VodManager.getInstance().loadVodInfo(context, DateUtils.formatCalendarDefault(calendar), true);
            VodInfo morningImageUrl = VodManager.getInstance().loadVodInfo(context, DateUtils.formatCalendarDefault(calendar), false);
            if (nightImageUrl != null && !nightImageUrl.isLoadLocalImage()) {
                imageUrls.add(nightImageUrl.image);
            }
            if (morningImageUrl != null && !morningImageUrl.isLoadLocalImage()) {
                imageUrls.add(morningImageUrl.image);
            }
        }
        return imageUrls;
    }
}

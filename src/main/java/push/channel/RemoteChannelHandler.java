/*
 * Prepares channels for server pushes that may name a sound file by URL. The URL's file name
 * points to a local copy under the app's files directory. A missing copy is handed to
 * SoundDownloader when downloads are enabled, and the sound is used only if the file exists when
 * the Uri is built. The channel ID gets a sound suffix when a sound is used, and a vibration
 * marker in every case.
 */
package push.channel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.minovex.push.data.NotificationBean;

import java.io.File;
import java.net.URL;

import push.download.SoundDownloader;
import push.util.PushEnv;

public class RemoteChannelHandler extends BaseChannelHandler<NotificationBean> {

    @Override
    public ChannelResult prepareChannel(NotificationBean msg, Context context, NotificationManagerCompat manager, String channelId, String channelName) {
        Uri soundUri = null;
        String soundPath = msg.getSoundUrl();
        String fileName = extractFileName(soundPath);
        if (!TextUtils.isEmpty(fileName)) {
            String filePath = getSoundFilePath(context, fileName);
            File soundFile = new File(filePath);
            boolean isFileExist = soundFile.exists();
            if (!isFileExist && PushEnv.isDownloadEnabled()) {
                SoundDownloader.getInstance().download(soundPath, filePath);
            }
            // If the file is not on disk at this point, the Uri is null and this push uses a
            // channel without the custom sound.
            soundUri = getSoundUri(soundFile, context);
        }
        String newChannelId = channelId;
        if (soundUri != null) {
            newChannelId = buildChannelId(channelId, fileName);
        }
        newChannelId += "-" + (msg.isVibrate() ? "v1" : "v0");
        createChannel(manager, newChannelId, channelName, soundUri, msg.isVibrate());
        return new ChannelResult(newChannelId, soundUri);
    }

    @VisibleForTesting
    String getSoundFilePath(Context context, String fileName) {
        // The stored name has no extension, because it comes from extractFileName.
        return context.getFilesDir() + "/hms/sound/" + fileName;
    }

    @VisibleForTesting
    Uri getSoundUri(File soundFile, Context context) {
        Uri uri = null;
        if (soundFile != null && soundFile.exists()) {
            try {
                // The authority must match a FileProvider declared for the app that covers this
                // folder; otherwise the call throws and null is returned.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".pushfileprovider", soundFile);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    /**
     * Takes the last path segment and drops its extension, so a path of /a/b/ding.mp3 gives
     * "ding". Because of dotPos > 0, a name starting with a dot is kept whole. Returns null for an
     * empty or malformed URL.
     */
    public static String extractFileName(String url) {
        String fileName = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                URL fileUrl = new URL(url);
                String filePath = fileUrl.getPath();
                fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
                int dotPos = fileName.lastIndexOf('.');
                if (dotPos > 0) {
                    fileName = fileName.substring(0, dotPos);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return fileName;
    }
}

package app.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.selravel.home.model.ShareContentBean;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.ImageSaveUtil;
import com.selravel.utils.ShareUtil;
import com.selravel.yuku.alkitab.base.ClipboardUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.resources.StringResources;
import com.selravel.utils.ToastUtil;

/**
 * The actions of a share screen: the card drawn in {@code container} is shared as an image, saved
 * to the gallery, or offered as a poster; a verse card can also have its text copied.
 */
public class ShareHelper {

    private final Activity activity;
    private final View container;
    private final ShareContentBean bean;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ShareHelper(Activity activity, View container) {
        this(activity, container, null);
    }

    public ShareHelper(Activity activity, View container, ShareContentBean bean) {
        this.activity = activity;
        this.container = container;
        this.bean = bean;
    }

    /** Sends the card image to an app the user picks. */
    public void share() {
        shareImage(null);
    }

    /** Saves the card image to the gallery, and says whether it was saved. */
    public void save() {
        Bitmap bitmap = capture();
        if (bitmap == null) {
            return;
        }
        ImageSaveUtil.newSaveRequest(activity)
                .setBitmap(bitmap)
                .setUseMediaStore(true)
                .setFileName("share_" + System.currentTimeMillis() + ".png")
                .setCallback(this::showSaveResult)
                .save();
    }

    private Void showSaveResult(Boolean saved, Exception error, Uri uri) {
        ToastUtil.showShortResource(saved ? StringResources.successfully_saved : StringResources.save_to_gallery_failed);
        return null;
    }

    /** Offers the card image as a poster, through the system chooser. */
    public void showPoster() {
        shareImage(activity.getString(StringResources.abc_shareactionprovider_share_with));
    }

    public void performFirstAction() {
        share();
    }

    public void performSecondAction() {
        save();
    }

    public void performThirdAction() {
        showPoster();
    }

    /** Copies the verse and its reference; cards without a verse have nothing to copy. */
    public void performFourthAction() {
        if (bean == null) {
            return;
        }
        ClipboardUtil.copyText(bean.getVerse() + "\n" + bean.getReference());
        ToastUtil.showShortResource(StringResources.content_copied);
    }

    public void release() {
        executor.shutdownNow();
    }

    private Bitmap capture() {
        if (container.getWidth() <= 0 || container.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private void shareImage(String chooserTitle) {
        Bitmap bitmap = capture();
        if (bitmap == null) {
            return;
        }
        executor.execute(() -> {
            File file = new File(ShareUtil.getSharedFilePath(activity, "share_" + UUID.randomUUID() + ".png"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                CrashlyticsUtil.logException(e);
                return;
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    ShareUtil.startActivityChecked(activity, Intent.createChooser(intent, chooserTitle));
                }
            });
        });
    }
}

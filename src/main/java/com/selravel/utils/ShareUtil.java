/*
 * Shares text or a bitmap through the system share chooser. For images, saveBitmapForSharing runs
 * on an io thread. It writes a randomly named PNG into the app's private shareFile folder and
 * stores that path in preferences, so the next save deletes it. It then emits a FileProvider Uri.
 * shareImage takes that first Uri on the main thread and sends it with read permission granted.
 * startActivityChecked is the launch point for both shares and skips a null intent.
 */
package com.selravel.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import prefs.PrefsHelper;

public class ShareUtil {

  private static void deleteSharedFile() {
    // The preference key holds only the most recent shared file, so at most one earlier file is
    // removed.
    String oldPath = PrefsHelper.getString("key_shared_file_path", null);
    if (!TextUtils.isEmpty(oldPath)) {
      File oldFile = new File(oldPath);
      if (oldFile.exists()) oldFile.delete();
    }
  }

  @NonNull
  public static String getSharedFilePath(Context context, String fileName) {
    File dir = new File(context.getFilesDir(), "shareFile");
    // mkdir suffices here because the app's files folder already exists as the parent.
    if (!dir.exists()) dir.mkdir();
    return dir.getAbsolutePath() + File.separator + fileName;
  }

  public static io.reactivex.Observable<Uri> saveBitmapForSharing(Context context, Bitmap bitmap) {
    return io.reactivex.Observable.<Uri>create(emitter -> {
      deleteSharedFile();
      String imagePath = getSharedFilePath(context, "share_" + UUID.randomUUID().toString() + ".png");
      // The path is stored before writing, so even a failed write is deleted on the next share.
      PrefsHelper.putString("key_shared_file_path", imagePath);
      File file = new File(imagePath);
      try (FileOutputStream fos = new FileOutputStream(file);
          BufferedOutputStream bos = new BufferedOutputStream(fos)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        bos.flush();
        // The authority is the package name plus ".fileprovider".
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        emitter.onNext(uri);
      } catch (Exception e) {
        // On failure nothing is emitted, but onComplete still runs, so subscribers see completion
        // without a Uri.
        CrashlyticsUtil.logException(e);
      }
      emitter.onComplete();
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }

  /** Told when shareImage starts saving its bitmap, and when the saved file is ready to share. */
  public interface ShareImageStateListener {
    void onSaveImageStarted();

    void onSaveImageFinished(Uri imgUri);
  }

  /** Saves the bitmap for sharing, then offers it as a PNG to the apps that can send images. */
  public static void shareImage(Context context, Bitmap bitmap, ShareImageStateListener listener) {
    listener.onSaveImageStarted();
    // firstElement ends in exactly one of three cases. Success passes the Uri, completion without
    // a Uri calls onSaveImageFinished(null), and an error is only printed without notifying the
    // listener.
    saveBitmapForSharing(context, bitmap)
        .firstElement()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(uri -> {
          listener.onSaveImageFinished(uri);
          Intent intent = new Intent(Intent.ACTION_SEND);
          intent.setType("image/png");
          intent.putExtra(Intent.EXTRA_STREAM, uri);
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          startActivityChecked(context, Intent.createChooser(intent, null));
        }, Throwable::printStackTrace, () -> listener.onSaveImageFinished(null));
  }

  /**
   * The subject is used both as an extra for the receiving app and as the chooser title.
   */
  public static void shareText(Context context, String text, String subject) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);//主题
    ShareUtil.startActivityChecked(context, Intent.createChooser(intent, subject));
  }

  public static void startActivityChecked(Context context,android.content.Intent intent){
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent==null){
      return ;
    }
    context.startActivity(intent);
  }
}

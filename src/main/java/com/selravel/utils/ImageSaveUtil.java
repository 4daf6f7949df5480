/*
 * Saves a bitmap as an image file and can also register it in the shared image collection. Callers
 * configure a builder-style ImageSaveRequest and then call save(). saveImage chooses the route.
 * Without MediaStore it writes a JPEG straight into folderPath. With MediaStore, Android 10 and
 * later insert through the content resolver, while older versions request storage write
 * permission, write the file, insert its row and start a media scan. The MediaStore routes report
 * through the request's callback as a success flag, an exception and a Uri. The static helpers
 * read the request's fields directly, so every field must be set before save().
 */
package com.selravel.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import logging2.Logger2;

public class ImageSaveUtil {

  /**
   * LogUtil2.logInfo has an empty body, so a missing file shows up only in the false result.
   */
  private static boolean checkFileExists(File newFile) {
    boolean exists = newFile.exists();
    if (!exists) {
      LogUtil2.logInfo("FileImageSaveUtil",
          "文件不存在 path = " + newFile.getAbsolutePath());
    }
    return exists;
  }


  /**
   * Only the suffix is checked, after lowercasing. "photo.PNG" gives image/png, and an unknown or
   * missing extension falls back to image/jpeg.
   */
  public static String getMimeType(String url) {
    url = url.toLowerCase();
    if (url.endsWith("jpg") || url.endsWith("jpeg")) {
      return "image/jpeg";
    } else if (url.endsWith("png")) {
      return "image/png";
    } else if (url.endsWith("gif")) {
      return "image/gif";
    } else {
      // 默认大部分都是jpeg
      return "image/jpeg";
    }
  }

  /**
   * Any zero or negative time is replaced by the current time in milliseconds.
   */
  private static long validTimeOrNow(long date) {
    return date <= 0 ? System.currentTimeMillis() : date;
  }


  private static ContentValues buildImageValues(File file, long date) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.MediaColumns.TITLE, file.getName());
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
    // MediaStore date columns hold seconds, so milliseconds are divided by 1000. For example, 5000
    // ms becomes 5.
    date = validTimeOrNow(date) / 1000;
    values.put(MediaStore.MediaColumns.DATE_MODIFIED, date);
    values.put(MediaStore.MediaColumns.DATE_ADDED, date);
    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
    values.put(MediaStore.MediaColumns.SIZE, file.length());
    return values;
  }

  /**
   * 把图片文件加入到媒体库
   *
   * @param context 上下文
   * @param source  文件
   * @param date    图片时间
   * @return null为失败
   */
  public static Uri insertImageToMediaStore(Context context, File source, long date) {
    // A missing file returns null before any row is inserted.
    if (!checkFileExists(source)) {
      return null;
    }
    date = validTimeOrNow(date);
    ContentValues values = buildImageValues(source, date);
    values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(source.getPath()));
    // Returns the Uri of the new row, or null if the resolver rejects the insert.
    Uri uri = context.getApplicationContext().getContentResolver()
        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    Logger2.log("FileImageSaveUtil", "insertImageToMediaStore: " + uri);
    return uri;
  }

  /**
   * 保存图片
   */
  public static void saveImage(@NonNull ImageSaveRequest request) {
    if (request.useMediaStore) {
      // Both MediaStore routes need the activity, for its content resolver or for the permission
      // request. A null activity fails before any work is done.
      if(request.activity==null){
        request.callback.invoke(false, new IllegalAccessException("activity is null"),null);
        return;
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        saveImageWithMediaStore(request);
      } else {
        saveImageWithPermission(request);
      }
    } else {
      // This route never calls the callback. Write errors are only printed, and mkdir creates just
      // one folder level.
      File dir = new File(request.folderPath);
      if (!dir.exists()) {
        dir.mkdir();
      }
      File file = new File(dir, request.fileName);
      try (FileOutputStream fos = new FileOutputStream(file)) {
        // The output is always JPEG at quality 100, whatever extension fileName has.
        request.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();

      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  @RequiresApi
  private static void saveImageWithMediaStore(ImageSaveRequest request) {
    Uri uri = null;
    OutputStream outputStream = null;
    try {
      ContentValues values = new ContentValues();
      values.put(MediaStore.MediaColumns.DISPLAY_NAME, request.fileName);
      values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(request.fileName));
      values.put(MediaStore.MediaColumns.TITLE, request.fileName);
      Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      ContentResolver resolver = request.activity.getContentResolver();
      // A row with the same display name already counts as saved. Its Uri is reported and the
      // bitmap is not written again.
      Cursor cursor = resolver.query(collection, new String[]{"_id"},
          MediaStore.MediaColumns.DISPLAY_NAME + "=?",
          new String[]{request.fileName}, null);
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          cursor.moveToNext();
          try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, and
            // that is reported as a failure.
            uri = ContentUris.withAppendedId(collection, cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
            request.callback.invoke(true,null,uri);
          }catch (IllegalArgumentException e){
            request.callback.invoke(false,e,null);
          }
          cursor.close();
          return;
        }
        cursor.close();
      }
      // If insert returns null, nothing is written and the callback reports failure.
      uri = resolver.insert(collection, values);
      if (uri != null) {
        outputStream = resolver.openOutputStream(uri);
      }
      if (outputStream != null) {
        // The format follows the file name: an image/jpeg type gives JPEG, anything else gives
        // PNG, both at quality 90. For example, "pic.png" maps to image/png and is written as PNG.
        request.bitmap.compress("image/jpeg".equals(getMimeType(request.fileName))
            ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, outputStream);
      } else {
        // Throwing sends the failed insert or stream open to the catch block, which reports false.
        throw new IOException("output stream is null");
      }
      request.callback.invoke(true,null,uri);
    } catch (IOException exception) {
      request.callback.invoke(false,exception,null);
      CrashlyticsUtil.logException(exception);
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          // A close failure invokes the callback again with false, after the earlier call has
          // already run.
          request.callback.invoke(false,e,null);
          CrashlyticsUtil.logException(e);
        }
      }
    }
  }

  private static void saveImageWithPermission(ImageSaveRequest request) {
    // RxPermissions needs a live activity, so a finishing or destroyed one fails at once.
    if(request.activity.isFinishing()|| request.activity.isDestroyed()){
      request.callback.invoke(false, new IllegalAccessException("activity is finish"),null);
      return ;
    }
    RxPermissions rxPermissions = new RxPermissions(request.activity);
    // The permission result arrives asynchronously, and the callback is invoked from this
    // subscriber.
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(granted -> {
          if (granted) {
            File dir = new File(request.folderPath);
            try {
              if (!dir.exists() && !dir.mkdir()) {
                request.callback.invoke(false, new SecurityException("folder is not create"),null);
                return;
              }
            }catch (Exception e){
              request.callback.invoke(false,e,null);
              return ;
            }
            File file = new File(dir, request.fileName);
            // An existing file with the same name is not overwritten. That file is registered and
            // scanned instead.
            if (!file.exists()) {
              try (FileOutputStream fos = new FileOutputStream(file)) {
                request.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
              } catch (IOException e) {
                // A write error is only printed, and the flow still goes on to register the file
                // and report success.
                e.printStackTrace();
              }
            }
            // This Uri is null when the file is missing or the insert fails. The callback below
            // still reports true.
            Uri uri = insertImageToMediaStore(request.activity, file, System.currentTimeMillis());
            MediaScannerConnection.scanFile(
                request.activity,
                new String[]{file.getAbsolutePath()},
                new String[]{getMimeType(file.getPath())},
                null);
            request.callback.invoke(true, null,uri);
          } else {
            request.callback.invoke(false, new SecurityException("no granted"),null);
          }
        });

  }

  public static ImageSaveRequest newSaveRequest(Activity context) {
    return new ImageSaveRequest(context);
  }

  /**
   * By default a request skips MediaStore, has empty paths and name, and has a callback that does
   * nothing.
   */
  public static class ImageSaveRequest {
    Activity activity;
    boolean useMediaStore = false;
    Bitmap bitmap = null;
    String folderPath = "";
    String fileName = "";
    kotlin.jvm.functions.Function3<Boolean, Exception, Uri, Void> callback = (aBoolean, e, uri) -> null;

    public ImageSaveRequest(Activity activity) {
      this.activity = activity;
    }

    public void save() {
      saveImage(this);
    }

    public ImageSaveRequest setUseMediaStore(boolean useMediaStore) {
      this.useMediaStore = useMediaStore;
      return this;
    }

    public ImageSaveRequest setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      return this;
    }

    public ImageSaveRequest setFolderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }

    public ImageSaveRequest setFileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    public ImageSaveRequest setCallback(kotlin.jvm.functions.Function3<Boolean, Exception, Uri, Void> callback) {
      this.callback = callback;
      return this;
    }
  }
}

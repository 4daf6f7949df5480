/*
 * Receives the HTTP result of a chapter audio download and hands the rest of the work to a
 * low-priority background task. That task streams the body into the chapter's file under the music
 * directory, reporting each chunk to the Rx subscriber as a DownloadResult. A full read finishes
 * with onCompleted. A failed call, a non-success status, an unopenable file or a read/write error
 * are reported through onError. Every emission is guarded by isUnsubscribed, and a successful
 * response with no listener left just has its body closed.
 */
package app.dalneza;

import com.minovex.library.base.ThreadUtil;
import com.selravel.network.bean.DownloadResult;
import com.selravel.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.storage.BibleAudioManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;

/**
 * Writes the downloaded chapter audio to local storage and reports progress.
 */
class DownloadCallback implements Callback<ResponseBody> {
  /**
   * Subscriber created by BibleDownloader's Observable.create; the book and chapter indexes choose
   * the audio file name.
   */
  final Subscriber subscriber;
  final int bookIndex;
  final int chapterIndex;

  DownloadCallback(Subscriber subscriber, int bookIndex, int chapterIndex) {
    this.subscriber = subscriber;
    this.bookIndex = bookIndex;
    this.chapterIndex = chapterIndex;
  }

  @Override
  public void onFailure(Call<ResponseBody> call, final Throwable error) {
    // Reported from a low-priority task, the same path onResponse uses.
    ThreadUtil.submitLowPriority(() -> {
      if (!subscriber.isUnsubscribed()) {
        subscriber.onError(error);
      }
    });
  }

  @Override
  public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
    ThreadUtil.submitLowPriority(() -> {
      if (response.isSuccessful()) {
        if (!subscriber.isUnsubscribed()) {
          ResponseBody body = response.body();
          InputStream inputStream = body.byteStream();
          DownloadResult result = new DownloadResult();
          String rootDir = FileUtil.getMusicDir();
          File file;
          String fileName = BibleAudioManager.getAudioFileName(bookIndex, chapterIndex);
          String filePath = String.format("%s/%s/%s", rootDir, "bible/kjv", fileName);

          // create file folders
          String fileFolderPath = String.format("%s/%s", rootDir, "bible/kjv");
          File itemFolderFile = new File(fileFolderPath);
          // mkdirs also creates missing parent folders; its result is not checked, so a failure
          // surfaces as the FileNotFoundException below.
          if (!itemFolderFile.exists()) {
            itemFolderFile.mkdirs();
          }
          file = new File(filePath);
          FileOutputStream outputStream;
          try {
            // Creates or truncates the file; if it cannot be opened, the body is closed, the error
            // is reported and nothing else is emitted.
            outputStream = new FileOutputStream(file);
          } catch (FileNotFoundException e) {
            body.close();
            if (!subscriber.isUnsubscribed()) {
              subscriber.onError(e);
            }
            return;
          }
          // save bytes to local
          byte[] data = new byte[1024];
          // One DownloadResult object is updated and emitted for every chunk, so subscribers see
          // the same instance change over time.
          long current = 0L;
          long count;
          result.contentLength = body.contentLength();
          result.done = false;
          try {
            while ((count = inputStream.read(data)) != -1) {
              current += count;
              result.current = current;
              // Computed in long arithmetic before dividing. With contentLength 2048, the first
              // 1024-byte chunk gives 1024*100/2048 = 50. An unknown length, which OkHttp reports
              // as -1, gives 0.
              result.progress =
                  result.contentLength > 0 ? (current * 100) / result.contentLength : 0;
              // With a known length, done becomes true only when the byte count equals
              // contentLength exactly.
              if (current == result.contentLength) {
                result.done = true;
              }
              // Writes only count bytes, since a read may fill the 1024-byte buffer only in part.
              outputStream.write(data, 0, (int) count);
              outputStream.flush();
              if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(result);
              }
            }
            // With an unknown length no chunk could set done, so one last result marks done with
            // progress 100 after the stream ends.
            if (result.contentLength < 0) {
              result.done = true;
              result.progress = 100;
              if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(result);
              }
            }
            if (!subscriber.isUnsubscribed()) {
              subscriber.onCompleted();
            }
          } catch (IOException e) {
            if (!subscriber.isUnsubscribed()) {
              subscriber.onError(e);
            }
          } finally {
            // Both streams are closed in finally, whether the copy finished or failed; each close
            // error is reported separately.
            try {
              outputStream.close();
            } catch (IOException e) {
              if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
              }
            }
            try {
              inputStream.close();
            } catch (IOException e) {
              if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
              }
            }
          }
        } else {
          // Subscriber is gone, so the body is closed without being read.
          response.body().close();
        }
      } else {
        // A non-success status is reported as a generic Throwable, and its body is not read.
        if (!subscriber.isUnsubscribed()) {
          subscriber.onError(new Throwable("down load fail"));
        }
      }
    });

  }
}

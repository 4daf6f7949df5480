/*
 * Wraps one chapter's audio download as an Observable. On subscribe it asks the shared ApiClient's
 * BibleService for the chapter's audio URL and passes the asynchronous result to a
 * DownloadCallback, which emits progress.
 */
package app.dalneza;

import com.minovex.library.common.network.BaseApi;
import com.selravel.network.bean.DownloadResult;

import java.util.concurrent.TimeUnit;

import app.storage.BibleAudioManager;

import rx.Observable;
import rx.Subscriber;

public class BibleDownloader {
  public static Observable<DownloadResult> downloadChapter(
      final int bookIndex, final int chapterIndex) {

    // sample(500 ms) forwards only the latest DownloadResult in each half-second window, so
    // frequent chunk updates reach subscribers thinned out.
    return Observable.create(
            (Subscriber<? super DownloadResult> subscriber) -> {
              // No request is made if the subscriber has already unsubscribed.
              if (!subscriber.isUnsubscribed()) {
                DownloadCallback downloadCallback = new DownloadCallback(subscriber, bookIndex, chapterIndex);

                ApiClient.getInstance().getBibleService()
                    .download(BaseApi.serverUrl(BibleAudioManager.getInstance().getAudioUrl(bookIndex, chapterIndex)))
                    .enqueue(downloadCallback);
              }
            })
        .sample(500L, TimeUnit.MILLISECONDS);
  }

}

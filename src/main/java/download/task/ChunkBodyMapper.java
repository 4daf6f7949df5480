/*
 * Second step of a chunk download: turns the HTTP response for one byte range into a status stream
 * by passing its body, range and chunk index to ChunkedDownloadTask.fetchRange, which writes it
 * through the helper's saveRange.
 */
package download.task;

import com.selravel.rxdownload.entity.DownloadStatus;

import rx.functions.Func1;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

class ChunkBodyMapper implements Func1<Response<ResponseBody>, Observable<DownloadStatus>> {
    final ChunkRequest request;
    final ByteRange range;

    ChunkBodyMapper(ChunkRequest request, ByteRange range) {
        this.request = request;
        this.range = range;
    }

    @Override
    public Observable<DownloadStatus> call(Response<ResponseBody> response) {
        return DownloadTaskBase.ChunkedDownloadTask.fetchRange(request.task, range.start, range.end, request.index, response.body());
    }
}

/*
 * First step of a chunk download: for a byte range it sends a ranged request for the task's file
 * and maps the response through ChunkBodyMapper, carrying its own task and chunk index along.
 */
package download.task;

import com.selravel.rxdownload.entity.DownloadStatus;

import rx.functions.Func1;

import rx.Observable;

class ChunkRequest implements Func1<ByteRange, Observable<DownloadStatus>> {

    final int index;
    final DownloadTaskBase.ChunkedDownloadTask task;

    ChunkRequest(DownloadTaskBase.ChunkedDownloadTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public Observable<DownloadStatus> call(ByteRange range) {
        // HTTP range ends are inclusive, so range 0..1023 gives "bytes=0-1023", which is 1024
        // bytes.
        String rangeStr = "bytes=" + range.start + "-" + range.end;
        return task.service.getApi().download(rangeStr, task.name).flatMap(new ChunkBodyMapper(this, range));
    }
}

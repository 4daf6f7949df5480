package download.task;

import com.selravel.rxdownload.entity.DownloadStatus;

import functions.Mapper;

import rx.Observable;

class ChunkRequest implements Mapper<ByteRange, Observable<DownloadStatus>> {

    final int index;
    final DownloadTaskBase.ChunkedDownloadTask task;

    ChunkRequest(DownloadTaskBase.ChunkedDownloadTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public Observable<DownloadStatus> call(ByteRange range) {
        // Inclusive on both ends: start 0 and end 99 give "bytes=0-99", which is 100 bytes.
        String rangeStr = "bytes=" + range.start + "-" + range.end;
        return task.service.getApi().download(rangeStr, task.name).o(new ChunkBodyMapper(this, range));
    }
}

package adapter;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import app.batchdownload.BatchDownloadAdapter2;

/** The testament / book / chapter tree of the Bible audio download dialog. */
public class AudioDownloadAdapter extends BatchDownloadAdapter2 {
    public AudioDownloadAdapter(Context context, List<MultiItemEntity> data) {
        super(context, data);
    }
}

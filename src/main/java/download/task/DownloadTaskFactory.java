/*
 * Builds download strategies from settings given beforehand through chainable setters. Each create
 * method makes a new variant and copies the helper, name, size and save path into it. Changing a
 * setter afterwards therefore affects only tasks created later, and values never set stay null or
 * 0.
 */
package download.task;

import downloadhelper.DownloadHelper;

public class DownloadTaskFactory {
    private String name;
    private long size;
    private DownloadHelper service;
    private String savePath;

    /**
     * The helper is fixed per factory and shared by every task it creates.
     */
    public DownloadTaskFactory(DownloadHelper service) {
        this.service = service;
    }

    public DownloadTaskBase createSingleTask() {
        DownloadTaskBase base = new DownloadTaskBase.SingleStatusTask();
        base.name = name;
        base.totalSize = size;
        base.savePath = savePath;
        base.service = service;
        return base;
    }

    public DownloadTaskBase createChunkedTask() {
        DownloadTaskBase base = new DownloadTaskBase.ChunkedDownloadTask();
        base.name = name;
        base.totalSize = size;
        base.savePath = savePath;
        base.service = service;
        return base;
    }

    /**
     * Record variant: a chunked task whose prepare sets up range storage through the helper first.
     */
    public DownloadTaskBase createRecordTask() {
        DownloadTaskBase base = new DownloadTaskBase.ChunkedRecordTask();
        base.name = name;
        base.totalSize = size;
        base.savePath = savePath;
        base.service = service;
        return base;
    }

    public DownloadTaskBase createFullTask() {
        DownloadTaskBase base = new DownloadTaskBase.FullDownloadTask();
        base.name = name;
        base.totalSize = size;
        base.savePath = savePath;
        base.service = service;
        return base;
    }

    /**
     * Resolving variant: the helper picks the concrete task when it downloads.
     */
    public DownloadTaskBase createResolveTask() {
        DownloadTaskBase base = new DownloadTaskBase.ResolveTask();
        base.name = name;
        base.totalSize = size;
        base.savePath = savePath;
        base.service = service;
        return base;
    }

    public DownloadTaskFactory setSize(long size) {
        this.size = size;
        return this;
    }

    public DownloadTaskFactory setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadTaskFactory setName(String name) {
        this.name = name;
        return this;
    }
}

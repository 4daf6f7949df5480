/*
 * Holds download metadata as public final fields, filled once from a mutable Builder. Callers set
 * any fields through chained setters and then call build. build copies the Builder's current
 * values into a new DownloadConfig through package-private static getters. Nothing is validated.
 * Unset fields keep Java defaults (null, 0, false), except sortOrder, which starts at -1.
 */
package app.download;

public class DownloadConfig {

    public final String name;//名称
    public final String label;//标签
    public final boolean enabled;//是否有效

    public final int sortOrder;//排序
    public final long createdTime;//创建时间
    /**
     * Nothing ties totalSize, downloadedSize, offset and length together, and the builder accepts
     * any long values, including negatives.
     */
    public final long totalSize;//总长度
    public final long downloadedSize;//已下载长度
    public final long startTime;//开始时间
    public final long updateTime;//最新更新时间
    public final long fileSize;//文件大小
    public final long endTime;//结束时间
    public final long offset;//偏移量
    public final long length;//长度
    public final long lastModified;
    public final long expireTime;//过期时间
    /**
     * url, path and md5 are stored exactly as given; nothing here checks their format or compares
     * md5 with any file.
     */
    public final String url;//链接
    public final String path;//路径
    public final String md5;

    /**
     * Private, so instances come only from Builder.build. Each field is read once here, so the
     * config is a snapshot of the Builder at that moment.
     */
    private DownloadConfig(Builder builder) {
        name=Builder.getName(builder);
        label=Builder.getLabel(builder);
        enabled=Builder.getEnabled(builder);
        sortOrder=Builder.getSortOrder(builder);
        createdTime=Builder.getCreatedTime(builder);
        totalSize=Builder.getTotalSize(builder);
        downloadedSize=Builder.getDownloadedSize(builder);
        startTime=Builder.getStartTime(builder);
        updateTime=Builder.getUpdateTime(builder);
        fileSize=Builder.getFileSize(builder);
        endTime=Builder.getEndTime(builder);
        offset=Builder.getOffset(builder);
        length=Builder.getLength(builder);
        lastModified=Builder.getLastModified(builder);
        expireTime=Builder.getExpireTime(builder);
        url=Builder.getUrl(builder);
        path=Builder.getPath(builder);
        md5=Builder.getMd5(builder);

    }
    /**
     * Each setter stores one value and returns the same Builder, so calls chain. Setting a field
     * twice keeps the last value.
     */
    public static class  Builder{
        private String name;//名称
        private String label;//标签
        private boolean enabled;//是否有效
        /**
         * Starts at -1 rather than 0, so a config built without setSortOrder reports -1.
         */
        private int sortOrder=-1;//排序
        private long createdTime;//创建时间
        private long totalSize;//总长度
        private long downloadedSize;//已下载长度
        private long startTime;//开始时间
        private long updateTime;//最新更新时间
        private long fileSize;//文件大小
        private long endTime;//结束时间
        private long offset;//偏移量
        private long length;//长度
        private long lastModified;//最近更新时间


        private long expireTime;//过期时间
        private String url;//链接
        private String path;//路径
        private String md5;
        /**
         * Takes no arguments; every field starts at its default until a setter changes it.
         */
        public Builder(){

        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public Builder setLastModified(long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder setEnabled(boolean enabled){this.enabled=enabled;return this;}
        public Builder setDownloadedSize(long downloadedSize){this.downloadedSize=downloadedSize;return this;}
        public Builder setStartTime(long startTime){this.startTime=startTime;return this;}
        public Builder setExpireTime(long expireTime){this.expireTime=expireTime;return this;}//过期时间
        public Builder setEndTime(long endTime){this.endTime=endTime;return this;}//结束时间
        public Builder setName(String name) {
            this.name = name;
            return this;
        }
        public Builder setCreatedTime(long createdTime){this.createdTime=createdTime;  return this;}//创建时间
        public Builder setLength(long length){this.length=length;return this;}//长度
        /**
         * Returns a new config on each call and leaves the Builder usable. For example, build,
         * then setName("b"), then build again gives two configs with different names.
         */
        public DownloadConfig build(){return new DownloadConfig(this);}

        public Builder setFileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }
        public Builder setTotalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setOffset(long offset) {
            this.offset = offset;
            return this;
        }

        public Builder setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Static accessors that let the DownloadConfig constructor read the Builder's private
         * fields.
         */
        static String getName(Builder builder){return builder.name;}
        static String getLabel(Builder builder){return builder.label;}
        static boolean getEnabled(Builder builder){return builder.enabled;}
        static String getMd5(Builder builder){return builder.md5;}
        static String getPath(Builder builder){return builder.path;}
        static int getSortOrder(Builder builder){return builder.sortOrder;}
        static long getCreatedTime(Builder builder){return builder.createdTime;}
        static long getTotalSize(Builder builder){return builder.totalSize;}
        static long getDownloadedSize(Builder builder){return builder.downloadedSize;}
        static long getStartTime(Builder builder){return builder.startTime;}
        static long getUpdateTime(Builder builder){return builder.updateTime;}
        static long getFileSize(Builder builder){return builder.fileSize;}
        static long getEndTime(Builder builder){return builder.endTime;}
        static long getOffset(Builder builder){return builder.offset;}
        static long getLength(Builder builder){return builder.length;}
        static long getLastModified(Builder builder){return builder.lastModified;}
        static long getExpireTime(Builder builder){return builder.expireTime;}
        static String getUrl(Builder builder){return builder.url;}

    }

}

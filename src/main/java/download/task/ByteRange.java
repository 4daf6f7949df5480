/*
 * Mutable pair of byte offsets, start and end, bounding one download chunk.
 */
package download.task;

public class ByteRange {
    public long start, end;

    public ByteRange(long s, long e) {
        start = s;
        end = e;
    }
}

/*
 * Serializable audio summary of one book: id, sizes and per-chapter entries.
 */
package com.selravel.velberia.audio;

import java.io.Serializable;
import java.util.List;

public class BookAudioInfo implements Serializable {
    public int bookId;
    public int size;
    public String sizeStr;
    public List<ChapterAudioInfo> chapters;
}

/*
 * Records a chapter read in a ReadBook, with progress starting at 0 and a source tag. Neither
 * constructor sets bookIndex, so it stays 0 until assigned.
 */
package app.reading.bean;

import com.selravel.bean.ReadBook;

/**
 * Bean for bible read record.
 */
public class VelbeRiaRecord {
    public ReadBook readBook;
    public int chapter;
    public int progress = 0;
    public int bookIndex;
    private String source;

    private static final String SOURCE_FROM_BIBLE = "from_bible";
    private static final String SOURCE_FROM_PLAN = "from_plan";

    /**
     * The two-argument form defaults the source to Bible.
     */
    public VelbeRiaRecord(ReadBook readBook, int chapter) {
        this(readBook, chapter, SOURCE_FROM_BIBLE);
    }

    public VelbeRiaRecord(ReadBook readBook, int chapter, String source) {
        this.readBook = readBook;
        this.chapter = chapter;
        this.source = source;
    }
    /**
     * A null or unrecognised source makes both isFromBible and isFromPlan false.
     */
    public boolean isFromBible() {
        return SOURCE_FROM_BIBLE.equals(source);
    }

    public boolean isFromPlan() {
        return SOURCE_FROM_PLAN.equals(source);
    }
}

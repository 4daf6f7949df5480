package com.selravel.bean;

/**
 * Plain holder with no validation; recordId is boxed and may be null.
 */
public class RecordEntry {
    private String title;
    private Long recordId;
    private String summary;
    private boolean flagged;
    private String note;

    /**
     * Argument order differs from field order: recordId comes first, then title.
     */
    public RecordEntry(Long recordId, String title, String summary, boolean flagged, String note) {
        this.recordId = recordId;
        this.title = title;
        this.summary = summary;
        this.flagged = flagged;
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getSummary() {
        return summary;
    }

    /** As a quiz puzzle row (see QuizPuzzleDataDao): the title holds the week's date. */
    public String getDate() {
        return title;
    }

    /** As a quiz puzzle row: the summary holds the puzzle image's url ("local:<index>" if bundled). */
    public String getPuzzleUrl() {
        return summary;
    }

    public String getNote() {
        return note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Leaves every reference null and flagged false.
     */
    public RecordEntry() {
    }
}

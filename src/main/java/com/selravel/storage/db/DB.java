package com.selravel.storage.db;

/** Column lists of the "bible" database's tables, in the order the table helpers read them. */
public final class DB {
    private DB() {
    }

    /** Table "book". */
    public static final class Book {
        public static final String[] QUERY_PRO = {
                "dam_id", "book_order", "book_name", "book_id", "number_of_chapters", "verse_counts"
        };
    }

    /** Table "plan". */
    public static final class SavedPlan {
        public static final String[] QUERY_PRO = {
                "name", "title", "desc", "imageUrl", "thumbnailUrl", "publisherInfo", "publisherLink",
                "createTime", "language", "duration", "sect", "feature", "completeDays", "tag", "status",
                "startDate", "completeDate", "completedCount"
        };
    }

    /** Table "daily_plan". */
    public static final class DailyPlan {
        public static final String[] QUERY_PRO = {
                "name", "verses", "day", "status", "verseOrder"
        };
    }
}

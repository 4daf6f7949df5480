package lib.app.data;

import app.remind.StudyStatistics;

/** Listening time that counts as study time. */
public final class ListenTimeRepository {

    private static final ListenTimeRepository INSTANCE = new ListenTimeRepository();

    private ListenTimeRepository() {
    }

    public static ListenTimeRepository getInstance() {
        return INSTANCE;
    }

    /** Adds millis (ms) of listening to today's study time. */
    public void addListenTime(long millis) {
        StudyStatistics.getInstance().saveTodayStudyTime(millis);
    }
}

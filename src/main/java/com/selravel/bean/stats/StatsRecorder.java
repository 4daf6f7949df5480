package com.selravel.bean.stats;

import app.amen.UserRecordRepository;

/** Records time spent (ms) in an activity ("listen", ...) on a date into the week records. */
public final class StatsRecorder {

    private StatsRecorder() {
    }

    public static void record(String type, String date, long millis) {
        UserRecordRepository.saveReadTime(type, date, millis);
    }
}

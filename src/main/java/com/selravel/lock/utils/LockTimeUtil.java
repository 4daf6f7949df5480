package com.selravel.lock.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The clock text of the lock screen, e.g. "09:05". */
public class LockTimeUtil {
    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}

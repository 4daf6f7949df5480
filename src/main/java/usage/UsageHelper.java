package usage;

import com.selravel.utils.DateUtils;

import java.text.ParseException;

/** How long the app has been in use, counted in calendar days since the install date. */
public final class UsageHelper {

    private UsageHelper() {
    }

    /** Days from the install date to today; 0 on the install day or when the date can't be read. */
    public static int getUsageDays() {
        try {
            return Math.max(0, DateUtils.daysBetweenStrings(DateUtils.getInstallDate(), DateUtils.getToday()));
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }
}

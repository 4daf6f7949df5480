package core.app.event;

/** A day (yyyyMMdd) picked for the daily quiz challenge. */
public class DateEvent {
    public final String date;

    public DateEvent(String date) {
        this.date = date;
    }
}

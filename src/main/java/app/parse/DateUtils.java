/*
 * Formats epoch milliseconds as a year-month-day_hour-minute-second string, which the sync
 * callbacks use in their log lines.
 */
package app.parse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static String formatTimestamp(long timestampMillis) {
        // A new formatter is built on each call, since SimpleDateFormat instances are not
        // thread-safe to share.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        // The zone is looked up by the default zone's short standard-time display name rather than
        // by its ID.
        sdf.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)));
        Date date = new Date(timestampMillis);
        return sdf.format(date);
    }
}

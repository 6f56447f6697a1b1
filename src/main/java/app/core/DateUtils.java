/*
 * Static helpers that round epoch millis to hours in the default Calendar time zone, produce UTC
 * ISO-8601 text, pick a locale-dependent clock pattern and compare values that may be null.
 * formatDate is the only instance method, and it builds a fresh formatter on each call.
 */
package app.core;

import org.joda.time.format.DateTimeFormatterBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    static {
        // Builds a day.month.year formatter; the result is not kept.
        new DateTimeFormatterBuilder().appendDayOfMonth(2).appendLiteral('.').appendMonthOfYear(2).appendLiteral('.').appendYear(4, 4).toFormatter().withLocale(Locale.getDefault());
    }

    public static long roundUpToHour(long j) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j);
        // Calendar fields 12, 13 and 14 are MINUTE, SECOND and MILLISECOND, and 11 is HOUR_OF_DAY.
        // A time already on the hour comes back unchanged; otherwise 10:15:30 becomes 11:00:00.
        if (!(calendar.get(12) == 0 && calendar.get(13) == 0 && calendar.get(14) == 0)) {
            calendar.set(14, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.add(11, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Unlike roundUpToHour, this always drops to the start of the current hour, so 10:59 gives
     * 10:00.
     */
    public static long truncateToHour(long j) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static SimpleDateFormat createIsoFormat() {
        // The literal 'Z' is correct only because the zone is set to UTC on the next line.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat;
    }

    public String formatDate(long j) {
        SimpleDateFormat createIsoFormat = createIsoFormat();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        return createIsoFormat.format(instance.getTime());
    }

    public static String timeFormatPattern() {
        // English gets a 12-hour pattern such as 3:05 PM, and every other language gets 24-hour
        // 15:05.
        return Locale.getDefault().getLanguage().equals("en") ? "h:mm a" : "HH:mm";
    }

    public static boolean equalsNullable(Object a2, Object b2) {
        if (a2 == b2) {
            return true;
        }
        // When only b2 is null, a2.equals(null) decides, which the equals contract makes false.
        return a2 != null && a2.equals(b2);
    }
}

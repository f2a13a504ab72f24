package tech.veldenix.projectx.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * Midnight at the start of the current day in the device's time zone, in epoch millis.
     */
    public static long getStartOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}

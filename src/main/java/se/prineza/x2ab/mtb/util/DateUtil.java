package se.prineza.x2ab.mtb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Converts between dates and the UTC timestamps of MTB data (signature expiry, Tickle validity
 * dates), e.g. "20240131T235959Z".
 */
public abstract class DateUtil {

    private static final String TIMESTAMP_PATTERN = "yyyyMMdd'T'HHmmssX";

    private DateUtil() {
        // Prevent instantiation
    }

    public static String createTimestampInUTC(Date date) {
        return createDateFormat().format(date);
    }

    public static Date createDate(String timestamp) throws ParseException {
        return createDateFormat().parse(timestamp);
    }

    /**
     * Timestamps hold whole seconds, so dates are kept without milliseconds.
     */
    public static Date stripMilliseconds(Date date) {
        return new Date(date.getTime() - Math.floorMod(date.getTime(), 1000L));
    }

    private static SimpleDateFormat createDateFormat() {
        // A new formatter on every call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIMESTAMP_PATTERN);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }
}

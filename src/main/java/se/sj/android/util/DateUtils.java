package se.sj.android.util;

import android.os.SystemClock;
import android.text.TextUtils;

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.TimeZone;

@SuppressWarnings({"checkstyle:JavadocMethod", "checkstyle:DesignForExtension", "WeakerAccess"})
public class DateUtils {
  private static Clock sClock;
  private static ZoneId sZoneIdStockholm;
  private static TimeZone sTimeZoneIdStockholm;
  private static String sCurrentTimeId;
  private static DateTimeFormatter sDateTimeParser;
  private static DateTimeFormatter sDateTimeParserWithZone;
  // Long.MIN_VALUE marks "no override", so elapsedRealtime() falls back to SystemClock.
  static long sElapsedRealtime = Long.MIN_VALUE;

  public static void setCurrentTimeMillis(long currentTimeMillis) {
    com.melsanor.apputils.common.util.DateUtils.setCurrentTimeMillis(currentTimeMillis);
    // Drops the cached clock so the next getClock() call rebuilds it from the new time.
    sClock = null;
  }

  /**
   * @see java.lang.System#currentTimeMillis()
   */
  public static long currentTimeMillis() {
    return com.melsanor.apputils.common.util.DateUtils.currentTimeMillis();
  }

  public static ZonedDateTime now() {
    // The instant is always shown in the Stockholm zone, whatever the device zone is.
    return ZonedDateTime.ofInstant(Instant.ofEpochMilli(DateUtils.currentTimeMillis()), DateUtils.getSJZoneId());
  }

  public static void setElapsedRealtime(long elapsedRealtime) {
    DateUtils.sElapsedRealtime = elapsedRealtime;
  }

  public static void addElapsedRealtime(long elapsedRealtime) {
    // Adds to the current value, which is the system value when no override is set. The sum then
    // stays fixed as an override.
    setElapsedRealtime(elapsedRealtime() + elapsedRealtime);
  }

  public static void resetElapsedRealtime() {
    setElapsedRealtime(Long.MIN_VALUE);
  }

  /**
   * @see android.os.SystemClock#elapsedRealtime()
   */
  public static long elapsedRealtime() {
    final long elapsedRealtime = DateUtils.sElapsedRealtime;
    // Returns the override when one is set, otherwise the system elapsed time.
    return elapsedRealtime == Long.MIN_VALUE ? SystemClock.elapsedRealtime() : elapsedRealtime;
  }

  public static ZoneId getSJZoneId() {
    // Created on first use and reused afterwards.
    if (sZoneIdStockholm == null) {
      sZoneIdStockholm = ZoneId.of("Europe/Stockholm");
    }
    return sZoneIdStockholm;
  }

  /**
   * <p>
   * The response will be based on the results from {@link #getSJZoneId()}.
   * </p>
   */
  public static TimeZone getSJTimeZone() {
    if (sTimeZoneIdStockholm == null) {
      // Built from the same region id, so both zone types always agree.
      sTimeZoneIdStockholm = TimeZone.getTimeZone(getSJZoneId().getId());
    }
    return sTimeZoneIdStockholm;
  }

  /**
   * <p>
   * Generates a string format of the date.
   * </p>
   *
   * @param dateTime the date to convert to a string
   * @return the formatted string, or null if dateTime is null
   */
  public static String serialize(ZonedDateTime dateTime) {
    return dateTime == null ? null : dateTime.toString();
  }

  /**
   * Parses a date-time from the API.
   *
   * The parser is flexible and accepts various kinds of values:
   *
   * <ul>
   * <li>2017-05-20T13:32+02:00
   * <li>2017-05-20 13:32:00+02:00[Europe/Stockholm]
   * <li>2017-05-20T13:32+02:00[Europe/Stockholm]
   * <li>2017-05-20 13:32+02:00[Europe/Stockholm]
   * <li>2017-05-20T13:32:00.000+02:00
   * <li>2017-05-20T13:32Z
   * </ul>
   *
   * In all cases the date-time received will be converted to the timezone given by {@link #getSJZoneId()}.
   *
   * @throws DateTimeParseException if the value couldn't be parsed with either formatters
   */
  public static ZonedDateTime deserializeDateTime(String isoString) {
    // Null or empty input returns null instead of throwing.
    if (isoString == null || isoString.length() == 0) return null;
    try {
      // The first parse needs a zone or offset in the text. Any parsed value is then moved to the
      // same instant in Stockholm.
      return ZonedDateTime.parse(isoString, getDateTimeParser()).withZoneSameInstant(getSJZoneId());
    } catch (DateTimeParseException e) {
      // Retry for text with no offset, such as "2017-05-20T13:32", which is read as Stockholm
      // local time. A failure here propagates to the caller.
      return ZonedDateTime.parse(isoString, getDateTimeParserWithZone()).withZoneSameInstant(getSJZoneId());
    }
  }

  /**
   * <p>
   * Generates a string format of the date.
   * </p>
   *
   * @param date the date to convert to a string
   * @return the formatted string, or null if date is null
   */
  public static String serialize(LocalDate date) {
    return date == null ? null : date.toString();
  }

  /**
   * Parses a date from the API, or returns null if the value is null or empty.
   *
   * @throws DateTimeParseException if the value couldn't be parsed
   */
  public static LocalDate deserializeLocalDate(String isoString) {
    // Null or empty input returns null; other text must be an ISO date such as "2017-05-20".
    if (TextUtils.isEmpty(isoString)) return null;

    return LocalDate.parse(isoString);
  }

  /**
   * <p>
   * Returns the time between the given date-time and {@link #currentTimeMillis()} in milliseconds.
   * </p>
   * It will return 0 if the given time is in the past.
   *
   * @param dateTime the date to compare
   * @return the time in milliseconds between the given dateTime and {@link #currentTimeMillis()}
   */
  public static long millisUntil(TemporalAccessor dateTime) {
    // Epoch milliseconds. For example, 1 second and 500 ms of milli-of-second gives 1*1000+500 =
    // 1500.
    long millis = dateTime.getLong(ChronoField.INSTANT_SECONDS) * 1000 + dateTime.getLong(ChronoField.MILLI_OF_SECOND);
    // Clamped, so past times give 0 and never a negative value.
    return Math.max(0, millis - currentTimeMillis());
  }

  public static LocalDate asLocalDate(ZonedDateTime dateTime) {
    return dateTime == null ? null : dateTime.toLocalDate();
  }

  public static LocalDate asLocalDate(Instant instant) {
    return instant == null ? null : asLocalDate(instant.atZone(DateUtils.getSJZoneId()));
  }

  public static int minutesSince(TemporalAccessor dateTime) {
    return minutesBetween(dateTime, Instant.now());
  }

  public static int minutesUntil(TemporalAccessor dateTime) {
    return minutesBetween(Instant.now(), dateTime);
  }

  public static int minutesBetween(TemporalAccessor startDateTime, TemporalAccessor endDateTime) {
    long startMillis = startDateTime.getLong(ChronoField.INSTANT_SECONDS) * 1000 + startDateTime.getLong(ChronoField.MILLI_OF_SECOND);
    long endMillis = endDateTime.getLong(ChronoField.INSTANT_SECONDS) * 1000 + endDateTime.getLong(ChronoField.MILLI_OF_SECOND);
    // Examples: 60001 ms gives 2 minutes, 1 ms gives 1, -1 ms gives -1, and 0 gives 0.
    long millis = endMillis - startMillis;
    // Whole minutes, rounded away from zero
    return (int) ((millis + (millis < 0 ? -59999 : 59999)) / 60000L);
  }

  public static boolean isTomorrow(ZonedDateTime dateTime) {
    return isTomorrow(dateTime.toLocalDate());
  }

  public static boolean isTomorrow(LocalDate localDate) {
    // LocalDate.now() uses the system default zone, not the Stockholm zone.
    return localDate.equals(LocalDate.now().plusDays(1));
  }

  public static Clock getClock() {
    if (sClock == null || TimeZone.getDefault().getID().equals(sCurrentTimeId)) {
      long millis = currentTimeMillis();
      // -1 means no fixed time has been set.
      if (millis == -1) {
        // Live mode (System time)
        sClock = Clock.system(getSJZoneId());
      } else {
        // Test mode has a fixed clock
        sClock = Clock.fixed(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
      }
      // Records the default zone id that the check above compares against.
      sCurrentTimeId = TimeZone.getDefault().getID();
    }
    return sClock;
  }

  private static DateTimeFormatter getDateTimeParser() {
    if (sDateTimeParser == null) {
      // Accepts 'T', a space, or no separator before the time. A bracketed region id is only read
      // after an offset, and it is matched case-sensitively.
      sDateTimeParser = new DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        // date
        .append(DateTimeFormatter.ISO_LOCAL_DATE)
        // separator, T or space is allowed
        .optionalStart().appendLiteral('T').optionalEnd()
        .optionalStart().appendLiteral(' ').optionalEnd()
        // time
        .append(DateTimeFormatter.ISO_LOCAL_TIME)
        // timezone
        .optionalStart()
        .appendOffsetId()
        .optionalStart().parseCaseSensitive()
        .appendLiteral('[')
        .appendZoneRegionId()
        .appendLiteral(']')
        .optionalEnd()
        .optionalEnd()
        .toFormatter();
    }
    return sDateTimeParser;
  }

  private static DateTimeFormatter getDateTimeParserWithZone() {
    if (sDateTimeParserWithZone == null) {
      // Same pattern, but the Stockholm zone is supplied when the text has no offset.
      sDateTimeParserWithZone = getDateTimeParser().withZone(getSJZoneId());
    }
    return sDateTimeParserWithZone;
  }
}

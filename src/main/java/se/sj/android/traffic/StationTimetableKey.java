/*
 * Abstract key describing a station timetable request; create returns an
 * AutoValue_StationTimetableKey, which rejects a null locationCode or date.
 */
package se.sj.android.traffic;

import java.time.LocalDate;

public abstract class StationTimetableKey {

  public static StationTimetableKey create(String locationCode, String filterLocationCode, LocalDate date) {
    return new AutoValue_StationTimetableKey(locationCode, filterLocationCode, date);
  }

  public abstract String locationCode();

  public abstract String filterLocationCode();

  public abstract LocalDate date();
}

package se.sj.android.traffic;

import se.sj.android.api.objects.StationTimetable;

/**
 * Thrown when the returned {@link StationTimetable} is empty.
 */
public class TimetableIsEmptyError extends Exception {

  /**
   * The empty timetable is attached so callers can still read its metadata.
   */
  public final StationTimetable timetable;

  public TimetableIsEmptyError(StationTimetable timetable) {
    this.timetable = timetable;
  }
}

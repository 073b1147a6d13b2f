/*
 * Supplies a copy method for StationTimetable and otherwise only forwards its seven constructor
 * arguments to its superclass.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;

abstract class $AutoValue_StationTimetable extends $$AutoValue_StationTimetable {

  $AutoValue_StationTimetable(
      int id,
      String stationName,
      String locationCode,
      String countryCode,
      ImmutableList<SJMGTrain> departures,
      ImmutableList<SJMGTrain> arrivals,
      String firebaseUpdatedTimestamp) {
    super(
        id,
        stationName,
        locationCode,
        countryCode,
        departures,
        arrivals,
        firebaseUpdatedTimestamp);
  }

  /**
   * Returns a new AutoValue_StationTimetable that takes the two given lists and keeps id, names,
   * codes and timestamp from this one, read through the accessors; this instance itself is not
   * modified. Because the method is final, subclasses cannot override it.
   */
  @Override
  public final StationTimetable withDeparturesAndArrivals(ImmutableList<SJMGTrain> departures, ImmutableList<SJMGTrain> arrivals) {
    return new AutoValue_StationTimetable(
        id(),
        stationName(),
        locationCode(),
        countryCode(),
        departures,
        arrivals,
        firebaseUpdatedTimestamp());
  }
}

/*
 * Holds the data for a where-to-stand answer: a track string, a list of carriages, a list of stand
 * signs, two LatLng positions named trainStopPosition and trainBackPosition, and a screen
 * direction string. The constructor stores each value as given with no null checks, so any field
 * may be null. Equals, hashCode and toString all treat null as an ordinary value. Once built, an
 * instance never changes its references, and the two lists are ImmutableList values.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.android.gms.maps.model.LatLng;

abstract class $AutoValue_WhereToStandApiResponse extends WhereToStandApiResponse {

  private final String track;
  private final ImmutableList<WhereToStandCarriage> carriages;
  private final ImmutableList<WhereToStandSign> standSigns;
  private final LatLng trainStopPosition;
  private final LatLng trainBackPosition;
  private final String screenDirection;

  $AutoValue_WhereToStandApiResponse(
      String track,
      ImmutableList<WhereToStandCarriage> carriages,
      ImmutableList<WhereToStandSign> standSigns,
      LatLng trainStopPosition,
      LatLng trainBackPosition,
      String screenDirection) {
    this.track = track;
    this.carriages = carriages;
    this.standSigns = standSigns;
    this.trainStopPosition = trainStopPosition;
    this.trainBackPosition = trainBackPosition;
    this.screenDirection = screenDirection;
  }

  @Override
  public String track() {
    return track;
  }

  @Override
  public ImmutableList<WhereToStandCarriage> carriages() {
    return carriages;
  }

  @Override
  public ImmutableList<WhereToStandSign> standSigns() {
    return standSigns;
  }

  @Override
  public LatLng trainStopPosition() {
    return trainStopPosition;
  }

  @Override
  public LatLng trainBackPosition() {
    return trainBackPosition;
  }

  @Override
  public String screenDirection() {
    return screenDirection;
  }

  @Override
  public String toString() {
    return "WhereToStandApiResponse{"
        + "track=" + track + ", "
        + "carriages=" + carriages + ", "
        + "standSigns=" + standSigns + ", "
        + "trainStopPosition=" + trainStopPosition + ", "
        + "trainBackPosition=" + trainBackPosition + ", "
        + "screenDirection=" + screenDirection
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null o fails instanceof, so equals(null) returns false.
    if (o instanceof WhereToStandApiResponse) {
      WhereToStandApiResponse that = (WhereToStandApiResponse) o;
      // Compares field by field through the other object's accessors, so any
      // WhereToStandApiResponse with equal values matches, whatever its concrete class. A null
      // field here matches only a null field there.
      return (this.track == null ? that.track() == null : this.track.equals(that.track()))
           && (this.carriages == null ? that.carriages() == null : this.carriages.equals(that.carriages()))
           && (this.standSigns == null ? that.standSigns() == null : this.standSigns.equals(that.standSigns()))
           && (this.trainStopPosition == null ? that.trainStopPosition() == null : this.trainStopPosition.equals(that.trainStopPosition()))
           && (this.trainBackPosition == null ? that.trainBackPosition() == null : this.trainBackPosition.equals(that.trainBackPosition()))
           && (this.screenDirection == null ? that.screenDirection() == null : this.screenDirection.equals(that.screenDirection()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in a fixed order by multiplying by 1000003 and then XOR-ing in that field's
    // hash, with null adding 0, so objects equal under equals get equal hashes. With all six
    // fields null the result is 1000003 to the sixth power, truncated to 32 bits. Changing the
    // order of the fold changes every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (track == null) ? 0 : this.track.hashCode();
    h$ *= 1000003;
    h$ ^= (carriages == null) ? 0 : this.carriages.hashCode();
    h$ *= 1000003;
    h$ ^= (standSigns == null) ? 0 : this.standSigns.hashCode();
    h$ *= 1000003;
    h$ ^= (trainStopPosition == null) ? 0 : this.trainStopPosition.hashCode();
    h$ *= 1000003;
    h$ ^= (trainBackPosition == null) ? 0 : this.trainBackPosition.hashCode();
    h$ *= 1000003;
    h$ ^= (screenDirection == null) ? 0 : this.screenDirection.hashCode();
    return h$;
  }

}

/*
 * Holds a scheduled track and a new track as an immutable pair of strings, either of which may be
 * null, with value equality. equals accepts any Track and compares through its accessors, where a
 * null matches only a null.
 */
package se.sj.android.api.objects;

abstract class $AutoValue_Track extends Track {

  private final String scheduledTrack;
  private final String newTrack;

  $AutoValue_Track(
      String scheduledTrack,
      String newTrack) {
    this.scheduledTrack = scheduledTrack;
    this.newTrack = newTrack;
  }

  @Override
  public String scheduledTrack() {
    return scheduledTrack;
  }

  @Override
  public String newTrack() {
    return newTrack;
  }

  @Override
  public String toString() {
    return "Track{"
        + "scheduledTrack=" + scheduledTrack + ", "
        + "newTrack=" + newTrack
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Track) {
      Track that = (Track) o;
      return ((this.scheduledTrack == null) ? (that.scheduledTrack() == null) : this.scheduledTrack.equals(that.scheduledTrack()))
          && ((this.newTrack == null) ? (that.newTrack() == null) : this.newTrack.equals(that.newTrack()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash, with null giving 0. With int
    // wrap-around, a Track whose fields are both null hashes to 1 × 1000003 = 1000003, then
    // 1000003 × 1000003, which wraps to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (scheduledTrack == null) ? 0 : this.scheduledTrack.hashCode();
    h$ *= 1000003;
    h$ ^= (newTrack == null) ? 0 : this.newTrack.hashCode();
    return h$;
  }

}

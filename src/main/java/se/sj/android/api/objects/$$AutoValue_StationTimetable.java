/*
 * Holds a station's timetable: an id, three name and code strings, departure and arrival lists of
 * trains, and an update timestamp string, all seven required. Instances come either from the
 * constructor or from the nested Builder, whose build() checks that every property was set before
 * it calls the AutoValue_StationTimetable constructor. toBuilder() works the other way, seeding a
 * Builder from an existing instance so that some fields can be replaced and a new instance built.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;

abstract class $$AutoValue_StationTimetable extends StationTimetable {
  private final int id;
  private final String stationName;
  private final String locationCode;
  private final String countryCode;
  private final ImmutableList<SJMGTrain> departures;
  private final ImmutableList<SJMGTrain> arrivals;
  private final String firebaseUpdatedTimestamp;

  $$AutoValue_StationTimetable(
      int id,
      String stationName,
      String locationCode,
      String countryCode,
      ImmutableList<SJMGTrain> departures,
      ImmutableList<SJMGTrain> arrivals,
      String firebaseUpdatedTimestamp) {
    // The constructor checks each reference in parameter order and throws on the first null; id is
    // a primitive and is stored as given.
    this.id = id;
    if (stationName == null) {
      throw new NullPointerException("Null stationName");
    }
    this.stationName = stationName;
    if (locationCode == null) {
      throw new NullPointerException("Null locationCode");
    }
    this.locationCode = locationCode;
    if (countryCode == null) {
      throw new NullPointerException("Null countryCode");
    }
    this.countryCode = countryCode;
    if (departures == null) {
      throw new NullPointerException("Null departures");
    }
    this.departures = departures;
    if (arrivals == null) {
      throw new NullPointerException("Null arrivals");
    }
    this.arrivals = arrivals;
    if (firebaseUpdatedTimestamp == null) {
      throw new NullPointerException("Null firebaseUpdatedTimestamp");
    }
    this.firebaseUpdatedTimestamp = firebaseUpdatedTimestamp;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String stationName() {
    return stationName;
  }

  @Override
  public String locationCode() {
    return locationCode;
  }

  @Override
  public String countryCode() {
    return countryCode;
  }

  @Override
  public ImmutableList<SJMGTrain> departures() {
    return departures;
  }

  @Override
  public ImmutableList<SJMGTrain> arrivals() {
    return arrivals;
  }

  @Override
  public String firebaseUpdatedTimestamp() {
    return firebaseUpdatedTimestamp;
  }

  @Override
  public String toString() {
    return "StationTimetable{"
        + "id=" + id + ", "
        + "stationName=" + stationName + ", "
        + "locationCode=" + locationCode + ", "
        + "countryCode=" + countryCode + ", "
        + "departures=" + departures + ", "
        + "arrivals=" + arrivals + ", "
        + "firebaseUpdatedTimestamp=" + firebaseUpdatedTimestamp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StationTimetable) {
      StationTimetable that = (StationTimetable) o;
      // Both train lists and the timestamp take part in equality, so two timetables for the same
      // station id differ once any departure, arrival or timestamp differs.
      return this.id == that.id()
          && this.stationName.equals(that.stationName())
          && this.locationCode.equals(that.locationCode())
          && this.countryCode.equals(that.countryCode())
          && this.departures.equals(that.departures())
          && this.arrivals.equals(that.arrivals())
          && this.firebaseUpdatedTimestamp.equals(that.firebaseUpdatedTimestamp());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // id enters the hash as its raw int value.
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= stationName.hashCode();
    h$ *= 1000003;
    h$ ^= locationCode.hashCode();
    h$ *= 1000003;
    h$ ^= countryCode.hashCode();
    h$ *= 1000003;
    h$ ^= departures.hashCode();
    h$ *= 1000003;
    h$ ^= arrivals.hashCode();
    h$ *= 1000003;
    h$ ^= firebaseUpdatedTimestamp.hashCode();
    return h$;
  }

  @Override
  public StationTimetable.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder extends StationTimetable.Builder {
    /**
     * Boxed Integer rather than int, so build() can tell an id that was never set (null) from one
     * set to 0.
     */
    private Integer id;
    private String stationName;
    private String locationCode;
    private String countryCode;
    private ImmutableList<SJMGTrain> departures;
    private ImmutableList<SJMGTrain> arrivals;
    private String firebaseUpdatedTimestamp;
    /**
     * An empty builder starts with every field null, so build() fails until each of the seven
     * setters has been called.
     */
    Builder() {
    }
    /**
     * Copies all seven values from source; when source was built here, every field is already
     * non-null, so build() succeeds without further calls.
     */
    private Builder(StationTimetable source) {
      this.id = source.id();
      this.stationName = source.stationName();
      this.locationCode = source.locationCode();
      this.countryCode = source.countryCode();
      this.departures = source.departures();
      this.arrivals = source.arrivals();
      this.firebaseUpdatedTimestamp = source.firebaseUpdatedTimestamp();
    }
    @Override
    public StationTimetable.Builder setId(int id) {
      // The int is autoboxed into the Integer field, which marks id as set even when the value is
      // 0.
      this.id = id;
      return this;
    }
    @Override
    public StationTimetable.Builder setStationName(String stationName) {
      // Each reference setter rejects null at once with a NullPointerException naming the
      // property, so in build() a field is null only if its setter was never called.
      if (stationName == null) {
        throw new NullPointerException("Null stationName");
      }
      this.stationName = stationName;
      return this;
    }
    @Override
    public StationTimetable.Builder setLocationCode(String locationCode) {
      if (locationCode == null) {
        throw new NullPointerException("Null locationCode");
      }
      this.locationCode = locationCode;
      return this;
    }
    @Override
    public StationTimetable.Builder setCountryCode(String countryCode) {
      if (countryCode == null) {
        throw new NullPointerException("Null countryCode");
      }
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public StationTimetable.Builder setDepartures(ImmutableList<SJMGTrain> departures) {
      if (departures == null) {
        throw new NullPointerException("Null departures");
      }
      this.departures = departures;
      return this;
    }
    @Override
    public StationTimetable.Builder setArrivals(ImmutableList<SJMGTrain> arrivals) {
      if (arrivals == null) {
        throw new NullPointerException("Null arrivals");
      }
      this.arrivals = arrivals;
      return this;
    }
    @Override
    public StationTimetable.Builder setFirebaseUpdatedTimestamp(String firebaseUpdatedTimestamp) {
      if (firebaseUpdatedTimestamp == null) {
        throw new NullPointerException("Null firebaseUpdatedTimestamp");
      }
      this.firebaseUpdatedTimestamp = firebaseUpdatedTimestamp;
      return this;
    }
    @Override
    public StationTimetable build() {
      // Collects the name of each unset property in declaration order, each with a leading space,
      // then throws once listing them all; with only id and arrivals unset, the message is
      // "Missing required properties: id arrivals".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.stationName == null) {
        missing += " stationName";
      }
      if (this.locationCode == null) {
        missing += " locationCode";
      }
      if (this.countryCode == null) {
        missing += " countryCode";
      }
      if (this.departures == null) {
        missing += " departures";
      }
      if (this.arrivals == null) {
        missing += " arrivals";
      }
      if (this.firebaseUpdatedTimestamp == null) {
        missing += " firebaseUpdatedTimestamp";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.id is unboxed to int here; the check above has already ruled out null, which would
      // otherwise throw a NullPointerException during unboxing.
      return new AutoValue_StationTimetable(
          this.id,
          this.stationName,
          this.locationCode,
          this.countryCode,
          this.departures,
          this.arrivals,
          this.firebaseUpdatedTimestamp);
    }
  }
}

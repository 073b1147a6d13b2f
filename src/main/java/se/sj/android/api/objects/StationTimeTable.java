package se.sj.android.api.objects;

import java.util.List;

/**
 * A station's departures and arrivals as the traffic API sends them, with the station's name,
 * codes and location; distanceFromBaseLocation is its distance from the place the search started
 * from.
 */
public class StationTimeTable extends AbsObject {
    public int id;
    public String locationCode;
    public String stationName;
    public String stationType;
    public String city;
    public String countryCode;
    public ApiLocation location;
    public int distanceFromBaseLocation;
    public List<Train> departures;
    public List<Train> arrivals;
}

/*
 * Holds a route subscription's data as public fields: device details, the two stations with IDs,
 * names and location codes, a from and to time as strings, weekdays and an enabled flag. equals
 * and hashCode share the same field set, and ordering goes by id alone.
 */
package se.sj.android.api.objects;

import java.util.List;

public class RouteSubscription implements Comparable<RouteSubscription> {
    public String deviceID;
    public String deviceType;
    public boolean enabled;
    public String fromStationID;
    public String fromStationLocationCode;
    public String fromStationName;
    public String fromTime;
    public String id;
    public String toStationID;
    public String toStationLocationCode;
    public String toStationName;
    public String toTime;
    /**
     * Compared with List.equals, so the order and duplicates of entries matter.
     */
    public List<String> weekdays;

    public RouteSubscription() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RouteSubscription that = (RouteSubscription) o;

        // Every field except the two location codes must match, with null equal only to null;
        // subscriptions that differ only in location codes are equal.
        return enabled == that.enabled
                && !(deviceID != null ? !deviceID.equals(that.deviceID) : that.deviceID != null)
                && !(deviceType != null ? !deviceType.equals(that.deviceType) : that.deviceType != null)
                && !(fromStationID != null ? !fromStationID.equals(that.fromStationID) : that.fromStationID != null)
                && !(fromStationName != null ? !fromStationName.equals(that.fromStationName) : that.fromStationName != null)
                && !(fromTime != null ? !fromTime.equals(that.fromTime) : that.fromTime != null)
                && !(id != null ? !id.equals(that.id) : that.id != null)
                && !(toStationID != null ? !toStationID.equals(that.toStationID) : that.toStationID != null)
                && !(toStationName != null ? !toStationName.equals(that.toStationName) : that.toStationName != null)
                && !(toTime != null ? !toTime.equals(that.toTime) : that.toTime != null)
                && !(weekdays != null ? !weekdays.equals(that.weekdays) : that.weekdays != null);

    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, with null as 0 and enabled as 1 or 0, combined
        // by the usual multiply-by-31 step, so equal objects hash alike.
        int result = deviceID != null ? deviceID.hashCode() : 0;
        result = 31 * result + (deviceType != null ? deviceType.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (fromStationID != null ? fromStationID.hashCode() : 0);
        result = 31 * result + (fromStationName != null ? fromStationName.hashCode() : 0);
        result = 31 * result + (fromTime != null ? fromTime.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (toStationID != null ? toStationID.hashCode() : 0);
        result = 31 * result + (toStationName != null ? toStationName.hashCode() : 0);
        result = 31 * result + (toTime != null ? toTime.hashCode() : 0);
        result = 31 * result + (weekdays != null ? weekdays.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(RouteSubscription another) {
        // Requires a non-null id on both sides; sorted collections treat two subscriptions with
        // the same id as duplicates even if equals says they differ.
        return id.compareTo(another.id);
    }
}

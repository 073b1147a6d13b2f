/*
 * Wraps a RouteSubscription for passing through an Android Parcel under the Parceler ParcelWrapper
 * contract. A leading int marks the whole object as null (-1) or present (1). After that the
 * strings, the weekday list and the enabled flag are written and read in one fixed order, which
 * readRouteSubscription and writeRouteSubscription must keep in step because a Parcel stores
 * values by position only.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class RouteSubscription$$Parcelable implements Parcelable, ParcelWrapper<RouteSubscription> {
    private RouteSubscription routeSubscription;

    public RouteSubscription$$Parcelable(RouteSubscription routeSubscription) {
        this.routeSubscription = routeSubscription;
    }

    public RouteSubscription$$Parcelable(Parcel parcel) {
        // -1 yields a null subscription; any other marker is taken to mean a full object follows.
        routeSubscription = parcel.readInt() == -1 ? null : readRouteSubscription(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (routeSubscription == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRouteSubscription(routeSubscription, parcel, i);
        }
    }

    private RouteSubscription readRouteSubscription(Parcel parcel) {
        RouteSubscription routeSubscription = new RouteSubscription();

        // Order must match writeRouteSubscription: deviceType, fromStationID, weekdays,
        // fromStationName, deviceID, enabled, toStationID, toStationName, the two location codes
        // (to first), fromTime, id, toTime.
        routeSubscription.deviceType = parcel.readString();
        routeSubscription.fromStationID = parcel.readString();
        int size = parcel.readInt();
        List<String> weekdays;
        // A negative count restores null, while 0 restores an empty list, so null and empty stay
        // distinct.
        if (size < 0) {
            weekdays = null;
        } else {
            weekdays = new ArrayList<String>();
            for (int index = 0; index < size; index++) {
                weekdays.add(parcel.readString());
            }
        }
        routeSubscription.weekdays = weekdays;
        routeSubscription.fromStationName = parcel.readString();
        routeSubscription.deviceID = parcel.readString();
        // Only the value 1 becomes true; any other int read here gives false.
        routeSubscription.enabled = parcel.readInt() == 1;
        routeSubscription.toStationID = parcel.readString();
        routeSubscription.toStationName = parcel.readString();
        routeSubscription.toStationLocationCode = parcel.readString();
        routeSubscription.fromStationLocationCode = parcel.readString();
        routeSubscription.fromTime = parcel.readString();
        routeSubscription.id = parcel.readString();
        routeSubscription.toTime = parcel.readString();
        return routeSubscription;
    }

    private void writeRouteSubscription(RouteSubscription routeSubscription, Parcel parcel, int i) {
        parcel.writeString(routeSubscription.deviceType);
        parcel.writeString(routeSubscription.fromStationID);
        // The list is written as its size followed by each string; for example, two weekdays "a"
        // and "b" write 2, "a", "b", while null writes only -1.
        if (routeSubscription.weekdays == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(routeSubscription.weekdays.size());
            for (String s : routeSubscription.weekdays) {
                parcel.writeString(s);
            }
        }
        parcel.writeString(routeSubscription.fromStationName);
        parcel.writeString(routeSubscription.deviceID);
        parcel.writeInt(routeSubscription.enabled ? 1 : 0);
        parcel.writeString(routeSubscription.toStationID);
        parcel.writeString(routeSubscription.toStationName);
        parcel.writeString(routeSubscription.toStationLocationCode);
        parcel.writeString(routeSubscription.fromStationLocationCode);
        parcel.writeString(routeSubscription.fromTime);
        parcel.writeString(routeSubscription.id);
        parcel.writeString(routeSubscription.toTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RouteSubscription getParcel() {
        return routeSubscription;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild wrappers from a parcel and to
     * allocate typed arrays.
     */
    public static final Creator$$85 CREATOR = new Creator$$85();
    public static final class Creator$$85 implements Creator<RouteSubscription$$Parcelable> {
        public RouteSubscription$$Parcelable createFromParcel(Parcel parcel) {
            return new RouteSubscription$$Parcelable(parcel);
        }

        public RouteSubscription$$Parcelable[] newArray(int size) {
            return new RouteSubscription$$Parcelable[size];
        }
    }
}

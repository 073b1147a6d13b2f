/*
 * Wraps a RouteSubscriptionDetailsFragment.State so it can travel in an Android Parcel, writing
 * and reading each field by hand in a fixed order. writeToParcel hands off to writeState, which
 * calls writeRouteSubscription and writeLocalTime; the Parcel constructor mirrors this through
 * readState, readRouteSubscription and readLocalTime. Each nullable object is preceded by an int
 * marker, -1 for null and 1 for present. The read side must consume values in exactly the order
 * they were written, so a field added on one side has to be added on the other at the same
 * position.
 */
package se.sj.android.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.LocalTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.LocalTimeParcelConverter;
import se.sj.android.api.objects.RouteSubscription;

public class RouteSubscriptionDetailsFragment$State$$Parcelable implements Parcelable, ParcelWrapper<RouteSubscriptionDetailsFragment.State> {

    /**
     * Android finds this static field by name when it rebuilds the wrapper from a Parcel.
     */
    public static final Creator$$18 CREATOR = new Creator$$18();
    /**
     * LocalTime values go through these converter instances in both directions, so the converter
     * alone decides how a time is laid out in the parcel.
     */
    private LocalTimeParcelConverter readConverter = new LocalTimeParcelConverter();
    private LocalTimeParcelConverter writeConverter = new LocalTimeParcelConverter();
    /**
     * May be null, in which case only the -1 marker is written and getParcel returns null after
     * reading.
     */
    private RouteSubscriptionDetailsFragment.State state;

    public RouteSubscriptionDetailsFragment$State$$Parcelable(Parcel parcel) {
        // Only -1 means null, so the 1 written for a present value, or any other int, leads into
        // readState.
        this.state = parcel.readInt() == -1
                ? null : readState(parcel);
    }

    public RouteSubscriptionDetailsFragment$State$$Parcelable(RouteSubscriptionDetailsFragment.State state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (state == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeState(state, parcel, flags);
        }
    }

    /**
     * Restores fields in the order writeState writes them: repeats, subscription marker and body,
     * start time marker and value, autoSubscribe, end time marker and value, then locationHandler.
     * It starts from the no-argument State constructor, so defaults such as autoSubscribe = true
     * are overwritten by the parcel values.
     */
    private RouteSubscriptionDetailsFragment.State readState(Parcel parcel) {
        RouteSubscriptionDetailsFragment.State state = new RouteSubscriptionDetailsFragment.State();
        state.repeats = parcel.readInt();
        state.routeSubscription = parcel.readInt() == -1
                ? null : readRouteSubscription(parcel);
        state.startTime = parcel.readInt() == -1
                ? null : readLocalTime(parcel);
        // Booleans travel as 1 or 0, and any value other than 1 reads back as false.
        state.autoSubscribe = parcel.readInt() == 1;
        state.endTime = parcel.readInt() == -1
                ? null : readLocalTime(parcel);
        // The handler is read last with this class's loader, matching writeParcelable at the end
        // of writeState.
        state.locationHandler = parcel.readParcelable(
                RouteSubscriptionDetailsFragment$State$$Parcelable.class.getClassLoader());
        return state;
    }

    private RouteSubscription readRouteSubscription(Parcel parcel) {
        RouteSubscription routeSubscription = new RouteSubscription();
        routeSubscription.deviceType = parcel.readString();
        routeSubscription.fromStationID = parcel.readString();
        // A length of -1 stands for a null weekdays list, so a null list and an empty list of
        // length 0 come back distinct.
        int size = parcel.readInt();
        ArrayList<String> mapItem = size < 0 ? null : new ArrayList<String>();
        if (size >= 0) {
            for (int i = 0; i < size; i++) {
                String mapValue = parcel.readString();
                mapItem.add(mapValue);
            }
        }
        routeSubscription.weekdays = mapItem;
        routeSubscription.fromStationName = parcel.readString();
        routeSubscription.deviceID = parcel.readString();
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

    private LocalTime readLocalTime(Parcel parcel) {
        LocalTime localTime;
        localTime = readConverter.fromParcel(parcel);
        return localTime;
    }

    /**
     * Writes repeats first and locationHandler last; readState depends on this exact sequence.
     */
    private void writeState(RouteSubscriptionDetailsFragment.State state, Parcel parcel, int i) {
        parcel.writeInt(state.repeats);
        if (state.routeSubscription == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRouteSubscription(state.routeSubscription, parcel, i);
        }
        if (state.startTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(state.startTime, parcel, i);
        }
        parcel.writeInt(state.autoSubscribe ? 1 : 0);
        if (state.endTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(state.endTime, parcel, i);
        }
        parcel.writeParcelable(state.locationHandler, i);
    }

    private void writeRouteSubscription(RouteSubscription routeSubscription, Parcel parcel, int i) {
        parcel.writeString(routeSubscription.deviceType);
        parcel.writeString(routeSubscription.fromStationID);
        // A two-element list is written as 2 followed by its two strings, while null is written as
        // -1 with no strings after it.
        if (routeSubscription.weekdays == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(routeSubscription.weekdays.size());
            for (String string : routeSubscription.weekdays) {
                parcel.writeString(string);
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

    private void writeLocalTime(LocalTime localTime, Parcel parcel, int i) {
        writeConverter.toParcel(localTime, parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RouteSubscriptionDetailsFragment.State getParcel() {
        return state;
    }

    public static final class Creator$$18 implements Parcelable.Creator<RouteSubscriptionDetailsFragment$State$$Parcelable> {

        @Override
        public RouteSubscriptionDetailsFragment$State$$Parcelable createFromParcel(Parcel parcel) {
            return new RouteSubscriptionDetailsFragment$State$$Parcelable(parcel);
        }

        @Override
        public RouteSubscriptionDetailsFragment$State$$Parcelable[] newArray(int size) {
            return new RouteSubscriptionDetailsFragment$State$$Parcelable[size];
        }

    }

}

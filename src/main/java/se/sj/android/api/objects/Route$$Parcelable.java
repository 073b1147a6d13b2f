/*
 * Wraps a Route so Android can flatten it into a Parcel and rebuild it, following the Parceler
 * ParcelWrapper contract. Writing and reading both start with an int marker for the whole route,
 * then walk the route's fields in one fixed order. The nullable duration, date and time fields
 * each get their own marker, while the two locations go through the platform's own Parcelable
 * handling. The read order in readRoute must stay identical to the write order in writeRoute,
 * since a Parcel carries no field names.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DurationParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.converters.LocalTimeParcelConverter;

public class Route$$Parcelable implements Parcelable, ParcelWrapper<Route> {
    private Route route;

    public Route$$Parcelable(Route route) {
        this.route = route;
    }

    public Route$$Parcelable(Parcel parcel) {
        // Mirrors writeToParcel: -1 means the wrapped route was null, and any other marker means a
        // full route follows.
        route = parcel.readInt() == -1 ? null : readRoute(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (route == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRoute(route, parcel, i);
        }
    }

    private Route readRoute(Parcel parcel) {
        Route route = new Route();

        // Reads follow writeRoute's order exactly: duration, departure time, departure location,
        // arrival time, departure date, arrival location, arrival date; swapping two lines would
        // shift every later value onto the wrong field.
        route.duration = parcel.readInt() == -1 ? null : readDuration(parcel);
        route.departureTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        // No marker here, because writeParcelable records a null itself; the class loader from
        // this class is used to find the location's Parcelable type.
        route.departureLocation = (BasicObject) parcel.readParcelable(Route$$Parcelable.class.getClassLoader());
        route.arrivalTime = parcel.readInt() == -1 ? null : readLocalTime(parcel);
        route.departureDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        route.arrivalLocation = (BasicObject) parcel.readParcelable(Route$$Parcelable.class.getClassLoader());
        route.arrivalDate = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        return route;
    }

    private Duration readDuration(Parcel parcel) {
        return new DurationParcelConverter().fromParcel(parcel);
    }

    private LocalTime readLocalTime(Parcel parcel) {
        return new LocalTimeParcelConverter().fromParcel(parcel);
    }

    private LocalDate readLocalDate(Parcel parcel) {
        return new LocalDateParcelConverter().fromParcel(parcel);
    }

    private void writeRoute(Route route, Parcel parcel, int i) {
        // Each nullable value gets -1 when absent, or 1 followed by the converter's encoding, so
        // the reader knows whether to call the converter.
        if (route.duration == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDuration(route.duration, parcel, i);
        }
        if (route.departureTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(route.departureTime, parcel, i);
        }
        parcel.writeParcelable(route.departureLocation, i);
        if (route.arrivalTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(route.arrivalTime, parcel, i);
        }
        if (route.departureDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(route.departureDate, parcel, i);
        }
        parcel.writeParcelable(route.arrivalLocation, i);
        if (route.arrivalDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(route.arrivalDate, parcel, i);
        }
    }

    private void writeDuration(Duration duration, Parcel parcel, int i) {
        new DurationParcelConverter().toParcel(duration, parcel);
    }

    private void writeLocalTime(LocalTime localTime, Parcel parcel, int i) {
        new LocalTimeParcelConverter().toParcel(localTime, parcel);
    }

    private void writeLocalDate(LocalDate localDate, Parcel parcel, int i) {
        new LocalDateParcelConverter().toParcel(localDate, parcel);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Route getParcel() {
        return route;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild wrappers through the Parcel
     * constructor and to allocate typed arrays.
     */
    public static final Creator$$84 CREATOR = new Creator$$84();
    public static final class Creator$$84 implements Creator<Route$$Parcelable> {
        public Route$$Parcelable createFromParcel(Parcel parcel) {
            return new Route$$Parcelable(parcel);
        }

        public Route$$Parcelable[] newArray(int size) {
            return new Route$$Parcelable[size];
        }
    }
}

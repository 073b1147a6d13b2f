package se.sj.android.api.converters;

import android.os.Parcel;

import org.joda.time.Interval;
import org.parceler.ParcelConverter;

import se.sj.android.util.SerializationUtils;

/**
 * A custom Parceler converter for Interval objects
 */
public class IntervalParcelConverter implements ParcelConverter<Interval> {
    @Override
    public void toParcel(Interval object, Parcel parcel) {
        // Written as its start and end instants; must stay paired with fromParcel.
        SerializationUtils.get().writeInstant(parcel, object == null ? null : java.time.Instant.ofEpochMilli(object.getStartMillis()));
        SerializationUtils.get().writeInstant(parcel, object == null ? null : java.time.Instant.ofEpochMilli(object.getEndMillis()));
    }

    @Override
    public Interval fromParcel(Parcel parcel) {
        // Must mirror toParcel exactly.
        java.time.Instant start = SerializationUtils.get().readInstant(parcel);
        java.time.Instant end = SerializationUtils.get().readInstant(parcel);
        return start == null ? null : new Interval(start.toEpochMilli(), end.toEpochMilli());
    }
}

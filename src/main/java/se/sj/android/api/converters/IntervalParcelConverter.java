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
        // Delegates to SerializationUtils; must stay paired with readInterval.
        SerializationUtils.writeInterval(parcel, object);
    }

    @Override
    public Interval fromParcel(Parcel parcel) {
        // Must mirror writeInterval exactly.
        return SerializationUtils.readInterval(parcel);
    }
}

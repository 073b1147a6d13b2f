/*
 * Parceler converter that writes an int flag, 0 for null and 1 otherwise, followed by the duration
 * in milliseconds.
 */
package se.sj.android.api.converters;

import android.os.Parcel;

import org.joda.time.Duration;
import org.parceler.ParcelConverter;

/**
 * A custom Parceler converter for Duration objects
 */
public class DurationParcelConverter implements ParcelConverter<Duration> {
    @Override
    public void toParcel(Duration object, Parcel parcel) {
        if (object == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(object.getMillis());
        }
    }

    @Override
    public Duration fromParcel(Parcel parcel) {
        // Only a flag of 0 means null; any other value reads the long that follows.
        if (parcel.readInt() == 0) {
            return null;
        }

        return new Duration(parcel.readLong());
    }
}

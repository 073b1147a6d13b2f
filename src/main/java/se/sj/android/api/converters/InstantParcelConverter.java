/*
 * Parceler converter that bridges a Joda Instant to java.time.Instant through epoch milliseconds
 * and leaves the parcel format to SerializationUtils.
 */
package se.sj.android.api.converters;

import android.os.Parcel;

import org.joda.time.Instant;
import org.parceler.ParcelConverter;

import se.sj.android.util.SerializationUtils;

/**
 * A custom Parceler converter for Instant objects
 */
public class InstantParcelConverter implements ParcelConverter<Instant> {
    @Override
    public void toParcel(Instant object, Parcel parcel) {
        // A null Instant is passed through to writeInstant as null rather than converted.
        SerializationUtils.get().writeInstant(parcel, object == null ? null : java.time.Instant.ofEpochMilli(object.getMillis()));
    }

    @Override
    public Instant fromParcel(Parcel parcel) {
        java.time.Instant instant = SerializationUtils.get().readInstant(parcel);
        // A null read back stays null; otherwise the epoch millis rebuild the Joda Instant.
        return instant == null ? null : new Instant(instant.toEpochMilli());
    }
}

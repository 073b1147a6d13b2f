package se.sj.android.api.converters;

import android.os.Parcel;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.parceler.ParcelConverter;

/**
 * Converter for LocalTime (a Joda type).
 * Writes/reads the long value of date information that the LocalTime contains.
 */
public class LocalTimeParcelConverter implements ParcelConverter<LocalTime> {

    @Override
    public void toParcel(LocalTime input, Parcel parcel) {
        // A flag of 1 means a value follows, 0 means null; fromParcel treats anything but 1 as
        // null.
        parcel.writeInt(input == null ? 0 : 1);

        if (input != null) {
            // The time is anchored to today in UTC and read back with the same zone, so the
            // wall-clock time survives the round trip.
            DateTime dateTime = input.toDateTimeToday(DateTimeZone.UTC);
            parcel.writeLong(dateTime.getMillis());
        }
    }

    @Override
    public LocalTime fromParcel(Parcel parcel) {
        return parcel.readInt() != 1 ? null : new LocalTime(parcel.readLong(), DateTimeZone.UTC);
    }

}

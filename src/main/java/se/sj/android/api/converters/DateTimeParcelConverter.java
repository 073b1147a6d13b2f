/*
 * Parceler converter that writes a presence flag and, when the value is present, its epoch millis
 * and zone ID, so a DateTime reads back with the same instant and zone.
 */
package se.sj.android.api.converters;

import android.os.Parcel;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.parceler.ParcelConverter;

/**
 * A custom converter for DateTime objects that writes the millis and the timezone identifier
 */
public class DateTimeParcelConverter implements ParcelConverter<DateTime> {
    @Override
    public void toParcel(DateTime object, Parcel parcel) {
        // 1 marks a value and 0 marks null; fromParcel treats any flag other than 1 as null.
        parcel.writeInt(object == null ? 0 : 1);

        if (object != null) {
            parcel.writeLong(object.getMillis());
            parcel.writeString(object.getZone().getID());
        }
    }

    @Override
    public DateTime fromParcel(Parcel parcel) {
        if (parcel.readInt() != 1) {
            return null;
        }

        // Java evaluates arguments left to right, so the long is read before the zone string,
        // matching the write order.
        return new DateTime(parcel.readLong(), DateTimeZone.forID(parcel.readString()));
    }
}

/*
 * Converts Joda LocalDate values to and from java.time LocalDate so that SerializationUtils can
 * write them to a Parcel and read them back, carrying only the year, month and day.
 */
package se.sj.android.api.converters;

import android.os.Parcel;

import org.joda.time.LocalDate;
import org.parceler.ParcelConverter;

import se.sj.android.util.SerializationUtils;

public class LocalDateParcelConverter implements ParcelConverter<LocalDate> {

    @Override
    public void toParcel(LocalDate input, Parcel parcel) {
        // A null input is passed on as null rather than converted.
        SerializationUtils.get().writeLocalDate(parcel, input == null ? null
                : java.time.LocalDate.of(input.getYear(), input.getMonthOfYear(), input.getDayOfMonth()));
    }

    @Override
    public LocalDate fromParcel(Parcel parcel) {
        java.time.LocalDate date = SerializationUtils.get().readLocalDate(parcel);
        return date == null ? null : new LocalDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

}

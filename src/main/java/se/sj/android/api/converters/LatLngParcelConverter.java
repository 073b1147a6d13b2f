/*
 * Parceler converter that stores a LatLng as a nested Parcelable and reads it back with LatLng's
 * class loader.
 */
package se.sj.android.api.converters;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import org.parceler.ParcelConverter;

/**
 * Converter utility for getting {@link LatLng} to work with parceler
 */
public class LatLngParcelConverter implements ParcelConverter<LatLng> {
    @Override
    public void toParcel(LatLng input, Parcel parcel) {
        // Flags 0 means no special write options; a null LatLng is written as Parcel's null marker
        // and reads back as null.
        parcel.writeParcelable(input, 0);
    }

    @Override
    public LatLng fromParcel(Parcel parcel) {
        // LatLng's class loader lets the Parcel resolve the LatLng class when unparceling.
        return parcel.readParcelable(LatLng.class.getClassLoader());
    }
}

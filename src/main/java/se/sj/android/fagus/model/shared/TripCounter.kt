/*
 * Parcels the counter by hand: the unlimited flag as an int, then the three nullable counts, and
 * CREATOR reads them back in the same order.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * Trips on a multiride pass: currentValue is the number of trips left out of maximumValue. An
 * unlimited pass may have no count at all.
 */
data class TripCounter(
    val unlimited: Boolean,
    val currentValue: Int?,
    val maximumValue: Int?,
    val remainingTripsCount: Int? = currentValue,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (unlimited) 1 else 0)
        // writeValue stores a type tag with each value, so a null count comes back as null and not
        // as 0.
        dest.writeValue(currentValue)
        dest.writeValue(maximumValue)
        dest.writeValue(remainingTripsCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TripCounter> {
            // All four fields are read explicitly, so a remainingTripsCount that differs from
            // currentValue survives the round trip instead of being reset by the default.
            override fun createFromParcel(parcel: Parcel): TripCounter = TripCounter(
                unlimited = parcel.readInt() != 0,
                currentValue = parcel.readValue(Int::class.java.classLoader) as Int?,
                maximumValue = parcel.readValue(Int::class.java.classLoader) as Int?,
                remainingTripsCount = parcel.readValue(Int::class.java.classLoader) as Int?,
            )

            override fun newArray(size: Int): Array<TripCounter?> = arrayOfNulls(size)
        }

        /**
         * remainingTripsCount defaults to currentValue, so this sample has 7 of 10 trips left.
         */
        fun preview() = TripCounter(unlimited = false, currentValue = 7, maximumValue = 10)
    }
}

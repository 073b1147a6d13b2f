/*
 * Carries a latitude and longitude pair across a Parcel: writeToParcel writes two doubles and
 * CREATOR reads them back through the secondary constructor.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable

/** A station's position in degrees. */
data class Location(
    val latitude: Double,
    val longitude: Double,
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, latitude first; swapping either side would
     * swap the coordinates.
     */
    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel) = Location(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Location>(size)
        }
    }
}

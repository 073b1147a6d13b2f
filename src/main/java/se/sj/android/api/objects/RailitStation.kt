/*
 * Holds one station name with optional coordinates and distance, and carries it through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must agree field by field: the name string
 * first, then, for each nullable number, a 0/1 presence flag followed by the value only when the
 * flag is 1. equals and hashCode use the same four fields in the same order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class RailitStation(
    val station: String?,
    val lat: Double?,
    val lng: Double?,
    val distance: Int?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(station)
        // A null is written as the single int 0 with no payload, so the reader must check the flag
        // before reading a double; e.g. lat = null, lng = 59.3 writes 0, then 1, 59.3.
        lat.let { value ->
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(value)
            }
        }
        lng.let { value ->
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(value)
            }
        }
        distance.let { value ->
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as RailitStation

        if (station != other.station) return false
        if (lat != other.lat) return false
        if (lng != other.lng) return false
        if (distance != other.distance) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null field, so a station with all four fields
        // null hashes to 0.
        var result = station.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lng.hashCode()
        result = 31 * result + distance.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<RailitStation> {
        /**
         * Reads in exactly the order writeToParcel wrote; a flag of 0 skips the value read
         * entirely.
         */
        override fun createFromParcel(parcel: Parcel): RailitStation = RailitStation(
            station = parcel.readString(),
            lat = if (parcel.readInt() == 0) null else parcel.readDouble(),
            lng = if (parcel.readInt() == 0) null else parcel.readDouble(),
            distance = if (parcel.readInt() == 0) null else parcel.readInt(),
        )
        override fun newArray(size: Int): Array<RailitStation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RailitStation> = Creator()
    }
}

/*
 * A station that Android can pass between components as a Parcelable. Its write method and parcel
 * constructor must keep the same field order.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable

/** A station with its SJMG id, name and optional location. */
data class Station(
    val sjmgId: String,
    val name: String,
    val location: Location?
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them. A flag of 0 means no location, and any
     * other value makes the location read itself from the same parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else Location.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sjmgId)
        dest.writeString(name)
        // apply returns the location, so the elvis branch that writes 0 runs only when location is
        // null.
        location?.apply { dest.writeInt(1); writeToParcel(dest, flags) } ?: dest.writeInt(0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Station> {
        override fun createFromParcel(parcel: Parcel) = Station(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Station>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Station> = Station.Creator()
    }
}

/*
 * A map of stations keyed by SJMG id that can travel in a Parcel. Each station is written through
 * Station's own parcel code.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable

/** Stations of a ticket. */
data class Stations(val stationsBySJMGId: Map<String, Station>) : Parcelable {

    /**
     * The count is read once to bound the range, then each pass reads an id followed by its
     * station. For two stations the parcel holds 2, id, station, id, station.
     */
    constructor(parcel: Parcel) : this(
        (0 until parcel.readInt()).associate { parcel.readString()!! to Station.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stationsBySJMGId.size)
        // The key goes before each station so the constructor can pair them in the same order.
        stationsBySJMGId.forEach { (id, station) -> dest.writeString(id); station.writeToParcel(dest, flags) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Stations> {
        override fun createFromParcel(parcel: Parcel) = Stations(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Stations>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stations> = Stations.Creator()
    }
}

/*
 * Holds an origin and a destination station, and parcels them back to back with no flag or class
 * header. Empty pairs two Station.Empty values as a placeholder.
 */
package se.sj.android.fagus.model.shared

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Route(
    val origin: Station,
    val destination: Station
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Station writes only its own fields, so reading must use Station's creator directly,
        // with origin first and destination second.
        origin.writeToParcel(dest, flags)
        destination.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Route> {
            override fun createFromParcel(parcel: Parcel): Route {
                // Kotlin evaluates arguments left to right, so the first read becomes the origin.
                return Route(parcelableCreator<Station>().createFromParcel(parcel), parcelableCreator<Station>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Route?> = arrayOfNulls(size)
        }

        val Empty = Route(Station.Empty, Station.Empty)
    }
}

/*
 * Bundles a stop's adjusted time, track, station and cancellation flag, and flattens it into a
 * Parcel by hand. Time and track are written inline through their own writeToParcel, so CREATOR
 * must read the fields back in exactly the order they were written.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.fagus.model.shared.Station

data class TrafficInfoAdjustedStop(
    val time: TrafficInfoAdjustedTime,
    val track: TrafficInfoAdjustedTrack,
    val station: Station,
    val isCancelled: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nested values go in without a class header, and createFromParcel reads them by calling
        // each type's CREATOR directly, so reordering these four writes breaks decoding.
        time.writeToParcel(dest, flags)
        track.writeToParcel(dest, flags)
        dest.writeParcelable(station, flags)
        // Booleans travel as ints: true becomes 1, and the reader treats any non-zero value as
        // true.
        dest.writeInt(if (isCancelled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrafficInfoAdjustedStop> {
            // The station is read with this class's class loader and asserted non-null, so a
            // parcel holding a null station throws here.
            override fun createFromParcel(parcel: Parcel) = TrafficInfoAdjustedStop(
                TrafficInfoAdjustedTime.CREATOR.createFromParcel(parcel),
                TrafficInfoAdjustedTrack.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(TrafficInfoAdjustedStop::class.java.classLoader)!!,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<TrafficInfoAdjustedStop>(size)
        }

        /**
         * Builds a sample stop from the other types' preview values and a fixed station.
         */
        @Suppress("TestFunctionName")
        fun preview(
            time: TrafficInfoAdjustedTime = TrafficInfoAdjustedTime.preview(),
            track: TrafficInfoAdjustedTrack = TrafficInfoAdjustedTrack.preview(),
            station: Station = Station.Stockholm,
            isCancelled: Boolean = false,
        ) = TrafficInfoAdjustedStop(time, track, station, isCancelled)
    }
}

/*
 * Pairs a scheduled and an updated track label, either of which may be null, and parcels them as
 * two strings. Unknown is one shared all-null instance, exposed through unknown.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable

data class TrafficInfoAdjustedTrack(
    val scheduled: String?,
    val updated: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so null labels survive the round
        // trip. The read order must match these two writes.
        dest.writeString(scheduled)
        dest.writeString(updated)
    }

    companion object {
        private val Unknown = TrafficInfoAdjustedTrack(null, null)
        val unknown
            get() = Unknown

        @JvmField
        val CREATOR = object : Parcelable.Creator<TrafficInfoAdjustedTrack> {
            override fun createFromParcel(parcel: Parcel) = TrafficInfoAdjustedTrack(
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<TrafficInfoAdjustedTrack>(size)
        }

        @Suppress("TestFunctionName")
        fun preview() = TrafficInfoAdjustedTrack(scheduled = "6a", updated = "13b")
    }
}

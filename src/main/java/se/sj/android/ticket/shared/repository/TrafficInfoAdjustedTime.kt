/*
 * Holds a scheduled time, an optional updated time and two status flags, and parcels them field by
 * field. actualTime prefers the update and falls back to the schedule. CREATOR reads the two
 * serialized times and then the two int flags, in the same order that writeToParcel emits them.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class TrafficInfoAdjustedTime(
    val scheduledTime: ZonedDateTime,
    val updatedTime: ZonedDateTime?,
    val isTimeMissing: Boolean,
    val isDelayed: Boolean,
) : Parcelable {

    /**
     * Computed once at construction and not parcelled itself, so it is rebuilt when CREATOR calls
     * the constructor.
     */
    val isUpdated = updatedTime != null
    /**
     * Example: scheduled 10:00 with an update of 10:12 gives 10:12, and with updatedTime null it
     * gives 10:00.
     */
    val actualTime: ZonedDateTime
        get() = updatedTime ?: scheduledTime

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(scheduledTime)
        // A null updatedTime is written as a null serializable, which the nullable cast accepts on
        // read.
        dest.writeSerializable(updatedTime)
        dest.writeInt(if (isTimeMissing) 1 else 0)
        dest.writeInt(if (isDelayed) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrafficInfoAdjustedTime> = object : Parcelable.Creator<TrafficInfoAdjustedTime> {
            override fun createFromParcel(parcel: Parcel) = TrafficInfoAdjustedTime(
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<TrafficInfoAdjustedTime>(size)
        }

        @Suppress("TestFunctionName")
        fun preview(
            scheduledTime: ZonedDateTime = ZonedDateTime.now(),
            updatedTime: ZonedDateTime? = null,
            isTimeMissing: Boolean = false,
            isDelayed: Boolean = false,
        ) = TrafficInfoAdjustedTime(scheduledTime, updatedTime, isTimeMissing, isDelayed)
    }
}

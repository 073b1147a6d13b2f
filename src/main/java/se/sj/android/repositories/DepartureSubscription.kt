/*
 * Describes one train departure by train number, scheduled time and both end stations, and lets it
 * travel inside a Parcel. writeToParcel and CREATOR.createFromParcel must agree field by field:
 * the time goes through SjParceler, every other field is a string, and both sides use the same
 * order.
 */
package se.sj.android.repositories

import android.os.Parcel
import android.os.Parcelable

import java.time.ZonedDateTime

import se.sj.android.util.SjParceler

data class DepartureSubscription(
    val trainNumber: String,
    val scheduledTime: ZonedDateTime,
    val fromStationID: String,
    val fromStationLocationCode: String,
    val fromStationName: String,
    val toStationID: String,
    val toStationLocationCode: String,
    val toStationName: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trainNumber)
        // The time is not written as a string: SjParceler writes it here, and SjParceler.create
        // reads it back.
        with(SjParceler) { scheduledTime.write(dest, flags) }
        dest.writeString(fromStationID)
        dest.writeString(fromStationLocationCode)
        dest.writeString(fromStationName)
        dest.writeString(toStationID)
        dest.writeString(toStationLocationCode)
        dest.writeString(toStationName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepartureSubscription> = object : Parcelable.Creator<DepartureSubscription> {
            // Reads fields in write order. A null string or a value that is not a ZonedDateTime
            // throws, so no partial object is built.
            override fun createFromParcel(parcel: Parcel) = DepartureSubscription(
                parcel.readString()!!,
                SjParceler.create(parcel) as ZonedDateTime,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DepartureSubscription>(size)
        }
    }
}

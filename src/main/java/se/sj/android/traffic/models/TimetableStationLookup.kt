/*
 * Identifies one train's leg between two named stations with their departure and arrival times,
 * and carries it between Android components as a Parcelable. writeToParcel and createFromParcel
 * must handle the seven fields in the same order, because a Parcel stores no field names.
 */
package se.sj.android.traffic.models

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.api.parameters.TrainTimetableKey
import java.io.Serializable
import java.time.ZonedDateTime

data class TimetableStationLookup(
    val trainTimetableKey: TrainTimetableKey,
    val departureStationName: String,
    val departureStationId: String,
    val departureDateTime: ZonedDateTime,
    val arrivalStationName: String,
    val arrivalStationId: String,
    val arrivalDateTime: ZonedDateTime,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TimetableStationLookup> {

        /**
         * Reads the fields back in exactly the write order; each !! throws if an entry reads as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): TimetableStationLookup {
            return TimetableStationLookup(
                parcel.readParcelable(TimetableStationLookup::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime
            )
        }

        override fun newArray(size: Int): Array<TimetableStationLookup?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nothing written here is a file descriptor, so the contents flags are zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(trainTimetableKey, flags)
        dest.writeString(departureStationName)
        dest.writeString(departureStationId)
        // ZonedDateTime implements Serializable, so this cast succeeds; reading uses
        // readSerializable with the matching cast back.
        dest.writeSerializable(departureDateTime as Serializable)
        dest.writeString(arrivalStationName)
        dest.writeString(arrivalStationId)
        dest.writeSerializable(arrivalDateTime as Serializable)
    }
}

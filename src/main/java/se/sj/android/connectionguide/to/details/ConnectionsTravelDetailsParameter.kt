/*
 * Carries the order id, journey id, local-traffic trip, direction and zone flag between screens as
 * a hand-written Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * exactly the same order. The trip is nested through its own writeToParcel and read back with the
 * parcelize-generated creator.
 */
package se.sj.android.connectionguide.to.details

import android.os.Parcel
import android.os.Parcelable

import se.sj.android.connectionguide.ConnectionDirection
import kotlinx.parcelize.parcelableCreator
import se.sj.android.connectionguide.to.LocalTrafficJourney

data class ConnectionsTravelDetailsParameter(
    val orderId: String,
    val journeyId: String,
    val trip: LocalTrafficJourney,
    val direction: ConnectionDirection,
    val isLocalTrafficZone: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(journeyId)
        trip.writeToParcel(parcel, flags)
        // The direction is stored by enum name, and valueOf throws IllegalArgumentException if the
        // name matches no constant.
        parcel.writeString(direction.name)
        // Written as 1 or 0, and read back as true for any non-zero value.
        parcel.writeInt(if (isLocalTrafficZone) 1 else 0)
    }

    class Creator : Parcelable.Creator<ConnectionsTravelDetailsParameter> {
        /**
         * The !! checks cannot fail for parcels written by writeToParcel, because the string
         * fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = ConnectionsTravelDetailsParameter(
            orderId = parcel.readString()!!,
            journeyId = parcel.readString()!!,
            trip = parcelableCreator<LocalTrafficJourney>().createFromParcel(parcel),
            direction = ConnectionDirection.valueOf(parcel.readString()!!),
            isLocalTrafficZone = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<out ConnectionsTravelDetailsParameter?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionsTravelDetailsParameter> = Creator()
    }
}

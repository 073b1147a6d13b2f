/*
 * Carries the time until which a passenger may change departure for free, parcelled by storing the
 * OffsetDateTime through Java serialization.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime

data class PassengerChangeDepartureForFreeRule(
    val validUntil: OffsetDateTime,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(validUntil)
    }

    companion object CREATOR : Parcelable.Creator<PassengerChangeDepartureForFreeRule> {
        override fun createFromParcel(parcel: Parcel) = PassengerChangeDepartureForFreeRule(
            validUntil = parcel.readSerializable() as OffsetDateTime,
        )

        override fun newArray(size: Int) = arrayOfNulls<PassengerChangeDepartureForFreeRule>(size)
    }
}

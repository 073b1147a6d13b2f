/*
 * Identifies an order and the order items affected in it, parcelled as the order id followed by
 * the item list and read back in that same sequence.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable

data class DisturbedJourney(val orderId: String,
                            val orderItems: List<String>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeStringList(orderItems)
    }

    companion object CREATOR : Parcelable.Creator<DisturbedJourney> {
        override fun createFromParcel(source: Parcel): DisturbedJourney {
            // The list is never written as null, so createStringArrayList returns a list here.
            val disturbance = DisturbedJourney(
                    source.readString()!!,
                    source.createStringArrayList()!!
            )
            return disturbance
        }

        override fun newArray(size: Int): Array<DisturbedJourney?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries the journey token, segment id and class flags into the food screen through fragment
 * arguments. It is written and read by hand as a Parcelable.
 */
package se.sj.android.purchase2.food

import android.os.Parcel
import android.os.Parcelable

data class SelectFoodParameter(
    val journeyToken: String,
    val segmentId: String,
    val firstClass: Boolean = false,
    val isOutboundJourney: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(journeyToken)
        parcel.writeString(segmentId)
        // Booleans are written as 1 or 0. createFromParcel must read the four fields in exactly
        // this order, and treats any non-zero value as true.
        parcel.writeInt(if (firstClass) 1 else 0)
        parcel.writeInt(if (isOutboundJourney) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectFoodParameter> {
        override fun createFromParcel(parcel: Parcel): SelectFoodParameter {
            return SelectFoodParameter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectFoodParameter?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries the disturbances to show, an optional discount group and a title flag, and writes them
 * to an Android Parcel that CREATOR reads back in the same order.
 */
package se.sj.android.purchase2.planneddisturbance.model

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.purchase.discounts.mvp.DiscountGroup

data class DisturbanceParameter(
        val disturbances: List<DisturbanceInfo>,
        val discountGroup: DiscountGroup? = null,
        val showTitle: Boolean = true
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisturbanceParameter> {
            // Arguments evaluate left to right, so reads follow the write order: count, that many
            // DisturbanceInfo records, a group flag with optional name, then showTitle as 0 or 1.
            override fun createFromParcel(parcel: Parcel): DisturbanceParameter = DisturbanceParameter(
                    (0 until parcel.readInt()).map { DisturbanceInfo.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else DiscountGroup.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<DisturbanceParameter>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(disturbances.size)
        disturbances.forEach { it.writeToParcel(dest, flags) }

        // A 0 or 1 flag says whether a group name follows; YEAR writes 1 then its name, null
        // writes only 0.
        if (discountGroup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(discountGroup.name)
        }
        dest.writeInt(if (showTitle) 1 else 0)
    }
}

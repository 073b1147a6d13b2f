/*
 * Holds a named promotional discount amount and writes it to a Parcel as a string followed by a
 * double. The companion CREATOR reads them back in that same order.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcel
import android.os.Parcelable

data class PromoDiscount(
    val name: String,
    val amount: Double,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeDouble(amount)
    }

    companion object CREATOR : Parcelable.Creator<PromoDiscount> {
        override fun createFromParcel(parcel: Parcel) = PromoDiscount(
            name = parcel.readString()!!,
            amount = parcel.readDouble(),
        )

        override fun newArray(size: Int) = arrayOfNulls<PromoDiscount>(size)
    }
}

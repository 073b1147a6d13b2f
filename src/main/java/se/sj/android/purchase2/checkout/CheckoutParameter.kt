/*
 * Parcelable holder of an optional campaign code and a purchase mode, written to and read from an
 * Android Parcel.
 */
package se.sj.android.purchase2.checkout

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.purchase2.PurchaseMode

data class CheckoutParameter(
        val campaignCode: String? = null,
        val mode: PurchaseMode
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. The mode travels as its enum name: a
     * null name throws NullPointerException, and an unknown name makes valueOf throw
     * IllegalArgumentException.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            PurchaseMode.valueOf(source.readString()!!)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(campaignCode)
        writeString(mode.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutParameter> = object : Parcelable.Creator<CheckoutParameter> {
            override fun createFromParcel(source: Parcel): CheckoutParameter = CheckoutParameter(source)
            override fun newArray(size: Int): Array<CheckoutParameter?> = arrayOfNulls(size)
        }
    }
}

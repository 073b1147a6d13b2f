/*
 * Parcels one discount code by handing the work to BasicObject's own parcel format.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIPriceDiscount(val discountCode: BasicObject) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No extra header is written, so the Creator must read at this same position with
        // BasicObject.CREATOR.
        discountCode.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<SJAPIPriceDiscount> {
        override fun createFromParcel(source: Parcel): SJAPIPriceDiscount {
            return SJAPIPriceDiscount(BasicObject.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<SJAPIPriceDiscount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SJAPIPriceDiscount> = Creator()
    }
}

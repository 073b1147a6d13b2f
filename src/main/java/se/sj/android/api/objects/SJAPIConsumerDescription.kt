/*
 * Links a consumer index to an optional discount and parcels them. The index is written first,
 * then a 0/1 flag that tells the reader whether discount data follows.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIConsumerDescription(val consumerIndex: Int, val discount: SJAPIDiscountInformation?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(consumerIndex)
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            discount.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<SJAPIConsumerDescription> {
        /**
         * Reads in the write order, and a 0 flag yields a null discount without consuming any
         * further data.
         */
        override fun createFromParcel(source: Parcel): SJAPIConsumerDescription = SJAPIConsumerDescription(
            consumerIndex = source.readInt(),
            discount = if (source.readInt() == 0) null else SJAPIDiscountInformation.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<SJAPIConsumerDescription?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SJAPIConsumerDescription> = Creator()
    }
}

/*
 * Wraps an optional Price for the cheapest compartment so it can be passed in a Parcel.
 * writeToParcel writes 0 for a missing price, or 1 followed by the price's own fields. CREATOR
 * reads that flag before it decides whether to call Price.CREATOR.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPICheapestCompartmentPrice(
        val price: Price?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the null check carry over to the writeToParcel call.
        val priceInternal = price
        if (priceInternal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            priceInternal.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SJAPICheapestCompartmentPrice> = object : Parcelable.Creator<SJAPICheapestCompartmentPrice> {
            override fun createFromParcel(source: Parcel): SJAPICheapestCompartmentPrice {
                return SJAPICheapestCompartmentPrice(
                        if (source.readInt() == 0) {
                            null
                        } else {
                            Price.CREATOR.createFromParcel(source)
                        }
                )
            }

            override fun newArray(size: Int): Array<SJAPICheapestCompartmentPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}

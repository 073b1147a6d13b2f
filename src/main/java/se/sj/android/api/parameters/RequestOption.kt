/*
 * Parcelable pair of request flags, each written as an int (1 true, 0 false) in a fixed order that
 * createFromParcel must read back identically.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable

data class RequestOption(
    val receivePhysicalCard: Boolean,
    val createLoyaltyMembership: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeInt(if (receivePhysicalCard) 1 else 0)
        dest.writeInt(if (createLoyaltyMembership) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<RequestOption> {

            // Reads follow the write order: physical card first, then loyalty membership; any
            // nonzero int counts as true.
            override fun createFromParcel(source: Parcel) = RequestOption(
                receivePhysicalCard = source.readInt() != 0,
                createLoyaltyMembership = source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<RequestOption>(size)
        }
    }

}

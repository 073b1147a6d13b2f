/*
 * Parcels an MVK traveller's order item ids as a single string list.
 */
package se.sj.android.purchase2

import android.os.Parcel
import android.os.Parcelable

/**
 * Meta data of an MVK traveller: the ids of its order items.
 */
data class MvkTravellerMetaData(
        val orderItemIds: List<String>?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // null survives the round trip; a non-null list comes back as an ArrayList.
        out.writeStringList(orderItemIds)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MvkTravellerMetaData> {
            override fun createFromParcel(parcel: Parcel): MvkTravellerMetaData = MvkTravellerMetaData(
                orderItemIds = parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<MvkTravellerMetaData?> = arrayOfNulls(size)
        }
    }
}

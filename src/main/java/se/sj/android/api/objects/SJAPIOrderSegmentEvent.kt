/*
 * Holds one event attached to an order segment as a type and a category string. It parcels them as
 * two strings, type first, and CREATOR reads them back in the same order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIOrderSegmentEvent(
    val type: String,
    val category: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(type)
        writeString(category)
    }

    companion object {

        /**
         * Public category value that callers can compare an event's category against.
         */
        const val EVENT_CATEGORY_GETINGMIDJAN = "GMEaster2019"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SJAPIOrderSegmentEvent> {
            override fun createFromParcel(parcel: Parcel): SJAPIOrderSegmentEvent = parcel.run {
                // Both reads are asserted non-null, matching the non-null properties that
                // writeToParcel wrote.
                SJAPIOrderSegmentEvent(
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SJAPIOrderSegmentEvent>(size)
        }

    }

}

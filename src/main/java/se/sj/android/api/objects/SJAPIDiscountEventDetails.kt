/*
 * Describes a discount event by id, category and type. All three are parcelled as non-null
 * strings, written and read in the same order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIDiscountEventDetails(
    val id: String,
    val category: String,
    val type: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.category)
        dest.writeString(this.type)
    }

    companion object CREATOR : Parcelable.Creator<SJAPIDiscountEventDetails> {
        /**
         * Category value "GM", kept on the companion so it can be compared with category.
         */
        const val PLANNED_DISTURBANCE_CATEGORY_GETINGMIDJAN = "GM"

        override fun createFromParcel(source: Parcel): SJAPIDiscountEventDetails {
            // Arguments are evaluated left to right, so they match the write order id, category,
            // type. Any null string throws at its !!.
            return SJAPIDiscountEventDetails(source.readString()!!, source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<SJAPIDiscountEventDetails?> {
            return arrayOfNulls(size)
        }
    }
}

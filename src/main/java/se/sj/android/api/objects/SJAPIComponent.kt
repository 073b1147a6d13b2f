/*
 * Carries a component's name, id and category and parcels them as three strings in that order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIComponent(
    val name: String,
    val id: String,
    val category: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(category)
    }

    class Creator : Parcelable.Creator<SJAPIComponent> {
        /**
         * Reads the strings back in the order writeToParcel wrote them, and the !! assertions
         * throw NullPointerException if any string read is null.
         */
        override fun createFromParcel(source: Parcel): SJAPIComponent = SJAPIComponent(
            name = source.readString()!!,
            id = source.readString()!!,
            category = source.readString()!!
        )

        override fun newArray(size: Int): Array<SJAPIComponent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SJAPIComponent> = Creator()
    }
}

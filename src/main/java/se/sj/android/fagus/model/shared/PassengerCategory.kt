/*
 * Parcels the category by hand: the type goes in as a nested parcelable, then a presence flag,
 * then the age only when there is one, and CREATOR reads that same sequence back.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable

/**
 * A passenger's category and, where the category needs one, the age.
 */
data class PassengerCategory(
    val categoryType: PassengerCategoryType,
    val age: Int?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(categoryType, flags)
        // A plain int cannot hold null, so a 0/1 flag comes first; age 12 writes 1 then 12, and no
        // age writes only 0.
        if (age == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(age)
        }
    }

    companion object {
        /**
         * Shared values with no age, for categories that need none.
         */
        val ADULT = PassengerCategory(PassengerCategoryType.Adult, null)
        val SENIOR = PassengerCategory(PassengerCategoryType.Senior, null)

        @JvmField
        val CREATOR = object : Parcelable.Creator<PassengerCategory> {
            // Reads must follow the write order; the second readInt runs only when the flag was
            // non-zero.
            override fun createFromParcel(parcel: Parcel): PassengerCategory = PassengerCategory(
                parcel.readParcelable(PassengerCategory::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int): Array<PassengerCategory?> = arrayOfNulls(size)
        }

        fun preview() = ADULT
    }
}

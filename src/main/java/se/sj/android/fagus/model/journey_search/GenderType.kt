/*
 * Passes a gender code and a scattered-seats flag between Android components; createFromParcel
 * reads back exactly what writeToParcel wrote, code first, then the flag.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcel
import android.os.Parcelable

data class GenderType(
    val genderCode: GenderCode,
    val scatteredSeats: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(genderCode, flags)
        dest.writeInt(if (scatteredSeats) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GenderType> {
        /**
         * The flag travels as 1 or 0, and any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel) = GenderType(
            parcel.readParcelable<GenderCode>(GenderType::class.java.classLoader)!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<GenderType?> {
            return arrayOfNulls(size)
        }
    }
}

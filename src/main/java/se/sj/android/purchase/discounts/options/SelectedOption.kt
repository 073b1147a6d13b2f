/*
 * Carries a chosen option's id and optional location across Parcel boundaries, with a hand-written
 * CREATOR.
 */
package se.sj.android.purchase.discounts.options

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.api.objects.BasicObject

data class SelectedOption(val id: String, val location: BasicObject?): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Location may be null; writeParcelable records that, so it reads back as null.
        parcel.writeParcelable(location, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedOption> {

            // Reads fields in the order writeToParcel writes them, id then location; a null id
            // throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): SelectedOption {
                return SelectedOption(
                    parcel.readString()!!,
                    parcel.readParcelable<BasicObject>(SelectedOption::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<SelectedOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Pairs a traveller with a mutable selection flag and makes the pair Parcelable. Writing delegates
 * the traveller to its own writeToParcel and then appends the flag as an int, and CREATOR reads
 * them back in that same order.
 */
package se.sj.android.purchase.localtraffic.selecttravellers

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.purchase.Traveller

data class SelectableTraveller(
    val traveller: Traveller,
    var selected: Boolean
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelectableTraveller> = object : Parcelable.Creator<SelectableTraveller> {
            override fun createFromParcel(parcel: Parcel): SelectableTraveller {
                // Reads must mirror writeToParcel: the traveller comes first, then the int flag,
                // where any nonzero value means selected.
                return SelectableTraveller(
                    Traveller.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SelectableTraveller?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        traveller.writeToParcel(dest, flags)
        dest.writeInt(if (selected) 1 else 0)
    }
}

/*
 * Pairs a location id with a display name and implements Parcelable by hand so the pair can travel
 * in Android parcels.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class BasicLocation(
        val locationId: String,
        val name: String,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order, id and then name, is the order createFromParcel relies on. Changing one
     * side without the other swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(locationId)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicLocation> = object : Parcelable.Creator<BasicLocation> {
            override fun createFromParcel(parcel: Parcel): BasicLocation {
                // The !! checks throw if the parcel holds null for either string. This cannot come
                // from writeToParcel, because both properties are non-null.
                return BasicLocation(
                        locationId = parcel.readString()!!,
                        name = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BasicLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Pairs a service group key with a compartment property key. SJAPICompartment matches that key
 * against price group ids to find a compartment's display name.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPICompartmentPlacementProperties(
    val serviceGroupKey: ServiceGroupElementKey,
    val compartmentPropertyKey: String,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The key is written before the string and read back in that order. A null string on read
        // throws because of the non-null assertion.
        serviceGroupKey.writeToParcel(dest, flags)
        dest.writeString(compartmentPropertyKey)
    }

    companion object CREATOR : Parcelable.Creator<SJAPICompartmentPlacementProperties> {
        override fun createFromParcel(parcel: Parcel): SJAPICompartmentPlacementProperties = parcel.run {
            SJAPICompartmentPlacementProperties(
                serviceGroupKey = ServiceGroupElementKey.CREATOR.createFromParcel(this),
                compartmentPropertyKey = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SJAPICompartmentPlacementProperties?> = arrayOfNulls(size)
    }
}

/*
 * Pairs a location with a type string that defaults to ALTERNATIVE. It parcels the location's
 * fields inline rather than as a nested Parcelable.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class RouteLocation(
        val location: RequiredBasicObject,
        val type: String = TYPE_ALTERNATIVE
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        location.writeToParcel(dest, flags)
        dest.writeString(type)
    }

    class Creator : Parcelable.Creator<RouteLocation> {
        /**
         * Reads the location's id and name first, then type, matching writeToParcel. type must be
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): RouteLocation = RouteLocation(
                RequiredBasicObject.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RouteLocation?> {
            return arrayOfNulls(size)
        }


    }

    companion object {
        const val TYPE_ALTERNATIVE = "ALTERNATIVE"

        @JvmField
        val CREATOR = RouteLocation.Creator()
    }

}

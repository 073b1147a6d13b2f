/*
 * A first and last name that Moshi serialises under the JSON keys firstName and lastName and that
 * can travel inside an Android Parcel. The Parcel constructor and writeToParcel exchange the two
 * strings positionally, so their order must match.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SJAPINameParameter(
        @Json(name = "firstName") val first: String,
        @Json(name = "lastName") val last: String
) : Parcelable {

    /**
     * Reads first then last, the order writeToParcel writes them; the non-null assertion throws if
     * the Parcel holds a null string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(last)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SJAPINameParameter> {
            override fun createFromParcel(parcel: Parcel) = SJAPINameParameter(parcel)

            // Returns an empty nullable array of the requested size, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<SJAPINameParameter?> = arrayOfNulls(size)
        }
    }

}

/*
 * Holds a postal address made of six nullable text fields and carries it between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and Creator
 * rebuilds the address by reading them back in that same order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIAddress(
    val streetName: String?,
    val cityName: String?,
    val zipCode: String?,
    val countryCode: String?,
    val streetNameExtra: String? = null,
    val careOf: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(streetName)
            writeString(cityName)
            writeString(zipCode)
            writeString(countryCode)
            writeString(streetNameExtra)
            writeString(careOf)
        }
    }

    class Creator : Parcelable.Creator<SJAPIAddress> {

        override fun createFromParcel(parcel: Parcel): SJAPIAddress {
            // The arguments are positional, so the reads must match the write order exactly.
            // Moving one line on either side silently swaps fields; for example, cityName would
            // land in streetName. Null strings round-trip as null.
            return SJAPIAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SJAPIAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<SJAPIAddress> = Creator()
    }
}

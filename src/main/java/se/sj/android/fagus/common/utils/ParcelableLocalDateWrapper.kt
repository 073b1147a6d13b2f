/*
 * Carries a LocalDate through a Parcel by writing it as a Serializable, and CREATOR reads it back
 * in that same form.
 */
package se.sj.android.fagus.common.utils

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class ParcelableLocalDateWrapper(val date: LocalDate) : Parcelable {
    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableLocalDateWrapper> {
            override fun createFromParcel(parcel: Parcel): ParcelableLocalDateWrapper =
                ParcelableLocalDateWrapper(parcel.readSerializable() as LocalDate)

            override fun newArray(size: Int): Array<ParcelableLocalDateWrapper?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
    }
}

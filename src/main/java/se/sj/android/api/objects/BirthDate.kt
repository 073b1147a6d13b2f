/*
 * Wraps a birth date string, parses it into a LocalDate on every access and derives the age from
 * it. Only the raw string is parcelled.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class BirthDate(
        val date: String
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!)

    /**
     * Parsing expects ISO year-month-day text and throws on anything else.
     */
    val localDate get() = LocalDate.parse(date)

    /**
     * Counts whole years, so the age goes up only on the birthday itself.
     */
    fun getAge() = localDate?.until(LocalDate.now())?.years

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(date)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BirthDate> {
            override fun createFromParcel(parcel: Parcel) = BirthDate(parcel)

            override fun newArray(size: Int) = arrayOfNulls<BirthDate>(size)
        }
    }
}

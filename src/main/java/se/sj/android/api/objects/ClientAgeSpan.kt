/*
 * Describes an age range from an API payload, mapping the JSON keys from and to onto the
 * ClosedRange bounds, plus optional default span years and older/younger allowances. Because it is
 * a ClosedRange<Int>, callers can test membership with the in operator, with both bounds included.
 * Parcelling writes the two bounds unconditionally, then each nullable field with a presence flag
 * that CREATOR reads back in identical order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlin.jvm.JvmField

/**
 * With from 7 and to 15, 15 in span is true and 16 is false, since contains checks start <= value
 * <= endInclusive.
 */
data class ClientAgeSpan(
    @Json(name = "from") override val start: Int,
    @Json(name = "to") override val endInclusive: Int,
    val defaultYearSpanStart: Int?,
    val defaultYearSpanStop: Int?,
    val allowOlder: Boolean?,
    val allowYounger: Boolean?
) : Parcelable, ClosedRange<Int> {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(start)
        dest.writeInt(endInclusive)
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (defaultYearSpanStart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(defaultYearSpanStart)
        }
        if (defaultYearSpanStop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(defaultYearSpanStop)
        }
        if (allowOlder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowOlder) 1 else 0)
        }
        if (allowYounger == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowYounger) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientAgeSpan> = object :
            Parcelable.Creator<ClientAgeSpan> {
            override fun createFromParcel(parcel: Parcel): ClientAgeSpan {
                // The first two reads are the bounds and carry no presence flag; reordering any
                // argument here corrupts every value that follows.
                return ClientAgeSpan(
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ClientAgeSpan?> = arrayOfNulls(size)
        }
    }
}

/*
 * Pairs a discount code with an age range and moves both through Android Parcels. The write order
 * in writeToParcel must match the read order in the Parcel constructor, or the fields get mixed
 * up.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import kotlin.ranges.IntRange
import se.sj.android.util.SjParceler

data class AllowedDiscount(
    val discountCode: String,
    val ageSpan: IntRange
) : Parcelable {
    /**
     * ageSpan is rebuilt by SjParceler and cast, so any value that is not an IntRange throws a
     * ClassCastException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        SjParceler.create(parcel) as IntRange
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discountCode)
        with(SjParceler) { ageSpan.write(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AllowedDiscount> {
            override fun createFromParcel(parcel: Parcel) = AllowedDiscount(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AllowedDiscount>(size)
        }
    }
}

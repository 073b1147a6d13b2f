/*
 * Carries the data the discount info dialog needs through a Bundle, using a hand-written
 * Parcelable implementation. writeToParcel and createFromParcel must handle the fields in exactly
 * the same order. Booleans travel as ints, and the location set travels as a count followed by its
 * items.
 */
package se.sj.android.purchase.discounts.info

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashSet
import org.threeten.bp.LocalDate
import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.select.SelectDiscountParameter

data class DiscountInfoParameter(
    val selectDiscountParameter: SelectDiscountParameter,
    val startDate: LocalDate,
    val discountId: String,
    val showDetails: Boolean,
    val showDepartures: Boolean,
    val availableLocations: Set<SimpleKeyValue>,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested parameter is written with no type header, so the reader calls its CREATOR
        // directly instead of readParcelable.
        selectDiscountParameter.writeToParcel(dest, flags)
        dest.writeSerializable(startDate)
        dest.writeString(discountId)
        dest.writeInt(if (showDetails) 1 else 0)
        dest.writeInt(if (showDepartures) 1 else 0)
        // The count comes before the items: two locations write 2 and then two parcelables, and
        // the reader loops over 0 until 2.
        dest.writeInt(availableLocations.size)
        availableLocations.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountInfoParameter> = object : Parcelable.Creator<DiscountInfoParameter> {
            override fun createFromParcel(source: Parcel) = DiscountInfoParameter(
                SelectDiscountParameter.CREATOR.createFromParcel(source),
                source.readSerializable() as LocalDate,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                (0 until source.readInt()).mapTo(LinkedHashSet()) { source.readParcelable<SimpleKeyValue?>(DiscountInfoParameter::class.java.classLoader)!! }
            )

            override fun newArray(size: Int): Array<DiscountInfoParameter?> = arrayOfNulls(size)
        }
    }
}

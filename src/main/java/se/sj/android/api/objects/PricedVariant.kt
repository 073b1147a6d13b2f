/*
 * Holds a named option with an id, an option id and a price, and moves it through a Parcel. The
 * strings are written first and the nested Price goes through Price's own parcel methods.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class PricedVariant(

        val name: String?,

        val id: String,

        val optionId: String,

        val price: Price
) : Parcelable {

    /** `true` if the price is free and the option id ends with `:0`. */
    fun isNoneOption(): Boolean = price.isFree && optionId.endsWith(":0")

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(optionId)
        // The Price is written inline with no marker, so CREATOR must read it with Price.CREATOR
        // at exactly this position.
        price.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricedVariant> = object : Parcelable.Creator<PricedVariant> {
            // id and optionId are asserted non-null when read back, while name may come back as
            // null.
            override fun createFromParcel(source: Parcel): PricedVariant = PricedVariant(
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    Price.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<PricedVariant?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds one booked add-on tied to a single passenger and carries it between Android components as
 * a Parcelable with a hand-written layout. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so both must change together.
 * The companion exposes the CREATOR field and two sample meals.
 */
package se.sj.android.fagus.model.shared

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class AdditionalProduct(
    val id: String,
    val name: String,
    val productCode: String,
    val addonType: AddonType,
    val price: TotalPrice,
    val passengerId: String,
    val cancelled: Boolean,
) : Parcelable {
    class Creator : Parcelable.Creator<AdditionalProduct> {
        /**
         * Each readString()!! throws if the slot held null, and AddonType.valueOf throws on a name
         * it does not know.
         */
        override fun createFromParcel(parcel: Parcel): AdditionalProduct = AdditionalProduct(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            productCode = parcel.readString()!!,
            addonType = AddonType.valueOf(parcel.readString()!!),
            price = parcelableCreator<TotalPrice>().createFromParcel(parcel)!!,
            passengerId = parcel.readString()!!,
            cancelled = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<AdditionalProduct?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(productCode)
        // The enum is stored by name, so the reader's valueOf needs the same constant names.
        dest.writeString(addonType.name)
        // The price is written inline without a null marker, so the reader calls
        // parcelableCreator<TotalPrice>() directly at this position.
        price.writeToParcel(dest, flags)
        dest.writeString(passengerId)
        // The reader treats any nonzero int as true.
        dest.writeInt(if (cancelled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalProduct> = Creator()

        val mockedMeals = listOf(
            AdditionalProduct("1234", "Delicious Breakfast w/o nuts", "TEST", AddonType.BREAKFAST, TotalPrice.preview(), "passenger_1", false),
            AdditionalProduct("1235", "Delicious Meal with nuts", "TEST", AddonType.MEAL, TotalPrice.preview(), "passenger_1", false)
        )
    }
}

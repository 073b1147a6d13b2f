/*
 * Bundles a product name with its flexibility, comfort and compartment comfort, and carries them
 * through Parcels. Flexibility and Comfort are written as names and restored with valueOf, while
 * CompartmentComfort is written as a nested Parcelable. The read order in createFromParcel mirrors
 * the write order field by field.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable

data class ProductFamily(
    val name: String,
    val flexibility: Flexibility,
    val comfort: Comfort,
    val compartmentComfort: CompartmentComfort,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(flexibility.name)
        dest.writeString(comfort.name)
        // writeParcelable also records the class name, so readParcelable can find that class's
        // creator through the supplied class loader.
        dest.writeParcelable(compartmentComfort, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ProductFamily> {
            override fun createFromParcel(parcel: Parcel): ProductFamily = with(parcel) {
                ProductFamily(
                    name = readString()!!,
                    flexibility = Flexibility.valueOf(readString()!!),
                    comfort = Comfort.valueOf(readString()!!),
                    compartmentComfort = readParcelable(ProductFamily::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<ProductFamily?> = arrayOfNulls(size)
        }

        /**
         * Returns fixed values on every call, unlike the random previews of Price and PointPrice.
         */
        fun preview() = ProductFamily(
            name = "2 class non rebookable",
            flexibility = Flexibility.FullFlex,
            comfort = Comfort.FirstClass,
            compartmentComfort = CompartmentComfort.CouchetteShared,
        )
    }
}

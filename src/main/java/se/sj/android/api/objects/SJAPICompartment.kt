/*
 * Pairs a compartment type with its class price and makes the pair Parcelable. Lookups by sales
 * category or price token are passed to that class price. The display name comes from the first of
 * the fix, flex and full price entries that yields one.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPICompartment(
    val compartmentType: String,
    val flexibility: SJAPIClassPrice,
) : Parcelable {

    operator fun get(salesCategory: SJAPISalesCategory): SJAPIPriceInformation? {
        // Only bed sales categories are accepted; any other category throws
        // IllegalArgumentException before the lookup runs.
        require(salesCategory.isBed)
        return flexibility.getPriceInformation(salesCategory)
    }

    operator fun get(priceToken: String): SJAPIPriceInformation? {
        return flexibility[priceToken]
    }

    fun contains(priceToken: String): Boolean {
        return priceToken in flexibility
    }

    val cheapestPriceInformation: SJAPIPriceInformation?
        get() = flexibility.cheapestPriceInformation
    val cheapestPriceToken: String?
        get() = cheapestPriceInformation?.priceToken

    val name: CharSequence
        get() {
            // Tries fix, then flex, then full. If none of them yields a name, requireNotNull
            // throws, so every compartment shown must carry at least one named price entry.
            val name = flexibility.fix?.let(::nameOf)
                ?: flexibility.flex?.let(::nameOf)
                ?: flexibility.full?.let(::nameOf)
            requireNotNull(name)
            return name
        }

    private fun nameOf(priceInformation: SJAPIPriceInformation): String? {
        // Picks the first itinerary description whose price group id is a prefix of the
        // compartment property key. For example, id "AB" matches key "AB12". A null id never
        // matches, and any missing link in the chain returns null.
        return priceInformation.compartmentPlacementProperties
            ?.compartmentPropertyKey
            ?.let { propertyKey ->
                priceInformation.journeyPrice
                    ?.itineraryDescriptions
                    ?.firstOrNull { it.priceGroup.id?.let { id -> propertyKey.startsWith(id) } ?: false }
                    ?.priceGroup
                    ?.name
            }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type string is written before the class price, and createFromParcel reads them back
        // in that same order.
        dest.writeString(compartmentType)
        flexibility.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SJAPICompartment> {
        override fun createFromParcel(parcel: Parcel): SJAPICompartment = parcel.run {
            SJAPICompartment(
                compartmentType = readString()!!,
                flexibility = SJAPIClassPrice.CREATOR.createFromParcel(this),
            )
        }

        override fun newArray(size: Int): Array<SJAPICompartment?> = arrayOfNulls(size)
    }
}

/*
 * Holds one fare flexibility offer from a journey search result and hand-codes how it is written
 * to and read from an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any change to one must be
 * mirrored in the other. Booleans travel as ints (1 or 0), nullable nested prices as a presence
 * flag followed by their own data, and lists as a count followed by each element. preview builds a
 * filled sample instance.
 */
package se.sj.android.fagus.model.journey_search

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import se.sj.android.fagus.model.shared.Flexibility

data class FlexibilityOffer(
    val available: Boolean,
    val flexibility: Flexibility,
    val offerId: String?,
    val journeyPrices: JourneyPrices?,
    val journeyPointPrices: JourneyPointPrices?,
    val isCorporatePrice: Boolean,
    val isTravelPassApplied: Boolean,
    val mixedComfort: Boolean,
    val mixedFlex: Boolean,
    val usps: List<Usp>,
    val compartmentSize: String?,
    val hasLastMinutePrice: Boolean,
    val hasPromotionPrice: Boolean,
    val hasPromotionNonDiscount: Boolean,
    val hasFamilyPrice: Boolean,
    val hasInterRailPrice: Boolean,
    val offerInformation: List<OfferInformation>,
    val hasEmployeeTravelPassDiscount: Boolean
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FlexibilityOffer> = object : Parcelable.Creator<FlexibilityOffer> {
            override fun createFromParcel(source: Parcel): FlexibilityOffer {
                return FlexibilityOffer(
                    available = source.readInt() != 0,
                    flexibility = Flexibility.valueOf(source.readString()!!),
                    offerId = source.readString(),
                    journeyPrices = if (source.readInt() != 0) JourneyPrices.CREATOR.createFromParcel(source) else null,
                    journeyPointPrices = if (source.readInt() != 0) JourneyPointPrices.CREATOR.createFromParcel(source) else null,
                    isCorporatePrice = source.readInt() != 0,
                    isTravelPassApplied = source.readInt() != 0,
                    mixedComfort = source.readInt() != 0,
                    mixedFlex = source.readInt() != 0,
                    usps = List(source.readInt()) { parcelableCreator<Usp>().createFromParcel(source) },
                    compartmentSize = source.readString(),
                    hasLastMinutePrice = source.readInt() != 0,
                    hasPromotionPrice = source.readInt() != 0,
                    hasPromotionNonDiscount = source.readInt() != 0,
                    hasFamilyPrice = source.readInt() != 0,
                    hasInterRailPrice = source.readInt() != 0,
                    offerInformation = List(source.readInt()) { OfferInformation.CREATOR.createFromParcel(source) },
                    hasEmployeeTravelPassDiscount = source.readInt() != 0
                )
            }

            // The returned array starts out with every slot null.
            override fun newArray(size: Int): kotlin.Array<FlexibilityOffer?> = arrayOfNulls(size)
        }

        /**
         * Sample instance with flexibility defaulting to FullFlex, no offerId, no offer
         * information, and nested values from the other preview helpers.
         */
        fun preview(flexibility: Flexibility = Flexibility.FullFlex) = FlexibilityOffer(
            available = true,
            flexibility = flexibility,
            offerId = null,
            journeyPrices = JourneyPrices.preview(),
            journeyPointPrices = JourneyPointPrices.preview(),
            isCorporatePrice = false,
            isTravelPassApplied = false,
            mixedComfort = false,
            mixedFlex = false,
            usps = Usp.previews(),
            compartmentSize = "2 resenärer",
            hasLastMinutePrice = false,
            hasPromotionPrice = false,
            hasPromotionNonDiscount = false,
            hasFamilyPrice = false,
            hasInterRailPrice = false,
            offerInformation = emptyList(),
            hasEmployeeTravelPassDiscount = false
        )
    }

    /**
     * Returns 0, meaning the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (available) 1 else 0)
        // The enum name written here is what valueOf expects when reading.
        dest.writeString(flexibility.name)
        dest.writeString(offerId)
        // Writes 1 followed by the prices, or 0 alone. The reader uses this flag to know whether
        // nested bytes follow.
        dest.writeInt(if (journeyPrices != null) 1 else 0)
        journeyPrices?.writeToParcel(dest, flags)
        dest.writeInt(if (journeyPointPrices != null) 1 else 0)
        journeyPointPrices?.writeToParcel(dest, flags)
        dest.writeInt(if (isCorporatePrice) 1 else 0)
        dest.writeInt(if (isTravelPassApplied) 1 else 0)
        dest.writeInt(if (mixedComfort) 1 else 0)
        dest.writeInt(if (mixedFlex) 1 else 0)
        // The size is written before the elements so the reader knows how many to read.
        dest.writeInt(usps.size)
        for (usp in usps) {
            usp.writeToParcel(dest, flags)
        }
        dest.writeString(compartmentSize)
        dest.writeInt(if (hasLastMinutePrice) 1 else 0)
        dest.writeInt(if (hasPromotionPrice) 1 else 0)
        dest.writeInt(if (hasPromotionNonDiscount) 1 else 0)
        dest.writeInt(if (hasFamilyPrice) 1 else 0)
        dest.writeInt(if (hasInterRailPrice) 1 else 0)
        dest.writeInt(offerInformation.size)
        for (offerInfo in offerInformation) {
            offerInfo.writeToParcel(dest, flags)
        }
        // This is the last field, so a new field must be added at the same position in both the
        // writer and the reader.
        dest.writeInt(if (hasEmployeeTravelPassDiscount) 1 else 0)
    }
}

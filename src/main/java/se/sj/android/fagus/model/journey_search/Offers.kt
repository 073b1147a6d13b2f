/*
 * Offers holds the offers found for one journey: a seat offer, a list of bed offers, an optional
 * lowest price and point price, flags for which kinds of pricing apply, and an optional list of
 * departure status strings. @Parcelize makes it Parcelable, so the whole tree can be written to a
 * Parcel and passed between Android components. The companion supplies two ready-made instances.
 * emptyOffers is a single shared value with no prices anywhere. preview() builds new sample data
 * from the preview factories of the nested types.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price

@Parcelize
data class Offers(
    val seatOffer: SeatOffer,
    val bedOffers: List<BedOffer>,
    val priceFrom: Price?,
    val pointPrice: PointPrice?,
    val hasCorporateAgreementPrice: Boolean,
    val hasCompartmentPrice: Boolean,
    val isTravelPassApplied: Boolean,
    val hasPromotionPrice: Boolean,
    val hasPromotionNonDiscount: Boolean,
    val hasLastMinutePrice: Boolean,
    val hasFamilyPrice: Boolean,
    val hasInterRailPrice: Boolean,
    val hasEmployeeTravelPassDiscount: Boolean,
    val departureStatus: List<String>?
) : Parcelable {

    /**
     * Both members below are fixed fixtures; neither reads any input.
     */
    companion object {
        /**
         * Built once and shared by every caller. The seat offer has three ClassOffers, for
         * SecondClass, SecondClassCalm and FirstClass, and each holds NoFlex, SemiFlex and
         * FullFlex FlexibilityOffers whose price slots are all null. The arguments are positional,
         * so reordering same-typed Boolean parameters in SeatOffer, ClassOffer or FlexibilityOffer
         * would silently assign values to the wrong fields here. Unlike preview(),
         * isTravelPassApplied is true. departureStatus is an empty list rather than null, so it is
         * non-null even though the type allows null.
         */
        val emptyOffers = Offers(
            seatOffer = SeatOffer(
                null,
                null,
                ClassOffer(
                    Comfort.SecondClass, false, null, null,
                    FlexibilityOffer(
                        false, Flexibility.NoFlex, null, null, null, false, false, false, false,
                        listOf(), null, false, false, false, false, false, listOf(), false
                    ),
                    FlexibilityOffer(
                        false, Flexibility.SemiFlex, null, null, null, false, false, false, false,
                        listOf(), null, false, false, false, false, false, listOf(), false
                    ),
                    FlexibilityOffer(
                        false, Flexibility.FullFlex, null, null, null, false, false, false, false,
                        listOf(), null, false, false, false, false, false, listOf(), false
                    ),
                    false, false, listOf(), false, false, false, false, false, false
                ),
                ClassOffer(
                    Comfort.SecondClassCalm, false, null, null,
                    FlexibilityOffer(
                        false, Flexibility.NoFlex, null, null, null, false, false, false, false,
                        listOf(), null, false, false, false, false, false, listOf(), false
                    ),
                    FlexibilityOffer(
                        false, Flexibility.SemiFlex, null, null, null, false, false, false, false,
                        listOf(), null, false, false, false, false, false, listOf(), false
                    ),
                    FlexibilityOffer(
                        false, Flexibility.FullFlex, null, null, null, false, false, false, false,
                        listOf(), null, false, false, false, false, false, listOf(), false
                    ),
                    false, false, listOf(), false, false, false, false, false, false
                ),
                ClassOffer(
                    Comfort.FirstClass, false, null, null,
                    FlexibilityOffer(
                        false, Flexibility.NoFlex, null, null, null, false, false, false, false,
                        listOf(), null, false, false, false, false, false, listOf(), false
                    ),
                    FlexibilityOffer(
                        false, Flexibility.SemiFlex, null, null, null, false, false, false, false,
                        listOf(), null, false, false, false, false, false, listOf(), false
                    ),
                    FlexibilityOffer(
                        false, Flexibility.FullFlex, null, null, null, false, false, false, false,
                        listOf(), null, false, false, false, false, false, listOf(), false
                    ),
                    false, false, listOf(), false, false, false, false, false, false
                ),
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false
            ),
            bedOffers = listOf(),
            priceFrom = null,
            pointPrice = null,
            hasCorporateAgreementPrice = false,
            hasCompartmentPrice = false,
            isTravelPassApplied = true,
            hasPromotionPrice = false,
            hasPromotionNonDiscount = false,
            hasLastMinutePrice = false,
            hasFamilyPrice = false,
            hasInterRailPrice = false,
            hasEmployeeTravelPassDiscount = false,
            departureStatus = listOf()
        )

        /**
         * A function, not a val, so each call builds a new instance. It has one bed offer, a
         * filled priceFrom and pointPrice, and all flags false.
         */
        fun preview() = Offers(
            seatOffer = SeatOffer.preview(),
            bedOffers = listOf(BedOffer.preview()),
            priceFrom = Price.preview(),
            pointPrice = PointPrice.preview(),
            hasCorporateAgreementPrice = false,
            hasCompartmentPrice = false,
            isTravelPassApplied = false,
            hasPromotionPrice = false,
            hasPromotionNonDiscount = false,
            hasLastMinutePrice = false,
            hasFamilyPrice = false,
            hasInterRailPrice = false,
            hasEmployeeTravelPassDiscount = false,
            departureStatus = listOf()
        )
    }
}

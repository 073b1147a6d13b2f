/*
 * Holds the prices of one departure's three flexibility options and derives summary facts from
 * them. cheapest and bestAvailableFlexibility are computed once when the object is built, while
 * selected is a getter that is evaluated again on each read. Each flag query looks only at options
 * that are Available and holds if any one of them qualifies.
 */
package se.sj.android.purchase2.ui

data class TimetableFlexibilityPrices(
    val regular: TimetablePrice,
    val rebookable: TimetablePrice,
    val refundable: TimetablePrice,
) {

    /**
     * When PRICE_COMPARATOR rates prices as equal, minOf keeps the earlier argument. So on a tie,
     * refundable wins over rebookable, and rebookable wins over regular.
     */
    val cheapest: TimetablePrice = minOf(
        refundable,
        rebookable,
        regular,
        comparator = PRICE_COMPARATOR
    )

    // Most flexible available option: refundable, then rebookable, then regular.
    val bestAvailableFlexibility: TimetablePrice.Available? = (refundable as? TimetablePrice.Available
        ?: rebookable as? TimetablePrice.Available
        ?: regular as? TimetablePrice.Available)

    /**
     * Checks the options in the opposite order to bestAvailableFlexibility. If more than one
     * option is marked selected, regular wins, then rebookable.
     */
    val selected: TimetablePrice.Available?
        get() = when {
            regular is TimetablePrice.Available && regular.isSelected -> regular
            rebookable is TimetablePrice.Available && rebookable.isSelected -> rebookable
            refundable is TimetablePrice.Available && refundable.isSelected -> refundable
            else -> null
        }

    fun hasPrices(): Boolean = regular is TimetablePrice.Available || rebookable is TimetablePrice.Available || refundable is TimetablePrice.Available

    /**
     * This is not the negation of hasPrices. An option that is neither Available nor NotAvailable,
     * such as SoldOut, makes both of them return false.
     */
    fun hasNoPrices(): Boolean = regular is TimetablePrice.NotAvailable && rebookable is TimetablePrice.NotAvailable && refundable is TimetablePrice.NotAvailable

    /**
     * In these queries, an option that is not Available and an Available option with a null price
     * both count as false, through the safe calls and the == true comparison.
     */
    fun doesAtLeastOneFlexibilityHaveMoneyPrice(): Boolean =
        (regular as? TimetablePrice.Available)?.price?.hasMoney == true
                || (rebookable as? TimetablePrice.Available)?.price?.hasMoney == true
                || (refundable as? TimetablePrice.Available)?.price?.hasMoney == true

    fun isFastTrack(): Boolean = (regular as? TimetablePrice.Available)?.price?.isFree == true
            || (rebookable as? TimetablePrice.Available)?.price?.isFree == true
            || (refundable as? TimetablePrice.Available)?.price?.isFree == true

    fun hasPointsPrice(): Boolean = (regular as? TimetablePrice.Available)?.price?.isPointsPrice == true
            || (rebookable as? TimetablePrice.Available)?.price?.isPointsPrice == true
            || (refundable as? TimetablePrice.Available)?.price?.isPointsPrice == true

    fun hasFamilyDiscount(): Boolean = (regular as? TimetablePrice.Available)?.hasFamilyDiscount == true
            || (rebookable as? TimetablePrice.Available)?.hasFamilyDiscount == true
            || (refundable as? TimetablePrice.Available)?.hasFamilyDiscount == true

    fun isLastMinute(): Boolean = (regular as? TimetablePrice.Available)?.isLastMinute == true
            || (rebookable as? TimetablePrice.Available)?.isLastMinute == true
            || (refundable as? TimetablePrice.Available)?.isLastMinute == true

    fun isAffectedByCompanyContract(): Boolean = (regular as? TimetablePrice.Available)?.isAffectedByCompanyAgreement == true
            || (rebookable as? TimetablePrice.Available)?.isAffectedByCompanyAgreement == true
            || (refundable as? TimetablePrice.Available)?.isAffectedByCompanyAgreement == true

    fun hasLoyaltyCampaignEarning(): Boolean = (regular as? TimetablePrice.Available)?.hasLoyaltyCampaignEarning == true
            || (rebookable as? TimetablePrice.Available)?.hasLoyaltyCampaignEarning == true
            || (refundable as? TimetablePrice.Available)?.hasLoyaltyCampaignEarning == true

}

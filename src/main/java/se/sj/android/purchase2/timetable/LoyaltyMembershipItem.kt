/*
 * Adapter item holding the loyalty membership and pay-with-points state for the membership row of
 * the purchase timetable list.
 */
package se.sj.android.purchase2.timetable

data class LoyaltyMembershipItem(
    val loyaltyMembership: TimetableLoyaltyMembership,
    val payWithPoints: Boolean,
    val payWithPointsAvailability: PayWithPointsAvailability,
    val disturbanceBannerVisible: Boolean
) : PurchaseTimetableAdapterItem() {

    override val itemViewType = PurchaseTimetableViewType.LoyaltyMembership

    /**
     * Any two instances count as the same item, whatever their fields.
     */
    override fun isSameItem(other: PurchaseTimetableAdapterItem) = other is LoyaltyMembershipItem

}

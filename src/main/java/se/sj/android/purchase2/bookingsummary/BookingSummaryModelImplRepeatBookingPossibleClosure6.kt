/*
 * Requires first to be true; hasCompanyContract can stand in for second, so (true, false) gives
 * true with a contract and false without one.
 */
package se.sj.android.purchase2.bookingsummary

internal class BookingSummaryModelImplRepeatBookingPossibleClosure6(
    private val hasCompanyContract: Boolean,
) : (Pair<Boolean, Boolean>) -> Boolean {

    override fun invoke(canCreateSingleJourneyRepeatBooking: Pair<Boolean, Boolean>): Boolean =
        canCreateSingleJourneyRepeatBooking.first && (canCreateSingleJourneyRepeatBooking.second || hasCompanyContract)
}

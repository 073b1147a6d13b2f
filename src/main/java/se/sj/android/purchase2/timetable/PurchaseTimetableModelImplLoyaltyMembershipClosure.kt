/*
 * Converts an optional logged-in customer into an optional timetable loyalty membership. The
 * result is Empty when there is no customer, the customer has no loyalty card, or the card
 * converts to null; otherwise the membership is wrapped as Present.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.util.Optional

import se.sj.android.account.LoggedInCustomer

internal object PurchaseTimetableModelImplLoyaltyMembershipClosure : (Optional<out LoggedInCustomer>) -> Optional<TimetableLoyaltyMembership> {

    override fun invoke(loggedInCustomer: Optional<out LoggedInCustomer>): Optional<TimetableLoyaltyMembership> {
        val loyaltyCard = loggedInCustomer.value
                ?.loyaltyCard()
        val membership = loyaltyCard
                ?.toTimetableLoyaltyMembership()

        return when (membership) {
            null -> Optional.Empty
            else -> Optional.Present(membership)
        }
    }
}

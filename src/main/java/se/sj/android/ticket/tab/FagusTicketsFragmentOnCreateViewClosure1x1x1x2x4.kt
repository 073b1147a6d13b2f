/*
 * Opens the change-departure flow, forwarding the cart token, journey id, both capability flags
 * and an optional start date to the app navigator.
 */
package se.sj.android.ticket.tab

import java.time.LocalDate
import se.sj.android.ticket.shared.repository.JourneyIdentifier

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x4(private val fragment: FagusTicketsFragment) : (
        ticketIdentifier: JourneyIdentifier,
        supportsDirectPurchase: Boolean,
        supportsDirectCancellation: Boolean,
        initialTicketStartDate: LocalDate?,
) -> Unit {
    override fun invoke(
            ticketIdentifier: JourneyIdentifier,
            supportsDirectPurchase: Boolean,
            supportsDirectCancellation: Boolean,
            initialTicketStartDate: LocalDate?,
    ) {
        // Expects a ticket that carries a cart token, which is asserted with !!.
        fragment.appNavigator.navigateToChangeDeparture(
                fragment.requireActivity(),
                ticketIdentifier.cartToken!!,
                ticketIdentifier.journeyId,
                supportsDirectPurchase,
                supportsDirectCancellation,
                initialTicketStartDate?.let {
                    // Copies year, month and day field by field into the ThreeTen type, so month 3
                    // day 15 stays month 3 day 15. A null date stays null.
                    org.threeten.bp.LocalDate.of(it.year, it.monthValue, it.dayOfMonth)
                },
        )
    }
}

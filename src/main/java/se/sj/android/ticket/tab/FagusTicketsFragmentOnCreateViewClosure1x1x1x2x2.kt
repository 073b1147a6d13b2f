/*
 * Starts rebooking a ticket chosen in the Compose tickets list, with the journey identifier
 * deciding the route. A ticket with a cart token is handed to the app navigator in the fragment's
 * activity. One without a token is rebooked from its booking reference by launching
 * RebookTicketActivity directly.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import java.time.LocalDate
import se.sj.android.ticket.rebook.RebookTicketActivity
import se.sj.android.ticket.shared.repository.JourneyIdentifier

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x2(
        private val fragment: FagusTicketsFragment,
        private val view: ComposeView,
) : (
        ticketIdentifier: JourneyIdentifier,
        identifier: String?,
        supportsDirectPurchase: Boolean,
        initialDepartureDate: LocalDate?,
        initialReturnDate: LocalDate?,
) -> Unit {
    override fun invoke(
            ticketIdentifier: JourneyIdentifier,
            identifier: String?,
            supportsDirectPurchase: Boolean,
            initialDepartureDate: LocalDate?,
            initialReturnDate: LocalDate?,
    ) {
        // This null check is what lets the later !! on the same token succeed.
        if (ticketIdentifier.cartToken != null) {
            fragment.appNavigator.navigateToRebookTicket(
                    fragment.requireActivity(),
                    ticketIdentifier.cartToken!!,
                    ticketIdentifier.journeyId,
                    supportsDirectPurchase,
            )
        } else {
            // With no cart token, journeyId, identifier and both optional dates are packed into a
            // BookingReferenceParameter. supportsDirectPurchase is not used on this route.
            view.context.startActivity(
                    RebookTicketActivity.createIntent(
                            view.context,
                            RebookTicketActivity.BookingReferenceParameter(
                                    ticketIdentifier.journeyId,
                                    identifier,
                                    initialDepartureDate,
                                    initialReturnDate,
                            )
                    )
            )
        }
    }
}

/*
 * Starts cancelling a ticket chosen in the Compose tickets list, with the journey identifier
 * picking the route. If it has a cart token, the app navigator handles the cancellation in the
 * fragment's activity. Otherwise CancelTicketActivity is launched from the view's context.
 */
package se.sj.android.ticket.tab

import androidx.compose.ui.platform.ComposeView
import se.sj.android.ticket.cancel.CancelTicketActivity
import se.sj.android.ticket.shared.repository.JourneyIdentifier

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x3(
        private val fragment: FagusTicketsFragment,
        private val view: ComposeView,
) : (
        ticketIdentifier: JourneyIdentifier,
        identifier: String?,
        supportsDirectCheckout: Boolean,
) -> Unit {
    override fun invoke(
            ticketIdentifier: JourneyIdentifier,
            identifier: String?,
            supportsDirectCheckout: Boolean,
    ) {
        // The non-null check here is what lets the !! below succeed.
        if (ticketIdentifier.cartToken != null) {
            fragment.appNavigator.navigateToCancelTicket(
                    fragment.requireActivity(),
                    ticketIdentifier.cartToken!!,
                    ticketIdentifier.journeyId,
                    supportsDirectCheckout,
            )
        } else {
            // This route needs no cart token and ignores supportsDirectCheckout. Only journeyId
            // and the optional identifier reach the activity.
            view.context.startActivity(
                    CancelTicketActivity.createIntent(
                            view.context,
                            CancelTicketActivity.Parameter(
                                    ticketIdentifier.journeyId,
                                    identifier,
                            )
                    )
            )
        }
    }
}

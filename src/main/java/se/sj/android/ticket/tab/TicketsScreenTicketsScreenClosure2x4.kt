/*
 * Supplies the tickets screen list content as a function object: invoking it on a LazyListScope
 * adds the header, travel passes, ticket empty state, one row per journey ticket, and the actions
 * item, each gated by the constructor flags and TicketsScreenState. The object keeps only its
 * constructor values and forwards the callbacks unchanged to the child composables.
 */
package se.sj.android.ticket.tab

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDate
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed wherever a lazy list content
 * lambda is expected.
 */
internal class TicketsScreenTicketsScreenClosure2x4(
    val showEmptyState: Boolean,
    val state: TicketsScreenState,
    val shouldShowTicketsEmptyState: Boolean,
    val onShowTravelPassDetails: (TravelPass) -> Unit,
    val onPurchaseTicketWithTravelPass: (TravelPass) -> Unit,
    val onRenewTravelPass: (TravelPass) -> Unit,
    val onShowMovingoBarcode: (String) -> Unit,
    val onShowValidateTravelPass: (String) -> Unit,
    val onShowValidateYearCard: (TravelPass) -> Unit,
    val ticketClickListener: TicketListener,
    val onShowTravelMode: ((JourneyIdentifier, Boolean) -> Unit)?,
    val onShowTrafficInfo: (String, LocalDate) -> Unit,
    val onContactCustomerService: () -> Unit,
    val onShowAboutTravelAssistance: () -> Unit,
    val onShowUsedTickets: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Items are added in a fixed order: header, travel passes, ticket empty state, journey
     * tickets, actions. Changing this order changes the order on screen.
     */
    override fun invoke(scope: LazyListScope) {
        // The header is shown only when neither the empty state nor traffic info is shown, so
        // trafficInfoIsUp = true hides it even when tickets exist.
        if (!showEmptyState && !state.trafficInfoIsUp) {
            scope.item(content = ComposableSingletonsTicketsScreenKt.`lambda-3`)
        }
        if (state.travelPasses.isNotEmpty()) {
            // All travel passes go into one lazy item rather than one item per pass, and the
            // item's LazyItemScope is handed to the inner closure as this.
            scope.item(content = {
                    TicketsScreenTicketsScreenClosure2x4x1(state, onShowTravelPassDetails,
                            onPurchaseTicketWithTravelPass, onRenewTravelPass, onShowMovingoBarcode,
                            onShowValidateTravelPass, onShowValidateYearCard)(this) })
        }
        // This flag is checked independently of showEmptyState, so the ticket empty state can
        // appear alongside the header or the actions.
        if (shouldShowTicketsEmptyState) {
            scope.item(content = ComposableSingletonsTicketsScreenKt.`lambda-4`)
        }
        // A null ticket list becomes empty, giving a count of 0 and no ticket rows.
        val tickets = state.tickets.orEmpty()
        val propertyReferenceHolderTicketKey: (TicketState) -> Any = TicketsScreenTicketsScreenClosure2x4x4
        val propertyReferenceHolderTicketContentType: (TicketState) -> Any? =
            TicketsScreenTicketsScreenInvokeInlinedItemsDefaultClosure2x4x5
        // The key, contentType and itemContent lambdas all index the same tickets list captured
        // above, so each index refers to the same ticket in all three.
        scope.items(count = tickets.size,
                key = if (propertyReferenceHolderTicketKey == null) null else
                    ({ index: Int -> propertyReferenceHolderTicketKey(tickets[index]) }),
                contentType = { index -> propertyReferenceHolderTicketContentType(tickets[index]) },
                itemContent = { index ->
                    val jourTicket = tickets[index]
                    Modifier.padding().padding(horizontal = activityContentPadding)
                            .padding(bottom = activityContentPadding).let {
                        JourneyTicket(it, jourTicket, ticketClickListener,
                                onShowTravelMode, onShowTrafficInfo,
                                onContactCustomerService, onShowAboutTravelAssistance)
                    }
                })
        // Like the header, the actions item is dropped whenever showEmptyState is true, and its
        // fixed key gives it a stable identity across recompositions.
        if (!showEmptyState) {
            scope.item(key = "actions",
                    content = { TicketsScreenTicketsScreenClosure2x4x6(state, onShowUsedTickets)(this) })
        }
    }
}

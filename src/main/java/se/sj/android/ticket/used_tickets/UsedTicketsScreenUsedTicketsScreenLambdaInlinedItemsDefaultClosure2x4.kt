package se.sj.android.ticket.used_tickets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.ticket.shared.ui.ticket.TicketState

/**
 * Item content of the used tickets list: renders the ticket at the given index.
 */
class UsedTicketsScreenUsedTicketsScreenLambdaInlinedItemsDefaultClosure2x4(
    private val items: List<TicketState>,
    private val onRebookTicket: (
        TicketState,
        onStartTrafficUpdate: () -> Unit,
        onEndTrafficUpdate: () -> Unit,
        onShowMissingMobileError: () -> Unit,
        onShowOtherErrors: () -> Unit,
        onRebook: (bookingId: String) -> Unit,
    ) -> Unit,
    private val onCancelTicket: (
        cancelCode: String,
        onCancellationSuccess: (response: DeleteBookingResponseV3) -> Unit,
        onCancellationFailure: (ServiceError?) -> Unit,
    ) -> Unit,
    private val onUpdateTrafficInfo: (TicketState) -> Unit,
    private val onValidateTicket: (TicketState) -> Unit,
    private val onDownloadPDFTicket: (TicketState) -> Unit,
    private val onShowOperatorInformation: (TicketState) -> Unit,
    private val onShowTrafficInfo: (TicketState, List<Disturbance>?) -> Unit,
    private val onCancelledSegmentRemarkClicked: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Called by the lazy list with the position of the item being composed; index must lie within
     * items, or the list lookup throws. The scope is not used. Every callback is passed through
     * unchanged, so this class holds no state of its own and recomposition only reflects changes
     * to items or the callbacks supplied.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = UsedJourneyTicket(
        items[index],
        onRebookTicket,
        onCancelTicket,
        onUpdateTrafficInfo,
        onValidateTicket,
        onDownloadPDFTicket,
        onShowOperatorInformation,
        onShowTrafficInfo,
        onCancelledSegmentRemarkClicked,
    )
}

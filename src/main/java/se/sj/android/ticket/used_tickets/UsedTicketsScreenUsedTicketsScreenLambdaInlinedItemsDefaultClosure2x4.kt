/*
 * Bundles the used-ticket list and eight callbacks into an object that Compose can call as a
 * lazy-list item builder. Each call looks up one ticket by its position and passes it, together
 * with every stored callback unchanged, to UsedJourneyTicket. The item scope argument is not used.
 */
package se.sj.android.ticket.used_tickets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import java.time.LocalDate
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.ui.ticket.TicketState

/**
 * Item content of the used tickets list: renders the ticket at the given index.
 */
class UsedTicketsScreenUsedTicketsScreenLambdaInlinedItemsDefaultClosure2x4(
    private val items: List<TicketState>,
    private val onRebookTicket: (JourneyIdentifier, String?, LocalDate?, LocalDate?, Boolean, Boolean) -> Unit,
    private val onCancelTicket: (JourneyIdentifier, String?, Boolean) -> Unit,
    private val onValidateTicket: (JourneyIdentifier) -> Unit,
    private val onDownloadPDFTicket: (JourneyIdentifier) -> Unit,
    private val onShowOperatorInformation: (Boolean) -> Unit,
    private val onShowTrafficInfo: (String, LocalDate) -> Unit,
    private val onUpdateTrafficInfo: (List<TrainTimetableKey>) -> Unit,
    private val onCancelledSegmentRemarkClicked: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * The index must lie within items, or the lookup throws IndexOutOfBoundsException. For
     * example, with three tickets only indices 0 to 2 are valid, so the list's item count must
     * come from this same list.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = UsedJourneyTicket(
        items[index],
        onRebookTicket,
        onCancelTicket,
        onValidateTicket,
        onDownloadPDFTicket,
        onShowOperatorInformation,
        onShowTrafficInfo,
        onUpdateTrafficInfo,
        onCancelledSegmentRemarkClicked,
    )
}

/*
 * Draws the used tickets screen. UsedTicketsScreen puts a collapsing toolbar, a loading state and
 * pull-to-refresh around a lazy list of state.usedTickets, and hands the per-ticket callbacks to
 * the item-content closure. UsedJourneyTicket draws one journey as a header, an operator notice,
 * its segments and a show-tickets button, and restarts a traffic-info block each time the screen
 * resumes. UsedTicketMenu is the overflow menu, and its open flag is local composition state.
 */
package se.sj.android.ticket.used_tickets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.time.LocalDate
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.ui.ticket.JourneyTicketScaffold
import se.sj.android.ticket.shared.ui.ticket.JourneyTicketSegments
import se.sj.android.ticket.shared.ui.ticket.OtherOperatorsInformation
import se.sj.android.ticket.shared.ui.ticket.ResplusInformation
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ticket.shared.ui.ticket.header.JourneyTicketHeader
import se.sj.android.ticket.shared.ui.ticket.header.rememberJourneyTicketHeaderState
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * The journeys that have been travelled, newest first as the view model orders them, each as a
 * ticket card with a menu for rebooking, cancelling and the PDF ticket.
 */
@Composable
internal fun UsedTicketsScreen(
    onNavigateBack: () -> Unit,
    onRebookTicket: (JourneyIdentifier, String?, LocalDate?, LocalDate?, Boolean, Boolean) -> Unit,
    onCancelTicket: (JourneyIdentifier, String?, Boolean) -> Unit,
    onValidateTicket: (JourneyIdentifier) -> Unit,
    onShowOperatorInformation: (Boolean) -> Unit,
    onShowTrafficInfo: (String, LocalDate) -> Unit,
    onOpenTicket: (JourneyIdentifier) -> Unit,
    onRefresh: () -> Unit,
    onUpdateTrafficInfo: (List<TrainTimetableKey>) -> Unit,
    onContactCustomerService: () -> Unit,
    state: UsedTicketsScreenState,
) {
    val title = stringResource(R.string.tickets_usedTickets_label)
    // Loading and refresh flags come straight from state; onRefresh is the only callback the
    // scaffold itself gets, while onNavigateBack goes to the toolbar's navigation closure.
    SJLazyScaffold(
        toolbar = {
            CollapsingToolbar(
                title = title,
                navigationIcon = UsedTicketsScreenUsedTicketsScreenClosure1x1(onNavigateBack),
            )
        },
        isLoading = state.isLoading,
        isRefreshing = state.isRefreshingTickets,
        onRefresh = onRefresh,
    ) {
        // Read once here so the count, keys, content types and item content all index the same
        // list.
        val tickets = state.usedTickets
        // Keys come from each TicketState's identifier, so a card keeps its remembered state when
        // the list reorders. Identifiers must be unique within the list, since lazy lists reject
        // duplicate keys.
        items(
            count = tickets.size,
            key = UsedTicketsScreenUsedTicketsScreenLambdaInlinedItemsDefaultClosure2x2({ (it as TicketState).identifier }, tickets),
            contentType = UsedTicketsScreenUsedTicketsScreenLambdaInlinedItemsDefaultClosure2x3(
                UsedTicketsScreenUsedTicketsScreenLambdaInlinedItemsDefaultClosure2x1,
                tickets,
            ),
            itemContent = UsedTicketsScreenUsedTicketsScreenLambdaInlinedItemsDefaultClosure2x4(
                tickets,
                onRebookTicket,
                onCancelTicket,
                onValidateTicket,
                onOpenTicket,
                onShowOperatorInformation,
                onShowTrafficInfo,
                onUpdateTrafficInfo,
                onContactCustomerService,
            ),
        )
    }
}

/**
 * One used journey: the header with its menu, the operator notice, the segments and the action
 * that shows the tickets. Traffic info for its trains is asked for while the screen is resumed.
 */
@Composable
internal fun UsedJourneyTicket(
    ticket: TicketState,
    onRebookTicket: (JourneyIdentifier, String?, LocalDate?, LocalDate?, Boolean, Boolean) -> Unit,
    onCancelTicket: (JourneyIdentifier, String?, Boolean) -> Unit,
    onValidateTicket: (JourneyIdentifier) -> Unit,
    onDownloadPDFTicket: (JourneyIdentifier) -> Unit,
    onShowOperatorInformation: (Boolean) -> Unit,
    onShowTrafficInfo: (String, LocalDate) -> Unit,
    onUpdateTrafficInfo: (List<TrainTimetableKey>) -> Unit,
    onCancelledSegmentRemarkClicked: () -> Unit,
) {
    // Bottom padding of 16 dp spaces consecutive journey cards in the list.
    JourneyTicketScaffold(
        modifier = Modifier.padding(bottom = 16.dp),
        header = {
            JourneyTicketHeader(
                state = rememberJourneyTicketHeaderState(ticket),
                actions = UsedTicketsScreenUsedJourneyTicketClosure1x1(ticket, onRebookTicket, onCancelTicket, onDownloadPDFTicket),
            )
            Spacer(modifier = Modifier.height(16.dp))
        },
        operatorInfo = {
            when {
                // Resplus coverage is checked first, so a Resplus journey that also has an
                // OTHER_ONLY segment shows only the Resplus notice. The callback's Boolean tells
                // which notice was tapped: true here, false below.
                ticket.isCoveredByResplus ->
                    ResplusInformation(
                        modifier = Modifier.padding(16.dp),
                        onClick = { onShowOperatorInformation(true) },
                    )
                // One segment produced only by other operators is enough; otherwise a 16 dp spacer
                // keeps the gap where a notice would sit.
                ticket.segments.any { it.producer == Producer.OTHER_ONLY } ->
                    OtherOperatorsInformation(
                        modifier = Modifier.padding(16.dp),
                        onClick = { onShowOperatorInformation(false) },
                    )
                else -> Spacer(modifier = Modifier.height(16.dp))
            }
        },
        segments = {
            JourneyTicketSegments(
                segments = ticket.segments,
                purchasedThroughReseller = ticket.isJourneyPurchasedThroughReseller,
                hasTravelAssistance = ticket.hasTravelAssistance,
                onCancelledSegmentRemarkClicked = onCancelledSegmentRemarkClicked,
                onTrainTimetableClicked = onShowTrafficInfo,
            )
        },
        actions = {
            SJSecondaryActionButton(
                onClick = { onValidateTicket(ticket.identifier) },
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.ticket_ticketScreen_showTickets_action),
            )
        },
    )

    // Remembered per segments list; segments without a trainTimetableKey are dropped, so a journey
    // with none gives an empty list.
    val trains = remember(ticket.segments) { ticket.segments.mapNotNull { it.trainTimetableKey } }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner and the train list, so a changed segment list cancels the old collection
    // and starts one for the new trains.
    LaunchedEffect(lifecycleOwner, trains) {
        // repeatOnLifecycle runs the block each time the lifecycle reaches RESUMED and cancels it
        // when the lifecycle drops below, so coming back from another screen runs it again. It
        // suspends until the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            UsedTicketsScreenUpdateTrafficInfoEffectClosure1x1(onUpdateTrafficInfo, trains),
        )
    }
}

/** The overflow menu of a used ticket; its items come from the state's flags. */
@Composable
internal fun UsedTicketMenu(
    clickListener: UsedTicketMenuClickListener,
    state: UsedTicketMenuState,
) {
    // Plain remember, not rememberSaveable, so the menu is closed again after a configuration
    // change.
    val showMenu = remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { showMenu.value = true }) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
        // Dismissing by tapping outside or pressing back only clears the flag; the menu closes on
        // the next recomposition.
        DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
            // The closure is built and invoked on the spot inside the menu's content, with the
            // same showMenu holder, the state and the listener.
            UsedTicketsScreenUsedTicketMenuClosure1x3x1(state, showMenu, clickListener)()
        }
    }
}

/*
 * Connects the used-tickets screen to its view model. It collects the view model's UI state, turns
 * it into a remembered screen state and sends user actions either to navigation callbacks from the
 * caller or to view model methods. A separate effect watches the view model's PDF URI, opens it in
 * an external viewer and then clears it.
 */
package se.sj.android.ticket.used_tickets

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import kotlinx.coroutines.flow.update
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.ui.ticket.asTicketState
import timber.log.Timber

@Composable
fun UsedTicketsRoute(
    onNavigateBack: () -> Unit,
    viewModel: UsedTicketsViewModel,
    onRebookTicket: (JourneyIdentifier, String?, LocalDate?, LocalDate?, Boolean, Boolean) -> Unit,
    onCancelTicket: (JourneyIdentifier, String?, Boolean) -> Unit,
    onValidateTicket: (JourneyIdentifier) -> Unit,
    onShowOperatorInformation: (Boolean) -> Unit,
    onShowTrafficInfo: (String, LocalDate) -> Unit,
    onContactCustomerService: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so no state updates reach the screen
    // while it is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val screenState = rememberUsedTicketsScreenState(uiState)
    UsedTicketsScreen(
        onNavigateBack = onNavigateBack,
        onRebookTicket = onRebookTicket,
        onCancelTicket = onCancelTicket,
        onValidateTicket = onValidateTicket,
        onShowOperatorInformation = onShowOperatorInformation,
        onShowTrafficInfo = onShowTrafficInfo,
        onOpenTicket = { viewModel.openTicket(context, it) },
        onRefresh = { viewModel.refreshTickets() },
        onUpdateTrafficInfo = { viewModel.updateTrafficInfoForJourney(it) },
        onContactCustomerService = onContactCustomerService,
        state = screenState,
    )
    ShowPdfTicketEffect(viewModel)
}

@Composable
private fun rememberUsedTicketsScreenState(
    uiState: UsedTicketsViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
) = remember(uiState) {
    with(uiState) {
        UsedTicketsScreenState(
            usedTickets = usedJourneyTickets.map { it.asTicketState(resources, null) },
            isRefreshingTickets = isRefreshing,
            isLoading = isLoading,
        )
    }
}

@Composable
private fun ShowPdfTicketEffect(viewModel: UsedTicketsViewModel) {
    val context = LocalContext.current
    val pdfTicketUri by viewModel.pdfTicketUri.collectAsStateWithLifecycle()
    // The effect restarts whenever the URI changes, and a null URI does nothing.
    LaunchedEffect(pdfTicketUri) {
        val uri = pdfTicketUri ?: return@LaunchedEffect
        try {
            // The read-URI flag lets the external viewer open the content URI, and NO_HISTORY
            // keeps that viewer out of the back stack once the user leaves it.
            context.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            )
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            Toast.makeText(context, "No PDF reader found.", Toast.LENGTH_LONG).show()
        } finally {
            // The URI is reset in every outcome, so setting the same URI again later changes the
            // value and opens the viewer again.
            viewModel.pdfTicketUri.update { null }
        }
    }
}

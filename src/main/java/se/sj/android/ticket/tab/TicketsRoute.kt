/*
 * Connects the tickets screen to its view model. It collects the UI state and a pending PDF URI,
 * turns the state into a remembered screen state and passes user actions on to the given callbacks
 * or to view model methods. One effect refreshes the tickets when the route enters composition.
 * Another opens each new PDF URI in an outside viewer and then calls back to clear it. Exceptions
 * in the state become error dialog states.
 */
package se.sj.android.ticket.tab

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.ui.ticket.asTicketState
import se.sj.android.ticket.tab.ui.TicketsDialogState
import timber.log.Timber
import java.time.LocalDate

@Composable
fun TicketsRoute(
    viewModel: TicketsViewModel,
    onDownloadTicket: () -> Unit,
    onRebookTicket: (JourneyIdentifier, String?, LocalDate?, LocalDate?, Boolean, Boolean) -> Unit,
    onCancelTicket: (JourneyIdentifier, String?, Boolean) -> Unit,
    onShowUsedTickets: () -> Unit,
    onShowOperatorInformation: (Boolean) -> Unit,
    onShowTravelPassDetails: (TravelPass) -> Unit,
    onPurchaseTicketWithTravelPass: (TravelPass) -> Unit,
    onRenewTravelPass: (TravelPass) -> Unit,
    onValidateTicket: (JourneyIdentifier) -> Unit,
    onShowTrafficInfo: (String, LocalDate) -> Unit,
    onShowTravelMode: (JourneyIdentifier, Boolean) -> Unit,
    onShowMovingoBarcode: (orderId: String) -> Unit,
    onContactCustomerService: () -> Unit,
    onShowAboutTravelAssistance: () -> Unit,
    onShowValidateTravelPass: (String) -> Unit,
    onShowValidateYearCard: (TravelPass) -> Unit,
    onChangeSeats: (journeyReference: String, bookingId: String, ticketId: Long) -> Unit
) {
    // Collection runs only while the lifecycle is at least started, and each new state causes a
    // recomposition that rebuilds the screen state below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val pdfTicketUri by viewModel.pdfTicketUri.collectAsStateWithLifecycle()
    val context = LocalContext.current
    LoggedScreen("tickets") {
        TicketsScreen(
            state = rememberTicketsScreenState(uiState),
            onDownloadTicket = onDownloadTicket,
            ticketClickListener = TicketsRouteTicketsRouteClosure1x1(
                viewModel,
                onRebookTicket,
                onCancelTicket,
                context,
                onShowOperatorInformation,
                onValidateTicket,
                onChangeSeats,
            ),
            onRefreshTickets = TicketsRouteTicketsRouteClosure1x2(viewModel),
            onShowUsedTickets = onShowUsedTickets,
            onShowTravelPassDetails = onShowTravelPassDetails,
            onPurchaseTicketWithTravelPass = onPurchaseTicketWithTravelPass,
            onRenewTravelPass = onRenewTravelPass,
            onShowTrafficInfo = onShowTrafficInfo,
            onShowTravelMode = onShowTravelMode,
            onShowMovingoBarcode = onShowMovingoBarcode,
            onShowValidateTravelPass = onShowValidateTravelPass,
            onShowValidateYearCard = onShowValidateYearCard,
            onDismissDialog = TicketsRouteTicketsRouteClosure1x3(viewModel),
            onContactCustomerService = onContactCustomerService,
            onShowAboutTravelAssistance = onShowAboutTravelAssistance,
        )
    }
    // The effect is keyed on the view model, so the refresh runs on first composition and again
    // only if a different view model instance is passed, not on every recomposition.
    UpdateTicketsEffect(viewModel) {
        viewModel.refreshTickets(false)
    }
    ShowPdfTicketEffect(pdfUri = pdfTicketUri, clearUri = viewModel::clearTicketPdfUri)
}

@Composable
private fun UpdateTicketsEffect(key: Any, updateTickets: () -> Unit) {
    LaunchedEffect(key) {
        updateTickets()
    }
}

@Composable
private fun ShowPdfTicketEffect(pdfUri: Uri?, clearUri: () -> Unit) {
    val context = LocalContext.current
    // Keyed on the URI, so each new value starts one attempt, and a null URI does nothing.
    LaunchedEffect(pdfUri) {
        pdfUri?.let { uri ->
            try {
                // The read-URI grant lets the receiving app open the content URI, and NO_HISTORY
                // keeps the viewer off the back stack once the user leaves it.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/pdf")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                )
            } catch (exception: ActivityNotFoundException) {
                // This is reached when no installed app handles application/pdf. The error is
                // logged and a long toast is shown instead.
                Timber.e(exception)
                Toast.makeText(context, "No PDF reader found.", Toast.LENGTH_LONG).show()
            } finally {
                // Runs whether or not the viewer started, so the view model is told to clear the
                // URI after a single attempt either way.
                clearUri()
            }
        }
    }
}

/**
 * The default resources come from the current context and are used to build the text of the ticket
 * states.
 */
@Composable
private fun rememberTicketsScreenState(
    state: TicketsViewModel.UiState,
    resources: Resources = LocalContext.current.resources
) = remember(state) {
    TicketsScreenState(
        trafficInfoIsUp = state.trafficInfoIsUp,
        isRefreshing = state.isRefreshing,
        isLoading = state.isLoading,
        tickets = state.journeyTickets?.map {
            it.asTicketState(
                resources,
                state.activeTravelModeJourney,
                state.changeSeatsFeatureFlagEnabled,
                state.changeSeatsWithoutSeatMapFeatureFlagEnabled,
            )
        },
        hasUsedTickets = state.hasUsedTickets,
        travelPasses = state.travelPasses,
        errorDialog = state.exception?.getDialogState()
    )
}

/**
 * Only ModifyResellerJourneyException gets its own dialog. Every other exception is wrapped in
 * Other, which keeps the exception itself.
 */
private fun Exception.getDialogState(): TicketsDialogState =
    if (this is TicketsViewModel.ModifyResellerJourneyException) TicketsDialogState.ModifyResellerJourney else TicketsDialogState.Other(this)

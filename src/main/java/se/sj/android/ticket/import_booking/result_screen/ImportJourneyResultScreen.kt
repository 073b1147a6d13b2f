/*
 * Renders the result of importing a booking. importJourneyResultViewModel builds the view model
 * through the hosting activity's Hilt entry point, and JourneyResultRoute collects that view
 * model's UiState. rememberImportResultScreenState maps the UiState into an
 * ImportJourneyResultScreenState, which the stateless ImportJourneyResultScreen draws. The screen
 * shows a header, one ticket scaffold per journey, an optional travel pass card and a done button.
 * The route does not handle the done and customer-support actions itself; it passes them straight
 * down to the screen.
 */
package se.sj.android.ticket.import_booking.result_screen

import android.app.Activity
import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import java.time.ZonedDateTime
import se.sj.android.ticket.import_booking.ImportBookingActivity
import se.sj.android.ticket.import_booking.R
import se.sj.android.ticket.shared.ui.ticket.JourneyTicketScaffold
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.ticket.shared.ui.ticket.asTicketState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.travel_pass.TravelPassCard
import se.sj.android.ui.compose.components.travel_pass.asTravelPassCardState
import se.sj.android.ui.compose.theme.activityContentPadding

@Composable
fun importJourneyResultViewModel(bookingNumber: String): ImportJourneyResultViewModel {
    // The cast throws ClassCastException unless the composition's context is itself an Activity,
    // so this must run directly inside ImportBookingActivity's content and not under a wrapped
    // context.
    val context = LocalContext.current as Activity
    val factory = EntryPointAccessors.fromActivity<ImportBookingActivity.ViewModelFactoryProvider>(
        context
    ).importJourneyResultViewModelFactory()
    // viewModel() asks the factory only when the current ViewModelStoreOwner has no instance yet,
    // so a later bookingNumber passed under the same owner returns the existing view model
    // unchanged.
    return viewModel(
        factory = ImportJourneyResultViewModel.provideFactory(
            assistedFactory = factory,
            bookingNumber = bookingNumber
        )
    )
}

/**
 * The view model default is evaluated only when the caller omits it, so callers may supply their
 * own instance instead of going through the activity entry point.
 */
@Composable
fun JourneyResultRoute(
    bookingNumber: String,
    viewModel: ImportJourneyResultViewModel = importJourneyResultViewModel(bookingNumber),
    onDone: () -> Unit,
    onContactCustomerSupport: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and the last value is kept and shown
    // again on resume.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ImportJourneyResultScreen(
        state = rememberImportResultScreenState(state),
        onDone = onDone,
        onContactCustomerSupport = onContactCustomerSupport,
    )
}

@Composable
private fun rememberImportResultScreenState(
    state: ImportJourneyResultViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
): ImportJourneyResultScreenState {
    // Keyed on the UiState, so journeys are mapped to ticket states again only when a state that
    // is not equal arrives; recompositions with the same state reuse the mapped list.
    return remember(state) {
        ImportJourneyResultScreenState(
            bookingNumber = state.bookingNumber,
            tickets = state.journeys.map { it.asTicketState(resources, null) },
            travelPass = state.travelPass,
        )
    }
}

@Composable
@Suppress("LongMethod")
internal fun ImportJourneyResultScreen(
    state: ImportJourneyResultScreenState,
    onDone: () -> Unit,
    onContactCustomerSupport: () -> Unit,
) {
    Surface {
        Column(
            modifier = Modifier.systemBarsPadding().fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this scrolling column all height left above the button, keeping the
            // button pinned at the bottom; wrapContentHeight then centres short content vertically
            // inside that space.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(activityContentPadding)
                    .wrapContentHeight(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(activityContentPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Any ticket selects the journey header. An empty list falls back to the travel
                // pass header, even when travelPass is also null.
                if (state.tickets.isNotEmpty()) {
                    JourneyResultHeader(state.tickets.size)
                } else {
                    TravelPassResultHeader()
                }

                // Adds 8.dp on top of the spacedBy gap, so the space after the header is larger
                // than the gap between cards.
                Spacer(modifier = Modifier.height(8.dp))

                // One scaffold per ticket, in the order of the list, stacked above any travel pass
                // card.
                state.tickets.forEach {
                    JourneyTicketScaffold(
                        header = ImportJourneyResultScreenImportJourneyResultScreenClosure1x1x1x1x1(it),
                        segments = ImportJourneyResultScreenImportJourneyResultScreenClosure1x1x1x1x2(
                            it,
                            onContactCustomerSupport
                        ),
                    )
                }

                state.travelPass?.let {
                    TravelPassCard(
                        state = state.travelPass.asTravelPassCardState(),
                        modifier = Modifier.padding(
                            PaddingValues(horizontal = 4.dp)
                        )
                    )
                }
            }

            // Placed outside the scrolling column, so the button stays visible however many
            // tickets are shown.
            SJPrimaryActionButton(
                text = stringResource(id = R.string.tickets_downloadTicket_downloadTicketResult_action),
                onClick = onDone,
                modifier = Modifier.fillMaxWidth().padding(activityContentPadding)
            )
        }
    }
}

// Used once an hour has passed since the last arrival and not every passenger is confirmed cancelled
internal fun TicketState.isUsed() =
    segments.last().arrival.time.scheduledTime.plusHours(1).isBefore(ZonedDateTime.now()) &&
        !passengers.all { it.status.isConfirmedCancelled }

@Composable
private fun JourneyResultHeader(ticketCount: Int) {
    // contentDescription is null, so accessibility services treat the checkmark as decorative.
    Image(
        painter = painterResource(id = R.drawable.ic_done_checkmark),
        contentDescription = null,
        modifier = Modifier.size(48.dp)
    )
    HeadingText(
        text = stringResource(
            id = if (ticketCount > 1) {
                R.string.tickets_downloadTicket_multipleJourneysTitle
            } else {
                R.string.tickets_downloadTicket_fallbackTitle
            }
        ),
        style = MaterialTheme.typography.headlineLarge,
        textAlign = TextAlign.Center,
    )
}

/**
 * Fills both the ticket list and the travel pass, so one preview shows both sections. With two
 * tickets, the header takes the multiple-journeys title.
 */
@SJPreview
@Composable
private fun ImportResultTicketScreenPreview() {
    SJPreview {
        ImportJourneyResultScreen(
            state = ImportJourneyResultScreenState(
                bookingNumber = "TESTING",
                tickets = mockTicketStatesValid,
                travelPass = mockFullTravelPass
            ),
            onDone = {},
            onContactCustomerSupport = {}
        )
    }
}

/** Two valid journey tickets, for previews of the import result. */
private val mockTicketStatesValid = listOf(TicketState.preview(), TicketState.preview())

/** A travel pass with every field filled in, for previews of the import result. */
private val mockFullTravelPass = TravelPassInstance.preview()

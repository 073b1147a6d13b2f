/*
 * Shows the result screen after a travel pass is imported: a checkmark heading, the pass drawn as
 * a card, and a full-width button that calls onDone. The route gets its view model through a Hilt
 * entry point on the hosting activity and collects its UI state with lifecycle awareness. It wraps
 * that state into a screen state and hands it to a stateless screen composable. Because the screen
 * takes only that state and a callback, the preview can render it with sample data and no view
 * model.
 */
package se.sj.android.ticket.import_booking.result_screen

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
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
import se.sj.android.ticket.import_booking.ImportBookingActivity
import se.sj.android.ticket.import_booking.R
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.travel_pass.TravelPassCard
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme
import se.sj.android.ui.compose.components.travel_pass.TravelPassState
import se.sj.android.ui.compose.theme.activityContentPadding

@Composable
fun importTravelPassResultViewModel(travelPassNumber: String): ImportTravelPassResultViewModel {
    // The cast throws ClassCastException if the composition's context is not itself an Activity,
    // for example a ContextWrapper.
    val activity = LocalContext.current as Activity
    // The entry point is resolved from the activity's Hilt component and supplies the factory that
    // takes the travel pass number.
    val entryPoint =
        EntryPointAccessors.fromActivity(
            activity,
            ImportBookingActivity.ViewModelFactoryProvider::class.java
        )

    // viewModel scopes the instance to the current ViewModelStoreOwner, so the factory runs only
    // when no instance exists yet. A later call in the same owner with a different
    // travelPassNumber returns the existing view model.
    return viewModel(
        factory = ImportTravelPassResultViewModel.provideFactory(entryPoint.importTravelPassResultViewModelFactory(), travelPassNumber)
    )
}

/**
 * model is a default parameter, so callers may pass their own view model instead of the Hilt-built
 * one.
 */
@Composable
fun ImportTravelPassResultRoute(
    travelPassNumber: String,
    model: ImportTravelPassResultViewModel = importTravelPassResultViewModel(travelPassNumber),
    onDone: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, and state holds the latest UiState.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Surface supplies the theme's background and content colour behind the screen.
    Surface {
        ImportTravelPassResultScreen(
            state = rememberImportTravelPassResultScreenState(state),
            onDone = onDone
        )
    }
}

@Composable
private fun rememberImportTravelPassResultScreenState(state: ImportTravelPassResultViewModel.UiState) = remember(state) {
    ImportTravelPassResultScreenState(
        state.travelPass
    )
}

@Composable
internal fun ImportTravelPassResultScreen(
    state: ImportTravelPassResultScreenState,
    onDone: () -> Unit
) {
    // The outer column takes the whole screen below the status bar and stacks the scrolling
    // content above the button.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // weight(1f) gives this scrolling column all the height left after the button, which keeps
        // the button at the bottom. wrapContentHeight centres the content vertically when it is
        // shorter than that space.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(activityContentPadding)
                .wrapContentHeight(Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            TravelPassResultHeader()
            Spacer(Modifier.height(40.dp))
            // When travelPass is null, only the header and the button are shown.
            state.travelPass?.let {
                TravelPassCard(
                    modifier = Modifier.padding(PaddingValues(horizontal = 4.dp)),
                    state = it.asTravelPassCardState()
                )
            }
        }

        // The button sits outside the scrolling column, so it stays visible however long the
        // content is. navigationBarsPadding keeps it above the navigation bar.
        ConfirmationAction(
            modifier = Modifier
                .padding(activityContentPadding)
                .navigationBarsPadding(),
            onDone = onDone
        )
    }
}

/**
 * Maps a domain travel pass to the card's display state. Route endpoints fall back from shortName
 * to name per station, so a route with only full names still shows. A null route or trip counter
 * yields a null route or tripsLeft; a validity period missing either end is shown as none. The card
 * is shown as active and without a barcode.
 */
fun TravelPass.asTravelPassCardState() = TravelPassState(
    name = cardName,
    validityPeriod = validityPeriod?.let { (start, end) -> if (start != null && end != null) start to end else null },
    validityPeriodForDisplay = validityPeriodForDisplay,
    // Prefer the short station names, falling back to the full names
    route = route?.let { (from, to) -> (from.shortName ?: from.name) to (to.shortName ?: to.name) },
    theme = TravelPassCardTheme.fromCardImage(cardImage),
    tripsLeft = tripCounter?.remainingTripsCount,
    isValid = isValid(),
    isActive = true,
    hasBarcode = false,
)

@Composable
fun TravelPassResultHeader(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // A null contentDescription leaves the checkmark out of accessibility announcements; the
        // heading below carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_done_checkmark),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Spacer(Modifier.height(18.dp))
        HeadingText(
            text = stringResource(R.string.tickets_downloadTravelPass_fallbackTitle),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun ConfirmationAction(modifier: Modifier = Modifier, onDone: () -> Unit) {
    SJPrimaryActionButton(
        text = stringResource(R.string.tickets_downloadTravelPass_downloadTravelPassResult_action),
        onClick = onDone,
        modifier = modifier.fillMaxWidth()
    )
}

/**
 * Renders the screen with TravelPass.preview() and an empty onDone, so no view model or Hilt graph
 * is needed.
 */
@SJPreview
@Composable
private fun ImportResultTravelPassScreenPreview() {
    SJPreview { ImportTravelPassResultScreen(
        state = ImportTravelPassResultScreenState(travelPass = TravelPass.preview()),
        onDone = {},
    ) }
}

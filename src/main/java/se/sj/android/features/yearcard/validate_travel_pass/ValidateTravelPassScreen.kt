/*
 * Shows a travel pass for validation. The route composable collects the view model's UI state with
 * lifecycle awareness, wraps it in a remembered screen state, and passes it to the stateless
 * screen. The screen lays out a scrollable, centred column with the barcode card, card name,
 * route, holder line and validity date, each drawn only when the pass and the fields it needs are
 * non-null. A local boolean state, handed to the refresh closure, controls an animated progress
 * bar under the barcode.
 */
package se.sj.android.features.yearcard.validate_travel_pass

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TicketType
import se.sj.android.fagus.model.shared.TravelPassHolder
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.R
import se.sj.android.features.yearcard.ui.BlockNFCEffect
import se.sj.android.features.yearcard.ui.ForceMaxBrightnessEffect
import se.sj.android.features.yearcard.ui.RefreshProgressBar
import se.sj.android.features.yearcard.validate_travel_pass.ui.BarcodeCard
import se.sj.android.ui.compose.components.text.Route
import se.sj.android.ui.compose.theme.SJTravelPassTheme
import se.sj.android.ui.compose.theme.activityContentPadding
import java.util.Locale

@Composable
fun ValidateTravelPassRoute(
    viewModel: ValidateTravelPassViewModel,
    onNavigateUp: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and the delegated read makes each
    // new emission recompose this function.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keying the screen state on uiState means a new state object is built only when the emitted
    // UiState is unequal to the previous one.
    ValidateTravelPassScreen(
        state = rememberScreenState(
            uiState = uiState,
        ),
        onNavigateUp = onNavigateUp,
    )
}

@Composable
internal fun ValidateTravelPassScreen(
    state: ValidateTravelPassScreenState,
    onNavigateUp: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // The MutableState holder is kept separately from the delegated read below, because the
    // refresh closure needs the holder itself to write to, while AnimatedVisibility only needs the
    // current value.
    val isRefreshingBarcodeState = remember { mutableStateOf(false) }
    val isRefreshingBarcode by isRefreshingBarcodeState

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(R.string.validate_travel_pass_title))
                },
                navigationIcon = {
                    ValidateTravelPassScreenValidateTravelPassScreenClosure1x1(onNavigateUp)()
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                ),
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(activityContentPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With no travel pass, neither the barcode card nor the progress bar is composed. The
            // spacers further down are still composed.
            state.travelPass?.let { travelPass ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The barcode comes from the first ticket document of type Barcode. If there
                    // is none, BarcodeCard receives null rather than the composable failing.
                    BarcodeCard(
                        barcode = travelPass
                            .ticketDocuments
                            .firstOrNull { it.type == TicketType.Barcode }
                            ?.barcode,
                        cardNumber = travelPass.cardNumber,
                        onRefresh = {
                            coroutineScope.launch {
                                // The closure gets the refresh state holder and runs with the
                                // launched coroutine as its receiver. It is started in the scope
                                // from rememberCoroutineScope, so it is cancelled when this screen
                                // leaves composition.
                                ValidateTravelPassScreenValidateTravelPassScreenClosure2x1x1x1x2x1(isRefreshingBarcodeState).invoke(this)
                            }
                        },
                    )

                    // The progress bar animates in and out following isRefreshingBarcode. Its
                    // listener is an empty lambda.
                    AnimatedVisibility(isRefreshingBarcode) {
                        RefreshProgressBar(listener = {})
                    }
                }
            }

            // Spacer between the travel pass and pass info
            Spacer(Modifier.height(40.dp))
            // Only the name text is conditional. The two 40.dp spacers around it are always
            // composed, leaving an 80.dp gap when cardName is null.
            state.travelPass?.cardName?.let { travelPassCardNameString ->
                Text(
                    text = travelPassCardNameString,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
            // Spacer between pass info and travel pass info
            Spacer(Modifier.height(40.dp))
            // The route appears only when both station names are non-null. A missing origin or
            // destination hides the whole route line.
            state.travelPass?.let { travelPass ->
                travelPass.originStation?.name?.let { originString ->
                    travelPass.destinationStation?.name?.let { destinationString ->
                        Route(
                            origin = originString,
                            destination = destinationString,
                            style = MaterialTheme.typography.headlineSmall,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            // The 4.dp and 8.dp spacers are composed even when the holder or validity text below
            // them is absent.
            Spacer(Modifier.height(4.dp))
            state.travelPass?.holder?.let { holder ->
                Text(
                    text = passengerNameAndPassengerCategory(holder),
                    style = MaterialTheme.typography.titleLarge,
                )
            }
            Spacer(Modifier.height(8.dp))
            // The validity line is omitted whenever the state's helper returns null.
            state.travelPassValidityDateString()?.let {
                Text(text = it)
            }
        }

        // Both effects sit inside the scaffold content, so they live exactly as long as this
        // screen is composed.
        ForceMaxBrightnessEffect()

        BlockNFCEffect()
    }
}

/**
 * Builds the holder line from the full name, followed by ", " and the lowercased category only
 * when passengerType is non-null. For example, if name() returns "Adult", the result is "Jane
 * Dane, adult". Locale.ROOT keeps the lowercasing independent of the device locale, so rules such
 * as the Turkish dotted and dotless i do not apply.
 */
@Composable
private fun passengerNameAndPassengerCategory(holder: TravelPassHolder): String {
    return buildString {
        append(holder.fullName)
        holder.passengerType?.let { passengerType ->
            append(", ")
            append(passengerType.name().orEmpty().lowercase(Locale.ROOT))
        }
    }
}

/**
 * Wraps only travelPass from the UI state. Any other fields of UiState still act as part of the
 * remember key.
 */
@Composable
private fun rememberScreenState(
    uiState: ValidateTravelPassViewModel.UiState,
): ValidateTravelPassScreenState {
    return remember(uiState) {
        ValidateTravelPassScreenState(uiState.travelPass)
    }
}

/**
 * Renders the screen inside the travel pass theme with a fixed sample pass, two sample stations
 * and an adult holder, and navigation is a no-op.
 */
@Composable
private fun ValidateTravelPassScreenPreview() {
    SJTravelPassTheme {
        ValidateTravelPassScreen(
            state = ValidateTravelPassScreenState(
                travelPass = TravelPassInstance.preview(
                    id = "id",
                    cardName = "Arbetsresor",
                    cardNumber = "123456782",
                    originStation = Station(
                        id = "id",
                        name = "Kalmar C",
                        shortName = "KMC",
                    ),
                    destinationStation = Station(
                        id = "id",
                        name = "Hultsfred",
                        shortName = "HFD",
                    ),
                    holder = TravelPassHolder(
                        firstName = "Jane",
                        lastName = "Dane",
                        email = null,
                        passengerType = PassengerCategoryType.Adult,
                        age = null,
                    ),
                ),
            ),
            onNavigateUp = {},
        )
    }
}

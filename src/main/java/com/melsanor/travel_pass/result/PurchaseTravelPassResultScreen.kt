/*
 * Shows the confirmation screen after a travel pass purchase. The route gets a view model built
 * from the booking, collects its UI state while the lifecycle is active and maps each state to a
 * screen state. It wraps the screen in analytics screen logging. The screen lays out a scrollable
 * area with the checkmark, email and card number details and an optional travel pass card. A done
 * button sits below that area and hands the click back to the caller.
 */
package com.melsanor.travel_pass.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melsanor.travel_pass.R
import com.melsanor.travel_pass.viewModelFactoryProvider
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.travel_pass.TravelPassCard
import se.sj.android.ui.compose.components.travel_pass.TravelPassState
import se.sj.android.ui.compose.components.travel_pass.rememberTravelPassState
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Builds the factory from the provider reached through the context. `viewModel` returns the
 * instance already stored for this owner when one exists, so the factory, and with it this
 * booking, is used only the first time.
 */
@Composable
internal fun purchaseTravelPassResultViewModel(
    booking: Booking,
): PurchaseTravelPassResultViewModel {
    // The context is read only to reach its `viewModelFactoryProvider`.
    val context = LocalContext.current
    return viewModel(
        factory = PurchaseTravelPassResultViewModel.provideFactory(
            context.viewModelFactoryProvider.purchaseTravelPassResultViewModelFactory(),
            booking,
        ),
    )
}

/**
 * The view model parameter defaults to the factory-built one. A caller can pass its own instance
 * to skip the factory.
 */
@Composable
internal fun PurchaseTravelPassResultRoute(
    booking: Booking,
    viewModel: PurchaseTravelPassResultViewModel = purchaseTravelPassResultViewModel(booking = booking),
    onDoneClick: () -> Unit,
) {
    // Collection stops while the lifecycle is below started and resumes with the latest value, so
    // the screen never renders stale state after coming back.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The string is the screen name passed to the analytics logger around the whole screen.
    LoggedScreen("travelpass_orderconfirmation") {
        PurchaseTravelPassResultScreen(
            screenState = uiState.rememberScreenState(),
            onDoneClick = onDoneClick,
        )
    }
}

@Composable
internal fun PurchaseTravelPassResultScreen(
    screenState: PurchaseTravelPassResultScreenState,
    onDoneClick: () -> Unit,
) {
    Surface {
        // The outer column pads only for the status bar. The bottom inset is handled by the done
        // action so its surface reaches the screen edge.
        Column(
            Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // `weight(1f)` gives this column all height left over after the done action, which
            // keeps the button pinned at the bottom. `verticalScroll` lets tall content scroll
            // inside that space. `wrapContentHeight` centers shorter content vertically.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(activityContentPadding)
                    .wrapContentHeight(align = Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(activityContentPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BookingDetails(
                    modifier = Modifier
                        .padding(top = 48.dp),
                    cardNumber = screenState.cardNumber,
                    email = screenState.email,
                )
                // The card is drawn only when a travel pass state exists. `focusable` lets
                // keyboard and accessibility focus land on it.
                screenState.travelPassState?.let { travelPassState ->
                    TravelPassCard(
                        modifier = Modifier
                            .padding(vertical = 24.dp)
                            .focusable(),
                        state = travelPassState,
                    )
                }
            }
            // The action is placed outside the scrolling column, so it stays visible however long
            // the details are.
            DoneAction(
                Modifier
                    .padding(activityContentPadding)
                    .navigationBarsPadding(),
                onDoneClick = onDoneClick,
            )
        }
    }
}

/**
 * Puts the checkmark, title, email line and card number in one centered stack. Fixed spacers set
 * the gaps between them.
 */
@Composable
internal fun BookingDetails(
    modifier: Modifier = Modifier,
    cardNumber: String,
    email: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image has no content description, so accessibility services skip it as decoration.
        // The title that follows carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_done_checkmark),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.purchase_travelPassConfirmationScreen_title),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        // The email is filled into the format resource, so the resource decides where it appears
        // in the sentence.
        Text(
            text = stringResource(R.string.purchase_travelPassConfirmationScreen_confirmationSentToEmail_format, email),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.purchase_travelPassConfirmationScreen_travelPassNumberLabel),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // The card number is selectable so the user can copy it. Its content description spells
        // it character by character, so accessibility services read that instead of the raw digit
        // string.
        SelectionContainer {
            Text(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .semantics {
                        contentDescription = cardNumber.map { "$it " }.toString()
                    },
                text = cardNumber,
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

@Composable
private fun DoneAction(
    modifier: Modifier = Modifier,
    onDoneClick: () -> Unit,
) {
    // The shadow elevation sets the button area apart from the scrolling content above it.
    Surface(
        shadowElevation = 4.dp,
    ) {
        Column(
            modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            SJPrimaryActionButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDoneClick,
                text = stringResource(R.string.purchase_travelPassConfirmationScreen_doneAction),
            )
        }
    }
}

/**
 * `remember(this)` rebuilds the screen state only when the `UiState` key changes by equality.
 * Otherwise the object from an earlier composition with the same key is reused, together with the
 * `travelPassState` it captured then.
 */
@Composable
private fun PurchaseTravelPassResultViewModel.UiState.rememberScreenState(
    travelPassState: TravelPassState = rememberTravelPassState(travelPass),
): PurchaseTravelPassResultScreenState =
    remember(this) {
        PurchaseTravelPassResultScreenState(
            travelPassState = travelPassState,
            email = email,
            cardNumber = travelPass.cardNumber,
        )
    }

/**
 * The preview passes a null travel pass state, so it shows the details and done button without the
 * card.
 */
@Composable
private fun PurchaseTravelPassResultScreenPreview() = SJPreview {
    PurchaseTravelPassResultScreen(
        screenState = PurchaseTravelPassResultScreenState(
            cardNumber = "3127 7455 5142 4326",
            email = "john.doe@example.com",
            travelPassState = null,
        ),
        onDoneClick = {},
    )
}

/*
 * Shows the confirmation after a travel pass purchase: a checkmark, a title, a line saying where
 * the confirmation email went, the selectable pass number, the pass card and a pinned Done button.
 * rememberScreenState builds a PurchaseTravelPassResultScreenState from the view model's UiState,
 * and PurchaseTravelPassResultScreen reads its number, email and card state. The only way out of
 * the screen is onDoneClick, which is handed unchanged to DoneAction.
 */
package se.sj.android.purchase.travel_pass.result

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import se.sj.android.purchase.travel_pass.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.travel_pass.TravelPassCard
import se.sj.android.ui.compose.components.travel_pass.TravelPassState
import se.sj.android.ui.compose.components.travel_pass.rememberTravelPassState
import se.sj.android.ui.compose.theme.activityContentPadding

@Composable
fun PurchaseTravelPassResultScreen(
    screenState: PurchaseTravelPassResultScreenState,
    onDoneClick: () -> Unit
) {
    Surface {
        // The outer column fills the space below the status bar and stacks the scrolling content
        // above the Done action.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weight makes this column take all height left after DoneAction is measured, so the
            // button stays at the bottom. The content scrolls when it is taller than that height
            // and is centred vertically by wrapContentHeight when it is shorter.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(activityContentPadding)
                    .wrapContentHeight(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(activityContentPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The top padding adds to the column's own activityContentPadding, pushing the
                // checkmark further from the status bar.
                BookingDetails(
                    cardNumber = screenState.travelPassCardNumber,
                    email = screenState.email,
                    modifier = Modifier.padding(top = 48.dp)
                )
                // Focusable lets keyboard and accessibility focus land on the card, which
                // otherwise may have no focusable element.
                TravelPassCard(
                    state = screenState.travelPassState,
                    modifier = Modifier.padding(vertical = 24.dp).focusable()
                )
            }
            // Navigation bar padding sits inside the content padding, so the button clears the
            // system navigation bar on edge-to-edge layouts.
            DoneAction(
                modifier = Modifier
                    .padding(activityContentPadding)
                    .navigationBarsPadding(),
                onDoneClick = onDoneClick
            )
        }
    }
}

/**
 * Public so the preview can render it on its own; the caller's modifier applies only to the outer
 * column.
 */
@Composable
fun BookingDetails(
    modifier: Modifier = Modifier,
    cardNumber: String,
    email: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // A null description leaves the checkmark unannounced by screen readers, since the title
        // below carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_done_checkmark),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Spacer(Modifier.height(24.dp))
        HeadingText(
            text = stringResource(R.string.purchase_travelPassConfirmationScreen_title),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        // The email is inserted into the localized format string as its single argument.
        Text(
            text = stringResource(R.string.purchase_travelPassConfirmationScreen_confirmationSentToEmail_format, email),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.purchase_travelPassConfirmationScreen_travelPassNumberLabel),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
        // The selection container lets the user long-press and copy the pass number.
        SelectionContainer {
            Text(
                text = cardNumber,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .semantics(mergeDescendants = false) {
                        // The focused flag and a custom description replace the default semantics
                        // of this Text node only, because descendants are not merged.
                        focused = true
                        // Read the card number character by character
                        contentDescription = cardNumber.map { "$it " }.toString()
                    },
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
        }
    }
}

@Composable
private fun DoneAction(modifier: Modifier = Modifier, onDoneClick: () -> Unit) {
    // The shadow elevation visually separates the button area from content scrolling underneath
    // it.
    Surface(
        shadowElevation = 4.dp
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SJPrimaryActionButton(
                text = stringResource(R.string.purchase_travelPassConfirmationScreen_doneAction),
                onClick = onDoneClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * The default travel pass state is created from uiState.travelPass on every composition through
 * rememberTravelPassState, before remember is consulted.
 */
@Composable
fun rememberScreenState(
    uiState: PurchaseTravelPassResultViewModel.UiState,
    state: TravelPassState = rememberTravelPassState(uiState.travelPass)
): PurchaseTravelPassResultScreenState {
    // Keyed on uiState, so a new screen state object is built only when uiState changes by
    // equality; otherwise the cached instance is returned.
    return remember(uiState) {
        PurchaseTravelPassResultScreenState(
            travelPassState = state,
            email = uiState.email,
            cardNumber = uiState.travelPass.cardNumber
        )
    }
}

/**
 * Renders only the booking details with sample values, because the full screen needs a travel pass
 * state.
 */
@Composable
private fun PurchaseTravelPassResultScreenPreview() {
    SJPreview {
        BookingDetails(
            cardNumber = "123456",
            email = "EMAIL"
        )
    }
}

/*
 * Shows a full-screen, centred error layout for when saved payment cards fail to load: a tinted
 * connection-error icon, a description and a retry button. It holds no state of its own, so the
 * caller supplies the retry callback and decides when this layout appears.
 */
package se.sj.android.handle_saved_payment_cards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.handle_saved_payment_cards.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton

/**
 * The function returns the Column directly, and the caller's modifier is extended with fillMaxSize
 * so the centre arrangement places the content in the middle of all available space.
 */
@Composable
fun SavedPaymentCardsErrorState(
    modifier: Modifier = Modifier,
    onRetryFetchSavedCards: () -> Unit,
) =
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so it has no content description, and it is tinted with
        // onSurface so it follows the theme's colour scheme.
        Image(
            painter = painterResource(R.drawable.ic_connection_error),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
        )
        // Two 16 dp spacers keep an even gap between the icon, the text and the button.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(
                R.string.common_handleSavedPaymentCardScreen_errorFetchingCardsDescription,
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The button passes the caller's callback through unchanged and does not track whether a
        // retry is already running.
        SJTertiaryActionButton(
            onClick = onRetryFetchSavedCards,
            text = stringResource(R.string.common_handleSavedPaymentCardScreen_errorReladAction),
        )
    }

/**
 * Preview with an empty retry lambda, wrapped in SJPreview.
 */
@Preview
@Composable
private fun ErrorStatePreview() {
    SJPreview {
        SavedPaymentCardsErrorState(onRetryFetchSavedCards = {})
    }
}

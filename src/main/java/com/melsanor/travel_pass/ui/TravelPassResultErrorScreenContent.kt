/*
 * Renders the two result screens shown after a travel pass purchase whose outcome could not be
 * fully confirmed: one for when the booking could not be fetched and one for when the payment may
 * have succeeded. Both composables stack the same column: an icon, a title, a booking-number
 * label, the booking number itself, and an outlined card with a description. They differ only in
 * the icon, the title string and the description string. The caller supplies the modifier and the
 * booking number, and two previews render each screen with a sample number.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melsanor.travel_pass.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.SJOutlinedCard

/**
 * Shows a checkmark and the payment-succeeded fallback title, with a card whose text covers the
 * failed booking fetch. Layout and sizes match TravelPassResultErrorPaymentMayHaveSucceeded, so a
 * spacing or style change here usually has to be repeated there.
 */
@Composable
internal fun TravelPassResultErrorFetchBookingFailed(
    modifier: Modifier = Modifier,
    bookingNumber: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Image draws the drawable in its own colors, because Image applies no tint, unlike the
        // Icon in the sibling screen. A null contentDescription makes accessibility services skip
        // it, leaving the title to carry the meaning.
        Image(
            painter = painterResource(R.drawable.ic_done_checkmark),
            modifier = Modifier.size(48.dp),
            contentDescription = null,
        )

        Spacer(Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.purchase_travelPassConfirmationScreen_titlePaymentSucceededtitleFallback),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
        )

        // This 56dp gap is larger than the 24dp ones, which sets the header apart from the
        // booking-number block.
        Spacer(Modifier.height(56.dp))

        Text(
            text = stringResource(R.string.purchase_travelPassConfirmationScreen_bookingNumberLabel),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // Only the number sits inside SelectionContainer, so the user can select and copy it
        // without also picking up the label above.
        SelectionContainer {
            Text(
                text = bookingNumber,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(Modifier.height(24.dp))

        // The description text sits inside the outlined card, so it stands apart from the header
        // and number above it.
        SJOutlinedCard {
            Text(
                text = stringResource(R.string.purchase_travelPassConfirmationScreen_fetchBookingNumberFailedScreenDescription),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Uses the same layout as the fetch-failed screen but swaps in an info icon, the
 * payment-may-have-succeeded title and a matching description, for when the payment result is
 * uncertain.
 */
@Composable
internal fun TravelPassResultErrorPaymentMayHaveSucceeded(
    modifier: Modifier = Modifier,
    bookingNumber: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon tints the drawable with the current content color, so its color follows the theme
        // rather than the drawable.
        Icon(
            painter = painterResource(R.drawable.ic_info_48dp),
            modifier = Modifier.size(48.dp),
            contentDescription = null,
        )

        Spacer(Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.purchase_travelPassConfirmationScreen_titlePaymentMaySucceededtitleFallback),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(56.dp))

        Text(
            text = stringResource(R.string.purchase_travelPassConfirmationScreen_bookingNumberLabel),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        SelectionContainer {
            Text(
                text = bookingNumber,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(Modifier.height(24.dp))

        SJOutlinedCard {
            Text(
                text = stringResource(R.string.purchase_travelPassConfirmationScreen_paymentMayHaveSucceededScreenDescription),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Previews the fetch-failed screen at full size inside SJPreview, using the fixed sample booking
 * number "ASDF1234".
 */
@Preview
@Composable
fun TravelPassResultErrorFetchBookingFailedPreview() {
    SJPreview {
        TravelPassResultErrorFetchBookingFailed(
            modifier = Modifier.fillMaxSize(),
            bookingNumber = "ASDF1234",
        )
    }
}

/**
 * Previews the payment-may-have-succeeded screen with the same setup, so the two screens can be
 * compared side by side.
 */
@Preview
@Composable
fun TravelPassResultErrorPaymentMayHaveSucceededPreview() {
    SJPreview {
        TravelPassResultErrorPaymentMayHaveSucceeded(
            modifier = Modifier.fillMaxSize(),
            bookingNumber = "ASDF1234",
        )
    }
}

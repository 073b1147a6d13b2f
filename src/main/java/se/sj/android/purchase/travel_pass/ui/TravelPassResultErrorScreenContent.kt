/*
 * Shows two result screens for a travel pass purchase that ended without a normal confirmation.
 * Each lays out, in one top-aligned and horizontally centered column, an icon, a heading, a
 * labelled booking number and an outlined card of body text. The two screens differ only in the
 * icon, the heading string and the card string. The caller supplies the booking number and an
 * optional modifier, which applies only to the outer column. Two preview functions render each
 * screen inside SJPreview with a sample number.
 */
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.travel_pass.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Pairs a checkmark with the payment-succeeded heading, while the card carries the
 * fetch-booking-failed body text, so the booking number on screen is the user's reference.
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
    // Image draws the drawable in its own colors, with no tint. The null content description makes
    // screen readers skip it, so the heading carries the meaning.
    Image(
      painter = painterResource(id = R.drawable.ic_done_checkmark),
      contentDescription = null,
      modifier = Modifier.size(48.dp),
    )
    Spacer(Modifier.height(24.dp))
    HeadingText(
      text = stringResource(id = R.string.purchase_travelPassConfirmationScreen_titlePaymentSucceededtitleFallback),
      style = MaterialTheme.typography.headlineLarge,
      textAlign = TextAlign.Center,
    )
    // The larger 56dp gap sets the booking details apart from the heading block, while 24dp is
    // used between the other groups.
    Spacer(Modifier.height(56.dp))
    Text(
      text = stringResource(id = R.string.purchase_travelPassConfirmationScreen_bookingNumberLabel),
      style = MaterialTheme.typography.bodyLarge,
      textAlign = TextAlign.Center,
    )
    // Only the number sits inside the selection container, so a long-press copies the booking
    // number without its label.
    SelectionContainer {
      Text(
        text = bookingNumber,
        style = MaterialTheme.typography.headlineMedium,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
      )
    }
    Spacer(Modifier.height(24.dp))
    SJOutlinedCard(
      content = {
        Text(
          text = stringResource(
            id = R.string.purchase_retrieveBookingErrorScreen_fetchBookingFailedBodytextFallback,
          ),
          style = MaterialTheme.typography.bodyLarge,
        )
      },
    )
  }
}

/**
 * Same layout as the fetch-failed screen, but it uses an info icon and the
 * payment-may-have-succeeded heading and body strings.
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
    // Icon, unlike the Image in the other screen, tints the drawable with the current content
    // color.
    Icon(
      painter = painterResource(id = R.drawable.ic_info_48dp),
      contentDescription = null,
      modifier = Modifier.size(48.dp),
    )
    Spacer(Modifier.height(24.dp))
    HeadingText(
      text = stringResource(id = R.string.purchase_travelPassConfirmationScreen_titlePaymentMaySucceededtitleFallback),
      style = MaterialTheme.typography.headlineLarge,
      textAlign = TextAlign.Center,
    )
    Spacer(Modifier.height(56.dp))
    Text(
      text = stringResource(id = R.string.purchase_travelPassConfirmationScreen_bookingNumberLabel),
      style = MaterialTheme.typography.bodyLarge,
      textAlign = TextAlign.Center,
    )
    SelectionContainer {
      Text(
        text = bookingNumber,
        style = MaterialTheme.typography.headlineMedium,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
      )
    }
    Spacer(Modifier.height(24.dp))
    SJOutlinedCard(
      content = {
        Text(
          text = stringResource(
            id = R.string.purchase_travelPassConfirmationScreen_bodytextPaymentMaySucceedFallback,
          ),
          style = MaterialTheme.typography.bodyLarge,
        )
      },
    )
  }
}

/**
 * Previews the fetch-failed screen with the fixed number ABC123 and the default modifier.
 */
@Composable
internal fun TravelPassResultErrorFetchBookingFailedPreview() {
  SJPreview {
    TravelPassResultErrorFetchBookingFailed(
      bookingNumber = "ABC123",
    )
  }
}

/**
 * Previews the payment-may-have-succeeded screen with the same sample number.
 */
@Composable
internal fun TravelPassResultErrorPaymentMayHaveSucceededPreview() {
  SJPreview {
    TravelPassResultErrorPaymentMayHaveSucceeded(
      bookingNumber = "ABC123",
    )
  }
}

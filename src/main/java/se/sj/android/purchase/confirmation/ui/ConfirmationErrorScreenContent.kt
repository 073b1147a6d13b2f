/*
 * Two Compose layouts shown after a purchase when the normal confirmation cannot be displayed: one
 * for a payment that succeeded while fetching the booking failed, and one for a payment that may
 * have succeeded. Both stack the same centered column from the top: a 48dp graphic, a large title,
 * a label with the caller's booking number beneath it, and an outlined card with a support heading
 * and SupportInformation. Neither keeps any state; everything shown comes from the bookingNumber
 * argument and string resources. Two previews render each layout with a sample booking number.
 */
package se.sj.android.purchase.confirmation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.MaterialTheme.typography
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
import se.sj.android.purchase.confirmation.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * The caller's modifier is applied to the outer column, with fillMaxWidth chained after it, and is
 * passed again to the support card further down.
 */
@Composable
internal fun FetchBookingFailedContent(
  modifier: Modifier = Modifier,
  bookingNumber: String,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Image draws the painter in its own colors, whereas the Icon in the other layout is tinted.
    // The null contentDescription makes accessibility services skip the graphic, so the title must
    // carry the meaning.
    Image(
      painter = painterResource(R.drawable.ic_done_checkmark),
      modifier = Modifier.size(48.dp),
      contentDescription = null,
    )
    Spacer(Modifier.height(24.dp))
    HeadingText(
      text =
        stringResource(
          R.string.purchase_confirmationScreen_paymentSucceededButFetchBookingFailed_screenTitle
        ),
      style = typography.headlineLarge,
      textAlign = TextAlign.Center,
    )
    // The 56dp gap is larger than the other spacers, which sets the booking number block apart
    // from the title.
    Spacer(Modifier.height(56.dp))
    Text(
      text =
        stringResource(
          R.string.purchase_confirmationScreen_paymentSucceededButFetchBookingFailed_bookingNumberLabel
        ),
      style = typography.bodyLarge,
      textAlign = TextAlign.Center,
    )
    // Only the booking number sits inside SelectionContainer, so a user can select and copy it,
    // while the label above stays unselectable.
    SelectionContainer {
      Text(
        text = bookingNumber,
        style = typography.headlineMedium,
        fontWeight = FontWeight.Bold,
        color = colorScheme.primary,
        textAlign = TextAlign.Center,
      )
    }
    Spacer(Modifier.height(24.dp))
    SJOutlinedCard(
      modifier = modifier,
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // weight(1f) gives this column the row's remaining width; since it is the row's only
        // child, the heading and support details span the card.
        Column(modifier = Modifier.weight(1f)) {
          HeadingText(
            text =
              stringResource(
                R.string.purchase_confirmationScreen_paymentSucceededButFetchBookingFailed_contactCustomerSupport_heading
              ),
            style = typography.headlineSmall,
          )
          Spacer(Modifier.height(4.dp))
          SupportInformation()
        }
      }
    }
  }
}

/**
 * Same structure and spacing as FetchBookingFailedContent; it differs in the tinted info icon, the
 * paymentMayHaveSucceeded strings, and the support card getting no caller modifier.
 */
@Composable
internal fun PaymentMayHaveSucceededContent(
  modifier: Modifier = Modifier,
  bookingNumber: String,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Icon tints the painter with the current content color, unlike the untinted Image in the
    // other layout.
    Icon(
      painter = painterResource(R.drawable.ic_info_48dp),
      modifier = Modifier.size(48.dp),
      contentDescription = null,
    )
    Spacer(Modifier.height(24.dp))
    HeadingText(
      text = stringResource(R.string.purchase_confirmationScreen_paymentMayHaveSucceeded_screenTitle),
      style = typography.headlineLarge,
      textAlign = TextAlign.Center,
    )
    Spacer(Modifier.height(56.dp))
    Text(
      text = stringResource(R.string.purchase_confirmationScreen_paymentMayHaveSucceeded_bookingNumberLabel),
      style = typography.bodyLarge,
      textAlign = TextAlign.Center,
    )
    SelectionContainer {
      Text(
        text = bookingNumber,
        style = typography.headlineMedium,
        fontWeight = FontWeight.Bold,
        color = colorScheme.primary,
        textAlign = TextAlign.Center,
      )
    }
    Spacer(Modifier.height(24.dp))
    SJOutlinedCard {
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Column(modifier = Modifier.weight(1f)) {
          HeadingText(
            text = stringResource(R.string.purchase_confirmationScreen_paymentMayHaveSucceeded_contactCustomerSupport_heading),
            style = typography.headlineSmall,
          )
          Spacer(Modifier.height(4.dp))
          SupportInformation()
        }
      }
    }
  }
}

/**
 * Preview wrapped in SJPreview, with the fixed sample "ABC1234" standing in for a real booking
 * number.
 */
@Composable
@Preview
private fun FetchBookingFailedContentPreview() {
  SJPreview {
    FetchBookingFailedContent(bookingNumber = "ABC1234")
  }
}

/**
 * Renders the may-have-succeeded layout with the same sample booking number, so both previews can
 * be compared side by side.
 */
@Composable
@Preview
private fun PaymentMayHaveSucceededContentPreview() {
  SJPreview {
    PaymentMayHaveSucceededContent(bookingNumber = "ABC1234")
  }
}

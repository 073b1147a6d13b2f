/*
 * Draws the centered confirmation header, stacked top to bottom: a checkmark, the purchase title,
 * an optional email notice, and the booking number under its label. The email notice and its
 * spacer appear only when an email is given. The preview renders the whole block with sample
 * values.
 */
package se.sj.android.purchase.confirmation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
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

import se.sj.android.purchase.confirmation.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.HeadingText

@Composable
internal fun BookingDetails(
  modifier: Modifier = Modifier,
  bookingNumber: String,
  email: String?,
) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The checkmark has no content description, so accessibility services treat it as decorative.
    Image(
      painter = painterResource(R.drawable.ic_done_checkmark),
      contentDescription = null,
      modifier = Modifier.size(48.dp),
    )
    Spacer(Modifier.height(24.dp))
    HeadingText(
      text = stringResource(id = R.string.purchase_confirmationScreen_journeyPurchase_title),
      style = MaterialTheme.typography.headlineLarge,
      textAlign = TextAlign.Center,
    )

    // When email is null, both the 8 dp spacer and the notice are left out, so the booking number
    // label follows the title with only the next spacer between them.
    if (email != null) {
      Spacer(Modifier.height(8.dp))
      // The email is passed as the format argument of the string resource.
      Text(
        text = stringResource(
          id = R.string.purchase_confirmationScreen_emailConfirmationText_format,
          email,
        ),
        style = MaterialTheme.typography.bodyLarge,
        textAlign = TextAlign.Center,
      )
    }
    Spacer(Modifier.height(8.dp))
    Text(
      text = stringResource(R.string.purchase_confirmationScreen_bookingNumberLabel),
      style = MaterialTheme.typography.bodyMedium,
      textAlign = TextAlign.Center,
    )
    // The SelectionContainer lets the user select and copy the booking number, while the label
    // above it stays unselectable.
    SelectionContainer {
      Text(
        text = bookingNumber,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineMedium,
        textAlign = TextAlign.Center,
      )
    }
  }
}

@SJPreview
@Composable
private fun BookingDetailsPreview() {
  SJPreview {
    // The sample email makes the preview include the optional notice.
    BookingDetails(
      bookingNumber = "BoKnIngNmBr",
      email = "someone@mail.example",
    )
  }
}

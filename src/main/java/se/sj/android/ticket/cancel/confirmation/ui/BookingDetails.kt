/*
 * Shows a cancellation confirmation in a single top-arranged, horizontally centered Column: a
 * checkmark icon, a centered title, a line built from the email, and the booking number under its
 * label. All data comes from BookingDetailsState, and the caller's modifier is applied only to the
 * outer Column.
 */
package se.sj.android.ticket.cancel.confirmation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.cancel.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Holds no state of its own and loads nothing, so it redraws from whatever state the caller passes
 * in.
 */
@Composable
fun BookingDetails(
  modifier: Modifier = Modifier,
  state: BookingDetailsState,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // A null contentDescription makes screen readers skip the icon, leaving the title to carry the
    // meaning.
    Image(painter = painterResource(R.drawable.ic_done_checkmark), contentDescription = null, modifier = Modifier.size(48.dp))
    Spacer(Modifier.height(12.dp))
    HeadingText(text = stringResource(R.string.cancel_confirmationScreen_title), style = MaterialTheme.typography.headlineLarge, textAlign = TextAlign.Center)
    // The email is passed as the only format argument of the string resource.
    Text(
      text = stringResource(R.string.purchase_confirmationScreen_emailConfirmationText_format, state.email),
      textAlign = TextAlign.Center,
    )
    Spacer(Modifier.height(8.dp))
    Text(
      text = stringResource(R.string.purchase_confirmationScreen_bookingNumberLabel),
      style = MaterialTheme.typography.bodyMedium,
    )
    Spacer(Modifier.height(4.dp))
    // Only the booking number sits inside SelectionContainer, so users can select and copy it but
    // not its label.
    SelectionContainer {
      Text(
        text = state.bookingNumber,
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.headlineMedium,
      )
    }
  }
}

@Composable
@Preview
private fun BookingDetailsPreview() {
  // Renders the layout with fixed sample values and vertical padding for the IDE preview.
  SJPreview {
    BookingDetails(
      modifier = Modifier.padding(vertical = 16.dp),
      state = BookingDetailsState(bookingNumber = "InTyP5", email = "traveller@mail.example"),
    )
  }
}

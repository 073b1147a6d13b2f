/*
 * Shows a full-screen error after a rebooking checkout ends in a checkout error result, choosing
 * the message by the kind of error and offering one done button. The route passes its finish
 * callback straight through as the button's click handler. The layout keeps the button at the
 * bottom while the message area above it takes the remaining height.
 */
package se.sj.android.ticket.rebook.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.ticket.rebook.R
import se.sj.android.ticket.rebook.confirmation.ui.FetchBookingFailedContent
import se.sj.android.ticket.rebook.confirmation.ui.RebookTicketMayHaveSucceededContent
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.theme.activityContentPadding

@Composable
internal fun RebookConfirmationErrorRoute(
  checkoutResult: CheckoutErrorResult,
  onFinish: () -> Unit,
) {
  RebookConfirmationErrorScreen(
    checkoutResult = checkoutResult,
    onDoneClick = onFinish,
  )
}

@Composable
internal fun RebookConfirmationErrorScreen(
  checkoutResult: CheckoutErrorResult,
  onDoneClick: () -> Unit,
) {
  Surface {
    // Status bar padding goes on this outer column so the top of the content clears the status
    // bar.
    Column(
      modifier = Modifier.statusBarsPadding().fillMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // weight(1f) gives this column all the height the button leaves free, so long content
      // scrolls rather than pushing the button off screen; wrapContentHeight centers shorter
      // content vertically within that space.
      Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        modifier =
          Modifier.verticalScroll(rememberScrollState())
            .weight(1f)
            .padding(activityContentPadding)
            .wrapContentHeight(Alignment.CenterVertically),
      ) {
        // Each branch passes the result's booking number to the content that matches its error
        // kind.
        when (checkoutResult) {
          is CheckoutErrorResult.PaymentSuccessfulButFetchBookingFailed -> {
            FetchBookingFailedContent(bookingNumber = checkoutResult.bookingNumber)
          }

          is CheckoutErrorResult.PaymentMayHaveSucceeded -> {
            RebookTicketMayHaveSucceededContent(bookingNumber = checkoutResult.bookingNumber)
          }
        }
      }

      // Both error kinds use the same done label. Navigation bar padding is applied only here
      // because the button sits at the bottom edge.
      SJPrimaryActionButton(
        onClick = onDoneClick,
        text = stringResource(R.string.rebook_confirmationScreen_rebookTicketMayHaveSucceeded_doneAction),
        modifier =
          Modifier.fillMaxWidth()
            .padding(activityContentPadding)
            .navigationBarsPadding(),
      )
    }
  }
}

@Composable
fun RebookConfirmationErrorScreenPreview() {
  // Previews the fetch-booking-failed case with a sample booking number.
  SJPreview {
    RebookConfirmationErrorScreen(
      checkoutResult = CheckoutErrorResult.PaymentSuccessfulButFetchBookingFailed("A1B2C3D"),
      onDoneClick = {},
    )
  }
}

/*
 * Draws the ticket cancellation confirmation screen from a CancelTicketConfirmationState, as a
 * composable function object built around one finish callback. It shows a loading indicator, an
 * error dialog, or the cancelled booking summary with a completion button. The same onFinish runs
 * when the error dialog is dismissed and when the button is pressed.
 */
package se.sj.android.ticket.cancel.confirmation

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.checkout.ui.MultiRefundInfoCard
import se.sj.android.checkout.ui.SingleRefundInfo
import se.sj.android.ticket.cancel.R
import se.sj.android.ticket.cancel.confirmation.ui.BookingDetails
import se.sj.android.ticket.cancel.confirmation.ui.CancelledTicket
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.loading.LoadingState
import se.sj.android.ui.compose.theme.activityContentPadding

internal class CancelTicketConfirmationScreenCancelTicketConfirmationScreenClosure1x1(
  private val onFinish: () -> Unit,
) : @Composable (CancelTicketConfirmationState) -> Unit {

  @Composable
  override fun invoke(state: CancelTicketConfirmationState) {

    // The branches are checked in order. A state that is loading and also carries an errorDialog
    // shows only the loading indicator, and the content appears only when neither applies.
    when {
      state.isLoading ->
        LoadingState()

      // Dismissing the error leaves the screen through onFinish, just as the completion button
      // does.
      state.errorDialog != null ->
        ErrorDialog(
          state = state.errorDialog,
          modifier = Modifier.padding(16.dp),
          onDismissRequest = onFinish,
        )

      else ->
        Column(
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally,
          modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize(),
        ) {

          // weight(1f) lets this scrollable area fill the height the button leaves free, which
          // keeps the button pinned at the bottom. wrapContentHeight centres the content when it
          // is shorter than that space.
          Column(
            modifier = Modifier
              .verticalScroll(rememberScrollState())
              .weight(1f)
              .padding(activityContentPadding)
              .wrapContentHeight(Alignment.CenterVertically),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {

            // The booking details and the ticket are each optional, and a null value leaves that
            // block out.
            state.bookingDetailsState?.let { bookingDetailsState ->
              BookingDetails(
                modifier = Modifier.padding(top = 48.dp),
                state = bookingDetailsState,
              )
            }

            state.ticketState?.let { ticketState ->
              CancelledTicket(
                modifier = Modifier.fillMaxWidth(),
                state = ticketState,
              )
            }

            state.refundState.let { refundState ->
              if (refundState.refunds.isNotEmpty()) {
                // With refunds [a, b] the multi card gets the whole refundState. With [a] the
                // single card gets that refund plus the customer email. With [] no card is drawn.
                if (refundState.refunds.size > 1) {
                  MultiRefundInfoCard(
                    modifier = Modifier.fillMaxWidth(),
                    state = state.refundState,
                  )
                } else {
                  // single() always sees exactly one element here, because the empty list and the
                  // lists with more than one refund took other branches.
                  SingleRefundInfo(
                    modifier = Modifier.fillMaxWidth(),
                    refund = refundState.refunds.single(),
                    customerEmail = refundState.customerEmail,
                  )
                }
              }
            }

          }

          // The button sits outside the scrolling column, and navigationBarsPadding keeps it clear
          // of the system navigation bar.
          SJPrimaryActionButton(
            text = stringResource(R.string.cancel_confirmationScreen_completeAction),
            onClick = onFinish,
            modifier = Modifier
              .fillMaxWidth()
              .padding(activityContentPadding)
              .navigationBarsPadding(),
          )
        }
    }
  }
}

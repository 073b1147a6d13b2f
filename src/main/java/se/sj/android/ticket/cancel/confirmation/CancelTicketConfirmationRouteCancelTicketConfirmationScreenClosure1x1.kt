/*
 * Draws the cancel-ticket confirmation screen as a composable function object that takes a
 * CancelTicketConfirmationState and shows one of three outcomes. The when block shows a loading
 * indicator first, then an error dialog, and only otherwise the confirmation layout. The injected
 * onFinish callback serves both as the dialog's dismiss action and as the done button, so both
 * exits lead to the same place.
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
import se.sj.android.purchase.common.ui.LoadingState
import se.sj.android.ticket.cancel.R
import se.sj.android.ticket.cancel.confirmation.ui.BookingDetails
import se.sj.android.ticket.cancel.confirmation.ui.CancelledTicket
import se.sj.android.ticket.cancel.confirmation.ui.RefundDetails
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.theme.activityContentPadding

internal class CancelTicketConfirmationRouteCancelTicketConfirmationScreenClosure1x1(
    private val onFinish: () -> Unit,
) : @Composable (CancelTicketConfirmationState) -> Unit {

    @Composable
    override fun invoke(state: CancelTicketConfirmationState) {
        // Reading errorDialog once into a local gives the branch below a non-null value to pass on
        // without a second property read.
        val errorDialog = state.errorDialog
        // Order matters here: isLoading is checked before the error, so a state that is loading
        // and also carries an error shows only the loading indicator.
        when {
            state.isLoading -> LoadingState()

            errorDialog != null -> ErrorDialog(
                modifier = Modifier.padding(16.dp),
                state = errorDialog,
                onDismiss = onFinish,
            )

            else -> Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This inner column takes the remaining height through weight(1f) and scrolls, so
                // long content never pushes the done button off screen, while wrapContentHeight
                // centers short content vertically.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                        .padding(activityContentPadding)
                        .wrapContentHeight(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each section is drawn only when its state is non-null, and a null leaves
                    // that slot empty, so the 24 dp gaps fall only between the sections that are
                    // present.
                    state.bookingDetailsState?.let { bookingDetailsState ->
                        BookingDetails(
                            modifier = Modifier.padding(top = 48.dp),
                            state = bookingDetailsState,
                        )
                    }

                    state.ticketState?.let { ticket ->
                        CancelledTicket(
                            modifier = Modifier.fillMaxWidth(),
                            state = ticket,
                        )
                    }

                    // Refund details are skipped when the refund list is empty as well as when the
                    // state is absent, so a cancellation with zero refunds shows no refund block.
                    state.refundDetailsState?.takeIf { it.refunds.isNotEmpty() }?.let { details ->
                        RefundDetails(
                            modifier = Modifier.fillMaxWidth(),
                            refunds = details.refunds,
                        )
                    }
                }

                // navigationBarsPadding keeps the button above the system navigation bar, just as
                // statusBarsPadding keeps the outer column below the status bar.
                SJPrimaryActionButton(
                    onClick = onFinish,
                    modifier = Modifier
                        .padding(activityContentPadding)
                        .navigationBarsPadding(),
                    text = stringResource(R.string.tickets_cancelTicket_done_action),
                )
            }
        }
    }
}

/*
 * Renders the screen shown after a ticket cancellation whose outcome is not a plain success. The
 * route composable hands its error result and done callback straight to the screen composable. The
 * screen picks a message block from the result's subtype and places a full-width done button below
 * it. The message area takes the height the button leaves free and scrolls, so long text moves
 * while the button stays at the bottom.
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
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.cancel.CancelTicketErrorResult
import se.sj.android.ticket.cancel.R
import se.sj.android.ticket.cancel.confirmation.ui.CancelTicketMayHaveSucceededContent
import se.sj.android.ticket.cancel.confirmation.ui.FetchBookingFailedContent
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Renames the result parameter and forwards both arguments unchanged, adding no state or side
 * effects.
 */
@Composable
fun CancelTicketConfirmationErrorRoute(
    cancelTicketResult: CancelTicketErrorResult,
    onDoneClick: () -> Unit,
) {
    CancelTicketConfirmationErrorScreen(
        cancelTicketErrorResult = cancelTicketResult,
        onDoneClick = onDoneClick
    )
}

@Composable
fun CancelTicketConfirmationErrorScreen(
    cancelTicketErrorResult: CancelTicketErrorResult,
    onDoneClick: () -> Unit,
) {
    Surface {
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // weight(1f) gives this column all height the actions do not use, wrapContentHeight
            // centres shorter content inside that space, and verticalScroll lets taller content
            // scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState())
                    .weight(1f)
                    .padding(activityContentPadding)
                    .wrapContentHeight(Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Both handled subtypes carry a booking number, which goes to the content block
                // matching that subtype.
                when (val result = cancelTicketErrorResult) {
                    is CancelTicketErrorResult.CancelTicketSucceededButFetchBookingFailed -> {
                        FetchBookingFailedContent(bookingNumber = result.bookingNumber)
                    }

                    is CancelTicketErrorResult.CancelTicketMayHaveSucceeded -> {
                        CancelTicketMayHaveSucceededContent(bookingNumber = result.bookingNumber)
                    }
                }
            }

            // Coming after the weighted column, the actions take only their own height at the
            // bottom, and navigationBarsPadding keeps the button clear of the system navigation
            // bar.
            ConfirmationActions(
                modifier = Modifier
                    .padding(activityContentPadding)
                    .navigationBarsPadding(),
                onDone = onDoneClick
            )
        }
    }
}

@Composable
private fun ConfirmationActions(
    modifier: Modifier = Modifier,
    onDone: () -> Unit
) {
    // The shadow separates the button area from the scrolling content above it.
    Surface(
        shadowElevation = 4.dp
    ) {
        // The caller's padding is applied inside the shadowed surface, so the surface reaches the
        // screen edges.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SJPrimaryActionButton(
                onClick = onDone,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.cancel_confirmationScreen_cancelTicketMayHaveSucceeded_doneAction)
            )
        }
    }
}

@SJPreview
@Composable
fun CancelTicketConfirmationErrorScreenPreview() {
    SJPreview {

    }
}

/*
 * Shows a full-screen error after checkout, choosing the message by the CheckoutErrorResult
 * variant and keeping a done action below it. The public route only forwards its two arguments to
 * the private screen. Inside, a scrollable, weighted column takes the height left over after the
 * actions, so the actions sit at the bottom and the message is centered in the space above them.
 */
package se.sj.android.purchase.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.purchase.confirmation.ui.ConfirmationActions
import se.sj.android.purchase.confirmation.ui.FetchBookingFailedContent
import se.sj.android.purchase.confirmation.ui.PaymentMayHaveSucceededContent
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.theme.activityContentPadding

@Composable
fun PurchaseConfirmationErrorRoute(
    checkoutResult: CheckoutErrorResult,
    onDoneClick: () -> Unit,
) {
    PurchaseConfirmationErrorScreen(
        checkoutResult = checkoutResult,
        onDoneClick = onDoneClick,
    )
}

@Composable
private fun PurchaseConfirmationErrorScreen(
    checkoutResult: CheckoutErrorResult,
    onDoneClick: () -> Unit,
) {
    Surface {
        // The outer column fills the screen below the status bar, and the actions are placed after
        // the weighted content column so they end up at its bottom edge.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // weight(1f) gives this column all height the actions do not use, verticalScroll lets
            // long text scroll, and wrapContentHeight centers the content vertically when it is
            // shorter than that space.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(activityContentPadding)
                    .wrapContentHeight(Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // Both variants pass only their booking number on to their own content composable.
                when (checkoutResult) {
                    is CheckoutErrorResult.PaymentSuccessfulButFetchBookingFailed ->
                        FetchBookingFailedContent(bookingNumber = checkoutResult.bookingNumber)
                    is CheckoutErrorResult.PaymentMayHaveSucceeded ->
                        PaymentMayHaveSucceededContent(bookingNumber = checkoutResult.bookingNumber)
                }
            }
            // navigationBarsPadding keeps the done action clear of the system navigation bar.
            ConfirmationActions(
                Modifier
                    .padding(activityContentPadding)
                    .navigationBarsPadding(),
                onDoneClick,
            )
        }
    }
}


@Composable
fun PurchaseConfirmationErrorScreenPreview() = SJPreview {
    // The preview renders the PaymentMayHaveSucceeded case with a sample booking number and a
    // click handler that does nothing.
    PurchaseConfirmationErrorScreen(CheckoutErrorResult.PaymentMayHaveSucceeded("212 333 444"), {})
}

// The result error route and screen, which this package lacked (after the older copy's, on this package's error contents in ui/TravelPassResultErrorScreenContent.kt).
package se.sj.android.purchase.travel_pass.result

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
import se.sj.android.purchase.travel_pass.R
import se.sj.android.purchase.travel_pass.ui.TravelPassResultErrorFetchBookingFailed
import se.sj.android.purchase.travel_pass.ui.TravelPassResultErrorPaymentMayHaveSucceeded
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Entry point that maps the navigation callback onto the screen's done action; onNavigateUp fires
 * only when the user taps done.
 */
@Composable
fun PurchaseTravelPassResultErrorRoute(
    checkoutErrorResult: CheckoutErrorResult,
    onNavigateUp: () -> Unit,
) {
    PurchaseTravelPassResultErrorScreen(
        result = checkoutErrorResult,
        onDoneClick = onNavigateUp,
    )
}

@Composable
internal fun PurchaseTravelPassResultErrorScreen(
    result: CheckoutErrorResult,
    onDoneClick: () -> Unit,
) {
    Surface {
        Column(
            modifier = Modifier.statusBarsPadding().fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // weight(1f) gives this scrolling block the height left over after DoneAction, so the
            // button stays pinned at the bottom.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(activityContentPadding)
                    .wrapContentHeight(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only the two payment-outcome errors have a message here; any other
                // CheckoutErrorResult shows just the done button.
                when (result) {
                    is CheckoutErrorResult.PaymentSuccessfulButFetchBookingFailed ->
                        TravelPassResultErrorFetchBookingFailed(bookingNumber = result.bookingNumber)
                    is CheckoutErrorResult.PaymentMayHaveSucceeded ->
                        TravelPassResultErrorPaymentMayHaveSucceeded(bookingNumber = result.bookingNumber)
                    else -> Unit
                }
            }

            DoneAction(
                modifier = Modifier
                    .padding(activityContentPadding)
                    .navigationBarsPadding(),
                onDoneClick = onDoneClick,
            )
        }
    }
}

@Composable
private fun DoneAction(
    modifier: Modifier = Modifier,
    onDoneClick: () -> Unit,
) {
    // The shadow sets the pinned button apart from content scrolling beneath it.
    Surface(shadowElevation = 4.dp) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            SJPrimaryActionButton(
                onClick = onDoneClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.purchase_confirmationScreen_paymentSucceededButFetchBookingFailed_doneAction),
            )
        }
    }
}

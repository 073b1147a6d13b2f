/*
 * Holds one cached composable lambda that draws CancelTicketConfirmationErrorScreen. It shows a
 * sample error in which the cancellation succeeded but fetching the booking failed, with a dismiss
 * handler that does nothing.
 */
package se.sj.android.ticket.cancel.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import se.sj.android.ticket.cancel.CancelTicketErrorResult

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:enum-entry-name-case")
internal object `ComposableSingletons$CancelTicketConfirmationErrorScreenKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1923455211, false, @Composable {
            CancelTicketConfirmationErrorScreen(
                error = CancelTicketErrorResult.CancelTicketSucceededButFetchBookingFailed(bookingNumber = "ABCD1234"),
                onDismiss = {},
            )
        }) as Function2<Composer, Int, Unit>

}

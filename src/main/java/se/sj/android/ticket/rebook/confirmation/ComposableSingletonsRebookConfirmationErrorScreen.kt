/*
 * Holds one composable lambda, built on first use of the object, that shows the rebook
 * confirmation error screen with sample error data.
 */
package se.sj.android.ticket.rebook.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import se.sj.android.checkout.state.CheckoutErrorResult

@Suppress(names = "ktlint")
internal object `ComposableSingletons$RebookConfirmationErrorScreenKt` {
  internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(1928128947,
      false, @Composable {
    // The empty second argument makes that screen callback do nothing.
    RebookConfirmationErrorScreen(
        CheckoutErrorResult.PaymentMayHaveSucceeded("ABCD1234"),
        {},
    )
  })
}

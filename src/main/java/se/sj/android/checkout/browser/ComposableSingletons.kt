/*
 * Keeps composable lambdas as single shared values. Two of them render the localized labels for
 * the retry and cancel-payment error actions. A third renders CheckoutWithBrowserScreen with a
 * fixed sample state and empty callbacks.
 */
package se.sj.android.checkout.browser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.checkout.R

/**
 * An object's vals are created once, so callers reuse the same lambda instance on every
 * recomposition.
 */
object `ComposableSingletons$CheckoutWithBrowserScreenKt` {
  /**
   * The RowScope receiver means this can only run as content inside a Row-style slot.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.purchase_checkoutWithBrowserScreen_cancelPaymentErrorRetry_action),
    )
  }

  /**
   * Uses the same pattern as lambda_1, but shows the plain cancel-payment error action label.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.purchase_checkoutWithBrowserScreen_cancelPaymentError_action),
    )
  }

  // Preview content with a sample state and no-op callbacks
  internal val lambda_3: @Composable () -> Unit = {
    CheckoutWithBrowserScreen(
      Modifier,
      CheckoutWithBrowserScreenState(
        "Browser",
        null,
        "https://www.test.com",
        false,
        false,
        false,
        false,
        false,
        false,
        true,
      ),
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
    )
  }
}

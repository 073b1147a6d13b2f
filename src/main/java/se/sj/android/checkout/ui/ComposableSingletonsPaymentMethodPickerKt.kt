/*
 * Holds four composable lambdas that draw PaymentMethodPicker with 16 dp vertical padding, state
 * from rememberPaymentMethodPickerState and seven empty callbacks. Only the first two state
 * arguments vary between them: a sample PaymentMethod with a successful sample list, no method
 * with a successful empty list, and a sample method with no Result at all. The remaining text and
 * flag arguments are identical in every lambda.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.PaymentMethod

internal object `ComposableSingletons$PaymentMethodPickerKt` {
  val lambda_1: @Composable () -> Unit = {
    PaymentMethodPicker(
      Modifier.padding(vertical = 16.dp),
      rememberPaymentMethodPickerState(
        PaymentMethod.preview(),
        Result.success(PaymentMethod.previews()),
        "070 00 00 00",
        true,
        true,
        "Example reference",
        null,
        "Example reference",
        "",
        true,
        false,
      ),
      {},
      {},
      {},
      {},
      {},
      {},
      {},
    )
  }

  /**
   * Result.success wrapping an empty list is a separate case from the null Result passed in
   * lambda_3 and lambda_4, so both variants get drawn.
   */
  val lambda_2: @Composable () -> Unit = {
    PaymentMethodPicker(
      Modifier.padding(vertical = 16.dp),
      rememberPaymentMethodPickerState(
        null,
        Result.success(emptyList()),
        "070 00 00 00",
        true,
        true,
        "Example reference",
        null,
        "Example reference",
        "",
        true,
        false,
      ),
      {},
      {},
      {},
      {},
      {},
      {},
      {},
    )
  }

  /**
   * The second argument is null, so the state receives neither a success nor a failure Result.
   */
  val lambda_3: @Composable () -> Unit = {
    PaymentMethodPicker(
      Modifier.padding(vertical = 16.dp),
      rememberPaymentMethodPickerState(
        PaymentMethod.preview(),
        null,
        "070 00 00 00",
        true,
        true,
        "Example reference",
        null,
        "Example reference",
        "",
        true,
        false,
      ),
      {},
      {},
      {},
      {},
      {},
      {},
      {},
    )
  }

  /**
   * Passes exactly the same arguments as lambda_3.
   */
  val lambda_4: @Composable () -> Unit = {
    PaymentMethodPicker(
      Modifier.padding(vertical = 16.dp),
      rememberPaymentMethodPickerState(
        PaymentMethod.preview(),
        null,
        "070 00 00 00",
        true,
        true,
        "Example reference",
        null,
        "Example reference",
        "",
        true,
        false,
      ),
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

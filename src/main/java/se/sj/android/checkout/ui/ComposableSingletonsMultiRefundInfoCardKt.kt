/*
 * Holds three fixed composable lambdas that draw MultiRefundInfoCard with 16 dp padding on every
 * side. Each builds a RefundInfoCardState from sample Refund data, a boolean flag and a sample
 * e-mail string. Each lambda is a val in an object, so one instance is reused wherever it is
 * referenced, and none takes parameters or keeps state.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Refund
import se.sj.android.fagus.model.booking.RefundCurrency
import se.sj.android.fagus.model.booking.RefundPaymentMethod

internal object `ComposableSingletons$MultiRefundInfoCardKt` {
  val lambda_1: @Composable () -> Unit = {
    MultiRefundInfoCard(
      Modifier.padding(16.dp),
      RefundInfoCardState(
        Refund.previews(),
        false,
        "preview@mail.example",
      ),
    )
  }

  /**
   * Builds one sample refund for each payment method listed here, UNKNOWN included, so all of them
   * can be seen on a single card. Only the SJ_PRIO_POINTS entry switches its currency, to Points.
   * The flag is true here, while lambda_1 and lambda_3 pass false with the shared
   * Refund.previews() list.
   */
  val lambda_2: @Composable () -> Unit = {
    MultiRefundInfoCard(
      Modifier.padding(16.dp),
      RefundInfoCardState(
        listOf(
          Refund.preview(
            paymentMethod = RefundPaymentMethod.SWISH,
          ),
          Refund.preview(
            paymentMethod = RefundPaymentMethod.COMP_INVOICE,
          ),
          Refund.preview(
            paymentMethod = RefundPaymentMethod.PRIVATE_INVOICE,
          ),
          Refund.preview(
            paymentMethod = RefundPaymentMethod.TRAVEL_ACCOUNT,
          ),
          Refund.preview(
            currency = RefundCurrency.Points,
            paymentMethod = RefundPaymentMethod.SJ_PRIO_POINTS,
          ),
          Refund.preview(
            paymentMethod = RefundPaymentMethod.HOSTED_CARD_APP,
          ),
          Refund.preview(
            paymentMethod = RefundPaymentMethod.UNKNOWN,
          ),
        ),
        true,
        "preview@mail.example",
      ),
    )
  }

  val lambda_3: @Composable () -> Unit = {
    MultiRefundInfoCard(
      Modifier.padding(16.dp),
      RefundInfoCardState(
        Refund.previews(),
        false,
        "preview@mail.example",
      ),
    )
  }
}

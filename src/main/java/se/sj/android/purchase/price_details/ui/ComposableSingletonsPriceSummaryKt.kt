/*
 * Holds two composable lambdas that render PriceSummary with 16 dp padding. Each passes two
 * TotalPrice values, a Price and a list of PaymentVoucher previews. In both, the first TotalPrice
 * is 500.0 with a null second argument.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PaymentVoucher
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice

@Suppress("ktlint")
internal object `ComposableSingletons$PriceSummaryKt` {
  internal var lambda_1: @Composable () -> Unit = @Composable {
    PriceSummary(Modifier.padding(16.dp), TotalPrice.preview(Price.preview(priceWithVat = 500.0), null), TotalPrice.preview(Price.preview(priceWithVat = 1750.0)), Price(priceWithVat = 250.0), listOf<PaymentVoucher>(PaymentVoucher.preview(), PaymentVoucher.preview()))
  }

  /**
   * Compared with lambda_1, the second total drops from 1750.0 to 750.0 and the Price from 250.0
   * to 199.0, and only one voucher is passed instead of two.
   */
  internal var lambda_2: @Composable () -> Unit = @Composable {
    PriceSummary(Modifier.padding(16.dp), TotalPrice.preview(Price.preview(priceWithVat = 500.0), null), TotalPrice.preview(Price.preview(priceWithVat = 750.0)), Price(priceWithVat = 199.0), listOf<PaymentVoucher>(PaymentVoucher.preview()))
  }
}

/*
 * Keeps two preview layouts of RebookPriceSummary, each with 16 dp padding and a single preview
 * voucher. The first passes a null priceMatchAmount and preview prices for everything else. The
 * second uses fixed amounts: a change price of 234.0, nothing already paid, a price match of 0.0
 * and a refund of 20.0. A zero price match differs from null, so the two previews cover both kinds
 * of input.
 */
package se.sj.android.ticket.rebook.checkout.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PaymentVoucher
import se.sj.android.fagus.model.shared.Price

/**
 * The unused-declaration warning is suppressed for the whole object, covering both preview
 * lambdas.
 */
@Suppress("unused")
internal object `ComposableSingletons$RebookPriceSummaryKt` {
    // Preview content for RebookPriceSummary without a price match.
    internal var `lambda-1`: @Composable () -> Unit = {
        RebookPriceSummary(
            modifier = Modifier.padding(all = 16.dp),
            changePrice = Price.preview(),
            totalPrice = Price.preview(),
            alreadyPaid = Price.preview(),
            priceMatchAmount = null,
            refund = Price.preview(),
            paymentVouchers = listOf(PaymentVoucher.preview())
        )
    }

    // Preview content for RebookPriceSummary with a price match.
    internal var `lambda-2`: @Composable () -> Unit = {
        RebookPriceSummary(
            modifier = Modifier.padding(all = 16.dp),
            changePrice = Price(amount = 234.0),
            totalPrice = Price.preview(),
            alreadyPaid = Price(amount = 0.0),
            priceMatchAmount = Price(amount = 0.0),
            refund = Price(amount = 20.0),
            paymentVouchers = listOf(PaymentVoucher.preview())
        )
    }
}

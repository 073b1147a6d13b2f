/*
 * Lazy-list item content that renders the booking summary from the screen state and bridges its
 * voucher actions. Adding opens the AddVoucher sheet, and removing forwards the voucher's code.
 */
package se.sj.android.checkout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import se.sj.android.checkout.ui.BookingSummary
import se.sj.android.fagus.model.shared.PaymentVoucher

internal class CheckoutScreenCheckoutScreenClosure6x1(
    private val state: CheckoutScreenState,
    private val currentVisibleBottomSheet: MutableState<CheckoutBottomSheet>,
    private val onRemoveVoucherClick: (String) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val modifier = Modifier
        val bookingSummaryState = state.bookingSummaryState
        // This only sets the shared sheet holder, and showing the sheet is left to whatever
        // observes that state.
        val onAddVoucherClick = {
            currentVisibleBottomSheet.value = CheckoutBottomSheet.AddVoucher
        }
        // BookingSummary hands over a whole PaymentVoucher, while the outer callback takes only
        // its code string.
        val onRemoveVoucher = { voucher: PaymentVoucher ->
            onRemoveVoucherClick(voucher.code)
        }
        BookingSummary(
            modifier,
            bookingSummaryState,
            onAddVoucherClick,
            onRemoveVoucher,
        )
    }
}

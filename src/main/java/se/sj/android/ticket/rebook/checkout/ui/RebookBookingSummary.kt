/*
 * Adapts the rebooking summary state to the shared BookingSummary component. It copies its five
 * fields into a BookingSummaryState and passes both voucher callbacks through unchanged.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.checkout.ui.BookingSummary
import se.sj.android.checkout.ui.BookingSummaryState
import se.sj.android.fagus.model.shared.PaymentVoucher

@Composable
fun RebookBookingSummary(
    modifier: Modifier = Modifier,
    summary: RebookingSummaryState,
    onAddVoucherClick: () -> Unit,
    onRemoveVoucherClick: (PaymentVoucher) -> Unit,
) {
    BookingSummary(
        modifier = modifier,
        state = BookingSummaryState(
            booking = summary.booking,
            loadingVoucherCodes = summary.loadingVoucherCodes,
            removeVoucherException = summary.removeVoucherException,
            isVouchersEnabled = summary.isVouchersEnabled,
            isAddVouchersEnabled = summary.isAddVouchersEnabled,
        ),
        onAddVoucherClick = onAddVoucherClick,
        onRemoveVoucherClick = onRemoveVoucherClick,
    )
}

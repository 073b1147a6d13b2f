/*
 * Groups the prices for a rebooked order, where only the amount to pay is required and the rest
 * may be null.
 */
package se.sj.android.purchase.journey.book

import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPIOrder

data class RebookSummaryItem(val amountToPay: Price,
                             val journeyPrice: Price?,
                             val voucherPrice: Price?,
                             val remainingVoucherPrice: Price?,
                             val repayPrice: Price?,
                             val bookingFeePrice: Price?) {
    /**
     * Copies prices from the order, but under different names: creditAmount fills repayPrice and
     * voucherExchangeAmount fills voucherPrice, while amountToPay is computed by
     * calculateTotalPriceForOrder.
     */
    constructor(order: SJAPIOrder) : this(
            order.calculateTotalPriceForOrder(),
            order.paymentPrice,
            order.voucherExchangeAmount,
            order.remainingSjVoucherAmount,
            order.creditAmount,
            order.paymentPriceBookingFee)
}

/*
 * Builds a ModifyPrice from the unused voucher and internal credit amounts in a price's
 * cancellation section.
 */
package se.sj.android.ticket.modify.parameter

import se.sj.android.api.objects.Modificationprice

internal class CancelOrderParameterHelper : OrderParameterHelper() {
    override fun getModifyPrice(price: Modificationprice): ModifyPrice {
        return ModifyPrice(price.cancellation?.unusedVoucherAmount, price.cancellation?.creditAmountInternal)
    }
}

/*
 * Builds a ModifyPrice from the unused voucher and internal credit amounts in a price's rebook
 * section.
 */
package se.sj.android.ticket.modify.parameter

import se.sj.android.api.objects.Modificationprice

internal class ChangeDepartureOrderParameterHelper : OrderParameterHelper() {
    override fun getModifyPrice(price: Modificationprice): ModifyPrice {
        return ModifyPrice(price.rebook?.unusedVoucherAmount, price.rebook?.creditAmountInternal)
    }
}

/*
 * Rebook variant of the helper, where prices map to their rebook unused-voucher and internal
 * credit amounts, both null without rebook data.
 */
package se.sj.android.ticket.modify.parameter

import se.sj.android.api.objects.Modificationprice

class RebookOrderParameterHelper : OrderParameterHelper() {
    override fun getModifyPrice(price: Modificationprice) = ModifyPrice(
        price.rebook?.unusedVoucherAmount,
        price.rebook?.creditAmountInternal
    )
}

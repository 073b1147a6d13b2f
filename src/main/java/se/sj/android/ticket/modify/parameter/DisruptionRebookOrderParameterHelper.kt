/*
 * Builds a ModifyPrice from the disruptionRebook section's unused voucher and internal credit
 * amounts. Both are null when that section is absent.
 */
package se.sj.android.ticket.modify.parameter

import se.sj.android.api.objects.Modificationprice

internal class DisruptionRebookOrderParameterHelper : OrderParameterHelper() {
    override fun getModifyPrice(price: Modificationprice): ModifyPrice {
        return ModifyPrice(
            price.disruptionRebook?.unusedVoucherAmount,
            price.disruptionRebook?.creditAmountInternal
        )
    }
}

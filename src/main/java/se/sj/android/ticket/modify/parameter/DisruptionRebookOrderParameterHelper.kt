package se.sj.android.ticket.modify.parameter

import se.sj.android.api.objects.Modificationprice

/**
 * Takes refund amounts from the disruption rebook block; both are null when that block is absent.
 */
internal class DisruptionRebookOrderParameterHelper : OrderParameterHelper() {
    override fun getModifyPrice(prices: Modificationprice): ModifyPrice {
        return ModifyPrice(
            prices.disruptionRebook?.unusedVoucherAmount,
            prices.disruptionRebook?.creditAmountInternal
        )
    }
}

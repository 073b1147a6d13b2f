package se.sj.android.repositories

import se.sj.android.api.objects.SJAPIOrder

/**
 * Copies the given `orderData` and sets the `SJAPIOrder` to the given result.
 */
internal class OrderDataRepositoryImplWithOrderClosure4 internal constructor(private val orderData: OrderData) : (OrderDataResult<SJAPIOrder>) -> OrderData {
    /**
     * Replaces only order in a copy, so the captured orderData can be reused as the base.
     */
    override fun invoke(order: OrderDataResult<SJAPIOrder>) = orderData.copy(order = order)
}

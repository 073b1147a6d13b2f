/*
 * Wraps each SJAPIOrder in OrderDataResult.success, the type that OrderData keeps in its order
 * field.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.SJAPIOrder

internal object OrderDataRepositoryImplWithOrderClosure2: (SJAPIOrder) -> OrderDataResult<SJAPIOrder> {
    override fun invoke(order: SJAPIOrder) = OrderDataResult.success(order)
}

/*
 * Predicate that accepts an order service only when its group item key matches the given key.
 */
package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.ServiceGroupElementKey

internal class SimpleSegmentClosure7(
    private val serviceGroupElementKey: ServiceGroupElementKey,
) : (SJAPIOrderService) -> Boolean {
    /**
     * Both checks must pass, so an unpaid service with a matching key yields false.
     */
    override fun invoke(service: SJAPIOrderService): Boolean =
        service.serviceGroupItemKey.equalsServiceGroupKey(serviceGroupElementKey)
            && service.isPaid
}

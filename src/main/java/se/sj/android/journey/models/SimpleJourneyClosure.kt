/*
 * Predicate over order services that keeps only paid services belonging to the wrapped journey's
 * group.
 */
package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.ServiceGroupItemKey

internal class SimpleJourneyClosure(private val journey: SJAPIServiceGroup.Journey) :
        (SJAPIOrderService) -> Boolean {
    /**
     * isPaid is checked first, so unpaid services skip the group-id comparison entirely.
     */
    override fun invoke(service: SJAPIOrderService): Boolean =
            service.isPaid && ServiceGroupItemKey.groupIdEquals(
                    service.serviceGroupItemKey.groupId,
                    journey.id
            )
}

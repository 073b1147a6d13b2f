/*
 * Predicate that keeps an order service whose group id equals the stored groupId, as judged by
 * ServiceGroupItemKey.groupIdEquals.
 */
package se.sj.android.api.objects

internal class SJAPIOrderCalculateTotalPriceForServiceGroupClosure(private val groupId: String) : (SJAPIOrderService) -> Boolean {
    override fun invoke(service: SJAPIOrderService): Boolean {
        return ServiceGroupItemKey.groupIdEquals(service.serviceGroupItemKey.groupId, groupId)
    }
}

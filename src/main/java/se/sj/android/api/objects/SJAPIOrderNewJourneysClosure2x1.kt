/*
 * Predicate true when every order service whose group id equals the given group's id is new.
 */
package se.sj.android.api.objects

internal class SJAPIOrderNewJourneysClosure2x1(private val order: SJAPIOrder) : (SJAPIServiceGroup) -> Boolean {
    override fun invoke(serviceGroup: SJAPIServiceGroup): Boolean {
        // all returns true on an empty list, so a group with no matching services counts as new.
        return order.services
                .filter { it.serviceGroupItemKey.groupId == serviceGroup.id }
                .all { it.isNew }
    }
}

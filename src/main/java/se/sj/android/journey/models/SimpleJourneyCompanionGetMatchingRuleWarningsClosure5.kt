/*
 * Predicate that keeps order placements whose service group id matches the wrapped journey's id,
 * compared through ServiceGroupItemKey.groupIdEquals instead of plain equality.
 */
package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIOrderPlacement
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.ServiceGroupItemKey

internal class SimpleJourneyCompanionGetMatchingRuleWarningsClosure5(private val journey: SJAPIServiceGroup.Journey) :
        (SJAPIOrderPlacement) -> Boolean {
    override fun invoke(placement: SJAPIOrderPlacement): Boolean =
            ServiceGroupItemKey.groupIdEquals(placement.serviceGroupKey.groupId, journey.id)
}

package se.sj.android.api.parameters

import se.sj.android.api.objects.SJAPIImmediateDistribution
import se.sj.android.api.objects.ServiceGroupItemKey

/**
 * @param consumerId the consumer's ID.
 * @param serviceGroupItemKey key of the product to distribute.
 * @param distribute whether to distribute immediately.
 */
data class SJAPIImmediateDistributionParameter(
        val consumerId: String,
        val serviceGroupItemKey: ServiceGroupItemKey,
        val distribute: Boolean
) {

    /**
     * distribute copies possibleToDistribute, so each distribution maps to exactly one parameter.
     */
    constructor(distribution: SJAPIImmediateDistribution) : this(
            consumerId = distribution.consumerId,
            serviceGroupItemKey = distribution.serviceGroupItemKey,
            distribute = distribution.possibleToDistribute)

}

/*
 * Pairs a consumer and service group item key with a distribution flag.
 */
package se.sj.android.api.objects

data class SJAPIImmediateDistribution(
        val consumerId: String,
        val serviceGroupItemKey: ServiceGroupItemKey,
        val possibleToDistribute: Boolean
)

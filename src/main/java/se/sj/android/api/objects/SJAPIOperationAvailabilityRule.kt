/*
 * Describes an availability rule for a named operation: groups of consumer restrictions, optional
 * claim owners and a date span. If no dates are given, the span runs from LocalDate.MIN to
 * LocalDate.MAX, and claimOwners defaults to an empty list.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

import org.threeten.bp.LocalDate

/**
 * Availability rules class.
 * consumerGroupRestrictions contain the restrictions; a restriction with matchType STRICT is strict.
 */
data class SJAPIOperationAvailabilityRule(
        val operation: String,
        val consumerGroupRestrictions: ImmutableList<Restriction>,
        val claimOwners: ImmutableList<OwnerClaim> = ImmutableList.of(),
        val availabilityDates: SJAPIDateInterval = LocalDate.MIN..LocalDate.MAX) {

    data class Restriction(
            val matchType: String,
            val consumerGroup: ImmutableList<ConsumerGroup>) {
        /**
         * Only the exact string STRICT counts, so "strict" in lower case does not.
         */
        val isStrict get() = matchType == "STRICT"
    }

    data class ConsumerGroup(
            val consumerCategoryId: String,
            val ageSpan: IntRange?)

    /**
     * ageSpan defaults to null when it is not given.
     */
    data class OwnerClaim(
            val consumerCategoryId: String,
            val ageSpan: IntRange? = null)

    companion object {
        /**
         * These constants are possible values for operation.
         */
        const val OPERATION_CHILD_IN_LAP_CLAIM = "CHILD_IN_LAP_CLAIM"
        const val OPERATION_CHILD_ALONE_PURCHASE = "CHILD_ALONE_PURCHASE"
        const val OPERATION_YOUNG_CHILD_ALONE_PURCHASE = "YOUNG_CHILD_ALONE_PURCHASE"
    }
}

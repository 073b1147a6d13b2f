/*
 * Describes one traveller for a search: a required consumer category plus optional loyalty,
 * customer, discount and age details, and a set of claims.
 */
package se.sj.android.api.parameters

import com.melsanor.apputils.common.collect.ImmutableSet
import javax.inject.Inject

/**
 * Every field except consumerCategory defaults to null, and claims defaults to an empty set.
 */
data class SJAPISearchDataConsumerParameter @Inject constructor(
    val consumerCategory: BasicObjectParameter,
    val loyaltyId: String? = null,
    val personCustomer: SJAPICustomerParameter? = null,
    val discountCodeId: String? = null,
    val discountInstance: String? = null,
    val discountSecurity: String? = null,
    val selectedAge: String? = null,
    val claims: ImmutableSet<String> = ImmutableSet.of()
) {
    companion object {
        const val CHILD_IN_LAP = "CHILD_IN_LAP"
    }
}

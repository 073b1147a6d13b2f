/*
 * Groups a customer's discount lists, contracts, person data and loyalty details, and offers one
 * combined stream over all discounts.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class SJAPICustomerDetails(
  val expiredDiscounts: ImmutableList<SJAPIDiscount>,
  val discounts: ImmutableList<SJAPIDiscount>,
  val futureDiscounts: ImmutableList<SJAPIDiscount>,
  val companyContracts: ImmutableList<SJAPICompanyContract>,
  val personCustomer: SJAPIPersonCustomer,
  val loyaltyCards: ImmutableList<SJAPILoyaltyCardNumber>,
  val loyaltyAgeSpan: SJAPILoyaltyAgeSpan,
) {
  /**
   * Chains current, then future, then expired discounts lazily, in that order.
   */
  fun getAllDiscounts(): Sequence<SJAPIDiscount> {
    return discounts.asSequence() + futureDiscounts + expiredDiscounts
  }
}

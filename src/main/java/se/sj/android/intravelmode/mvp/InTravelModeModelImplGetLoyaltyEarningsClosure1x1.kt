/*
 * Filters loyalty transactions, keeping only those whose ticketNumber is not null.
 */
package se.sj.android.intravelmode.mvp

import se.sj.android.api.objects.LoyaltyTransaction

internal object InTravelModeModelImplGetLoyaltyEarningsClosure1x1 : (LoyaltyTransaction) -> Boolean {
  override fun invoke(transaction: LoyaltyTransaction): Boolean = transaction.ticketNumber != null
}

/*
 * Looks up the UsableDiscount stored under discountId in the discounts map and wraps the result in
 * Optional.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.util.Optional
import se.sj.android.purchase.UsableDiscount

/**
 * Finds a [UsableDiscount] by [discountId].
 */
internal class DiscountsRepositoryImplObserveDiscountClosure(private val discountId: String) : (ImmutableMap<String, UsableDiscount>) -> Optional<UsableDiscount> {
    override fun invoke(discounts: ImmutableMap<String, UsableDiscount>): Optional<UsableDiscount> {
        // A missing key yields null, so the Optional then holds null.
        return Optional(discounts[discountId])
    }
}

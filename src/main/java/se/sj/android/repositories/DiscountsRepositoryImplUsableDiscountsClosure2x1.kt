/*
 * Merges year cards and bookable multirides into one immutable map of usable discounts keyed by
 * id.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.toImmutableMap
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.purchase.UsableDiscount

internal object DiscountsRepositoryImplUsableDiscountsClosure2x1 : (List<StoredYearCard>, List<CollapsedMultiride>) -> ImmutableMap<String, UsableDiscount> {
    override fun invoke(yearCards: List<StoredYearCard>, multirides: List<CollapsedMultiride>): ImmutableMap<String, UsableDiscount> {
        // Year cards all convert; multirides must have applicable.canBook set, and those whose
        // copy is null are dropped. Year cards come first and associateBy keeps the last value per
        // id, so a multiride sharing an id with a year card replaces it.
        return (
            yearCards.asSequence().map { UsableDiscount.copyOf(it) } +
                multirides.asSequence().filter { it.applicable.canBook }.mapNotNull { UsableDiscount.copyOf(it) }
            )
            .associateBy(UsableDiscount::id)
            .toImmutableMap()
    }
}

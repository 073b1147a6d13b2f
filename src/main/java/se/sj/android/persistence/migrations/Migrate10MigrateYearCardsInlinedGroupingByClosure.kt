/*
 * Exposes a set of discounts as a Kotlin Grouping keyed by discount card number; any discount
 * whose card number is null throws when grouped.
 */
package se.sj.android.persistence.migrations

import kotlin.collections.Grouping

import se.sj.android.persistence.MigratableDiscount

class Migrate10MigrateYearCardsInlinedGroupingByClosure(
    private val source: Iterable<MigratableDiscount>,
) : Grouping<MigratableDiscount, String> {
    override fun sourceIterator(): Iterator<MigratableDiscount> = source.iterator()

    override fun keyOf(element: MigratableDiscount): String = element.discountCardNumber()!!
}

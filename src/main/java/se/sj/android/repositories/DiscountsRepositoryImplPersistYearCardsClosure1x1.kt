/*
 * Runs as the body of a transaction that replaces the stored year cards with the given list by
 * clearing the table and then inserting one row per card.
 */
package se.sj.android.repositories

import app.cash.sqldelight.TransactionWithoutReturn
import org.threeten.bp.Instant

import se.sj.android.util.Discounts

internal class DiscountsRepositoryImplPersistYearCardsClosure1x1(
        private val discountsRepository: DiscountsRepositoryImpl,
        private val persistableYearCards: List<PersistableYearCard>
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Because the table is cleared first, cards missing from the new list are dropped, and an
        // empty list leaves the table empty.
        discountsRepository.database.storedYearCardQueries.delete_all()
        persistableYearCards.forEach {
            // The last column holds the date from Discounts.getLastValidDate, rebuilt as an
            // Instant from its epoch seconds and nanos.
            discountsRepository.database.storedYearCardQueries.insertYearCard(
                    it.type,
                    it.discountCode.name,
                    it.discountCode.id,
                    it.discountCardNumber,
                    it.validityPeriods,
                    it.consumerCategoryRestrictions,
                    Discounts.getLastValidDate(it.validityPeriods).let { d -> Instant.ofEpochSecond(d.epochSecond, d.nano.toLong()) }
            )
        }
    }
}

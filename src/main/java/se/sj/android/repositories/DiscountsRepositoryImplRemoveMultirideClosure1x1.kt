package se.sj.android.repositories

import app.cash.sqldelight.TransactionWithoutReturn

/**
 * Deletes all stored imported multiride data for the given [ticketNumber]
 * from the database.
 */
internal class DiscountsRepositoryImplRemoveMultirideClosure1x1(
        private val repository: DiscountsRepositoryImpl,
        private val ticketNumber: String
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Orphan cleanup must run after the delete and in the same transaction, or related rows
        // would stay behind.
        repository.database.storedMultirideQueries.deleteImportedMultiride(ticketNumber)
        repository.deleteOrphanedMultirideData()
    }
}

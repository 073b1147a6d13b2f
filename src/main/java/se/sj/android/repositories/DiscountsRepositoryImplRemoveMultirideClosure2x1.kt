package se.sj.android.repositories

import app.cash.sqldelight.TransactionWithoutReturn

/**
 * Deletes all stored multiride data belonging to [customerId] for the given [ticketNumber]
 * from the database.
 */
internal class DiscountsRepositoryImplRemoveMultirideClosure2x1(
        private val repository: DiscountsRepositoryImpl,
        private val ticketNumber: String,
        private val customerId: String?
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Only rows matching both ticket number and customer are deleted; orphan cleanup then runs
        // in the same transaction.
        repository.database.storedMultirideQueries.deleteMultirideForCustomer(ticketNumber, customerId)
        repository.deleteOrphanedMultirideData()
    }
}

/*
 * Runs as the body of a database transaction that writes a list of multirides, either deleting
 * each entry or persisting it through the repository's persist extension.
 */
package se.sj.android.repositories

import app.cash.sqldelight.TransactionWithoutReturn

internal class DiscountsRepositoryImplPersistMultiridesClosure1x1(
        private val persistableMultirides: List<PersistableMultiride>,
        private val deleteOld: Boolean,
        private val discountsRepository: DiscountsRepositoryImpl,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        persistableMultirides.forEach {
            // Deletion needs all three conditions, so an entry marked shouldDelete with no
            // existing row, or any entry when deleteOld is false, is persisted instead.
            if (deleteOld && it.shouldDelete && it.existing != null) {
                discountsRepository.database.storedMultirideQueries.deleteMultiride(it.existing._id)
                // Orphan cleanup runs after each single deletion, inside the same transaction.
                discountsRepository.deleteOrphanedMultirideData()
            } else {
                with(discountsRepository) { it.persist() }
            }
        }
    }
}

/*
 * SQLDelight transaction body: deletes the stored multiride with multirideId, then removes
 * orphaned multiride data in the same transaction.
 */
package se.sj.android.repositories

import app.cash.sqldelight.TransactionWithoutReturn

/**
 * Deletes the multiride with [multirideId] and then its orphaned data.
 */
internal class DiscountsRepositoryImplCheckIfMultirideCancelledClosure4x1(
    private val repository: DiscountsRepositoryImpl,
    private val multirideId: Long,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        repository.database.storedMultirideQueries.deleteMultiride(multirideId)
        // Must follow the delete, so that the removed multiride's data is already orphaned.
        repository.deleteOrphanedMultirideData()
    }
}

package se.sj.android.repositories

import app.cash.sqldelight.TransactionWithoutReturn
import se.sj.android.persistence.model.StoredOrder

/**
 * Deletes the given stored orders together with orphaned journey barcodes and ticket texts
 * in a single transaction.
 */
internal class OrderRepositoryImplDeleteOldOrdersClosure2x1(
        private val storedOrders: List<StoredOrder>,
        private val orderRepository: OrderRepositoryImpl
) : (TransactionWithoutReturn) -> Unit {
    /**
     * Orders are deleted first so that the barcodes and ticket texts they referenced become
     * orphaned and are removed in the same transaction.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        storedOrders.forEach { orderRepository.database.storedOrderQueries.deleteOrder(it._id) }
        orderRepository.database.storedJourneyBarcodeQueries.delete_orphaned()
        orderRepository.database.storedTicketTextQueries.deleteOrphaned()
    }
}

package se.sj.android.repositories

import app.cash.sqldelight.TransactionWithoutReturn

/**
 * Single transaction that deletes an order, its ticket texts and orphaned journey barcodes.
 */
internal class OrderRepositoryImplDeleteOrderClosure1x1(
    private val orderRepository: OrderRepositoryImpl,
    private val orderId: String
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // The order row goes first, so its barcodes are orphaned before the orphan cleanup runs.
        orderRepository.database.storedOrderQueries.deleteOrderByOrderId(orderId)
        orderRepository.database.storedJourneyBarcodeQueries.delete_orphaned()
        // Ticket texts are removed by order ID rather than as orphans.
        orderRepository.database.storedTicketTextQueries.deleteByOrderId(orderId)
    }
}

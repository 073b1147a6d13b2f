/*
 * Turns a fetched order into a persistable order for the captured cart token, rejecting empty
 * orders.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.Sourced
import se.sj.android.ticket.shared.repository.EmptyOrderException

internal class OrderRepositoryImplGetAndStoreBookingClosure3x1(
    private val orderRepository: OrderRepositoryImpl,
    private val cartToken: String,
) : (Sourced<SJAPIOrder>) -> PersistableOrder {
    override fun invoke(order: Sourced<SJAPIOrder>): PersistableOrder =
        if (with(orderRepository) { order.value.isOrderEmpty(cartToken) }) {
            // An order that the repository judges empty for this token raises EmptyOrderException,
            // so the stream fails instead of storing the order.
            throw EmptyOrderException()
        } else {
            PersistableOrder(
                cartToken,
                order,
                null,
            )
        }
}

package se.sj.android.repositories

import se.sj.android.api.objects.TicketTexts

/**
 * Copies the given `orderData` and sets the `ticketTexts` to the given result.
 */
internal class OrderDataRepositoryImplWithTicketTextsClosure4 internal constructor(private val orderData: OrderData) : (OrderDataResult<out TicketTexts>) -> OrderData {
    /**
     * Accepts a result of any TicketTexts subtype and replaces only ticketTexts in a copy.
     */
    override fun invoke(ticketTexts: OrderDataResult<out TicketTexts>) =
        orderData.copy(ticketTexts = ticketTexts)
}

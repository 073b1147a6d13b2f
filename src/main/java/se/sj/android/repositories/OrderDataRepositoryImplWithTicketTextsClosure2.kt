/*
 * Wraps each TicketTexts value in OrderDataResult.success, matching the result type that
 * OrderData's ticketTexts field holds.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.TicketTexts

internal object OrderDataRepositoryImplWithTicketTextsClosure2: (TicketTexts) -> OrderDataResult<TicketTexts> {
    override fun invoke(ticketTexts: TicketTexts) = OrderDataResult.success(ticketTexts)
}

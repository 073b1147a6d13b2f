/*
 * Converts a stored ticket text row into SimpleTicketText, keeping the ticket number and both text
 * lines and dropping the row id, order id and timestamp.
 */
package se.sj.android.repositories

import se.sj.android.journey.models.SimpleTicketText
import se.sj.android.persistence.model.StoredTicketText

internal object OrderRepositoryImplObserveTicketTextsForOrderClosure : (StoredTicketText) -> SimpleTicketText {
    override fun invoke(storedTicketText: StoredTicketText): SimpleTicketText =
        SimpleTicketText(
                storedTicketText.ticketNumber,
                storedTicketText.ticketTextOne,
                storedTicketText.ticketTextTwo
        )
}

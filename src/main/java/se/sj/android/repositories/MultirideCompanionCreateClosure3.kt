/*
 * A function object that returns a stored ticket text's first text field.
 */
package se.sj.android.repositories

import se.sj.android.persistence.model.StoredTicketText

internal object MultirideCompanionCreateClosure3 : (StoredTicketText) -> String? {
    override fun invoke(ticketText: StoredTicketText): String? = ticketText.ticketTextOne
}

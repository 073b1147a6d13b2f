/*
 * Combines the journey and multiride checks into one used-tickets answer, which is true when
 * either flag is true.
 */
package se.sj.android.ticket.mvp

internal object TicketsListModelImplHasUsedTicketsClosure2x3 : (Boolean, Boolean) -> Boolean {
    override fun invoke(numberOfJourneys: Boolean, numberOfMultirides: Boolean): Boolean {
        return numberOfJourneys || numberOfMultirides
    }
}

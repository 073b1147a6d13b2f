/*
 * Maps a multiride list to true when it has at least one multiride and to false when it is empty.
 */
package se.sj.android.ticket.mvp

import se.sj.android.repositories.Multiride

internal object TicketsListModelImplHasUsedTicketsClosure2x2 : (List<Multiride>) -> Boolean {
    override fun invoke(multirides: List<Multiride>): Boolean {
        return multirides.isNotEmpty()
    }
}

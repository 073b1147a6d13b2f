/*
 * Interface with one suspending operation, taking nothing, returning nothing.
 */
package se.sj.android.ticket.shared.travelpass

public interface FagusYearCardRepository {
    public suspend fun deleteTicketPayloads()
}

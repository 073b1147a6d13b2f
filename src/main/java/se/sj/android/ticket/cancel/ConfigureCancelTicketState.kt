/*
 * Writable counterpart that sets the disruption flag, passenger ids and cancellable ticket.
 */
package se.sj.android.ticket.cancel

interface ConfigureCancelTicketState {
    var hasDisruption: Boolean
    var passengerIds: List<String>
    fun setCancellableTicket(data: CancellableTicket?)
}

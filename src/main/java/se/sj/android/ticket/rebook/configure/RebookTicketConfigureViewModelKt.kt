/*
 * Exposes the journey's passenger-selection lock directly on a rebookable ticket.
 */
package se.sj.android.ticket.rebook.configure

import se.sj.android.ticket.rebook.RebookableTicket

internal val RebookableTicket.passengerSelectionLocked: Boolean
    get() = journeyTicket.journey.passengerSelectionLocked

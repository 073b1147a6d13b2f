/*
 * Snapshot of the inputs that decide which shortcuts exist and where the ticket shortcut leads.
 */
package se.sj.android.shortcuts

import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.travelpass.TravelPass

data class ShortcutState(
    val hasMembership: Boolean,
    val travelPass: TravelPass?,
    val activeTicketJourneyIdentifier: JourneyIdentifier?
)

/*
 * Declares the callbacks the ticket tab raises for user actions on a journey ticket and for
 * traffic-info refreshes. Implementers get identifiers, booking tokens and flags already pulled
 * from the ticket.
 */
package se.sj.android.ticket.tab

import android.content.res.Resources
import java.time.LocalDate
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier

interface TicketListener {
    fun onValidateTicket(ticketIdentifier: JourneyIdentifier)
    fun onRemoveTicket(ticketIdentifier: JourneyIdentifier)
    fun onCancelTicket(
        ticketIdentifier: JourneyIdentifier,
        bookingToken: String?,
        isJourneyPurchasedThroughReseller: Boolean,
        hasDisruption: Boolean,
    )

    fun onDownloadTicket(journeyIdentifier: JourneyIdentifier)
    fun onShowOperatorInformation(isResplus: Boolean)

    /**
     * Unlike cancel and rebook, bookingToken is non-null here, and journeyIdentifier is a plain
     * string rather than a JourneyIdentifier.
     */
    fun onChangeSeats(
        bookingToken: String,
        journeyIdentifier: String,
        timeToDeparture: Long,
    )

    fun onRebookTicket(
        ticketIdentifier: JourneyIdentifier,
        bookingToken: String?,
        isJourneyPurchasedThroughReseller: Boolean,
        validDisruptionRebookFrom: LocalDate?,
        validDisruptionRebookTo: LocalDate?,
        hasRebookableFlexibility: Boolean,
        hasDisruption: Boolean,
    )

    fun onAddTicketToCalendar(
        action: AddTicketToCalendarAction,
        resources: Resources,
    )

    /**
     * The traffic-info effect calls this with its train keys once right away and then every
     * minute.
     */
    fun onUpdateTrafficInfo(trainTimetableKeys: List<TrainTimetableKey>)
}

/*
 * Holds the state one journey ticket needs on screen: its identifier, stations, passengers,
 * segment states, status indicator, optional disruption banner, and boolean flags that gate
 * actions such as removing, rebooking, cancelling and changing seats. A companion factory builds a
 * filled-in instance from defaults for previews.
 */
package se.sj.android.ticket.shared.ui.ticket

import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.ui.ticket.header.JourneyStatusIndicatorType
import se.sj.android.ticket.shared.ui.ticket.segment.SegmentState
import se.sj.android.ui.compose.components.card.DisruptionInfoBannerState

/**
 * As a data class, equality and copy() cover all twenty properties, so one flag can be changed
 * with copy() while the rest are kept. The banner state, booking token and free-change rule may be
 * null.
 */
data class TicketState(
    val identifier: JourneyIdentifier,
    val fromStation: Station,
    val toStation: Station,
    val passengers: List<TicketPassenger>,
    val segments: List<SegmentState>,
    val isCoveredByResplus: Boolean,
    val disruptionInfoBannerState: DisruptionInfoBannerState?,
    val ticketInfoStatus: JourneyStatusIndicatorType,
    val bookingToken: String?,
    val canRemoveTicket: Boolean,
    val canRebookTicket: Boolean,
    val hasRebookableFlexibility: Boolean,
    val isActiveTravelModeJourney: Boolean,
    val canFetchTrafficInfo: Boolean,
    val isJourneyPurchasedThroughReseller: Boolean,
    val hasTravelAssistance: Boolean,
    val hasInterRail: Boolean,
    val canCancelTicket: Boolean,
    val canChangeSeat: Boolean,
    val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?,
) {
    companion object {
        /**
         * Twelve properties are parameters here and the other eight are fixed in the body, so a
         * preview can vary those eight only by calling copy() on the result. By default it uses
         * two passengers, two identical default segments, no banner, NeutralOnTime status and no
         * free-change rule.
         */
        fun preview(
            identifier: JourneyIdentifier = JourneyIdentifier("", ""),
            fromStation: Station = Station.Stockholm,
            toStation: Station = Station.Gothenburg,
            passengers: List<TicketPassenger> = listOf(
                TicketPassenger.preview(),
                TicketPassenger.preview(firstName = "Anna", lastName = "Exempelsson"),
            ),
            segments: List<SegmentState> = listOf(
                SegmentState.preview(),
                SegmentState.preview(),
            ),
            disruptionInfoBannerState: DisruptionInfoBannerState? = null,
            ticketInfoStatus: JourneyStatusIndicatorType = JourneyStatusIndicatorType.NeutralOnTime,
            canFetchTrafficInfo: Boolean = true,
            isJourneyPurchasedThroughReseller: Boolean = false,
            hasTravelAssistance: Boolean = false,
            hasInterRail: Boolean = false,
            changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule? = null,
        ): TicketState {
            // The fixed values set isCoveredByResplus, canRemoveTicket, canCancelTicket and
            // canChangeSeat to true, and canRebookTicket, hasRebookableFlexibility and
            // isActiveTravelModeJourney to false, with a null bookingToken. A default preview
            // therefore shows remove, cancel and seat-change enabled and rebooking disabled.
            return TicketState(
                identifier = identifier,
                fromStation = fromStation,
                toStation = toStation,
                passengers = passengers,
                segments = segments,
                isCoveredByResplus = true,
                disruptionInfoBannerState = disruptionInfoBannerState,
                ticketInfoStatus = ticketInfoStatus,
                bookingToken = null,
                canRemoveTicket = true,
                canRebookTicket = false,
                hasRebookableFlexibility = false,
                isActiveTravelModeJourney = false,
                canFetchTrafficInfo = canFetchTrafficInfo,
                isJourneyPurchasedThroughReseller = isJourneyPurchasedThroughReseller,
                hasTravelAssistance = hasTravelAssistance,
                hasInterRail = hasInterRail,
                canCancelTicket = true,
                canChangeSeat = true,
                changeDepartureForFreeRule = changeDepartureForFreeRule,
            )
        }
    }
}

/*
 * Turns one booked journey into an immutable row model for a ticket list. The secondary
 * constructor derives every field from a SimpleJourney: whether it is past, days until departure,
 * which traveller name to show, a state per segment and the first disrupted leg. mapStates in the
 * companion builds the segment states in segment order. isSameItem and hasSameContents let list
 * diffing match rows by journey and detect changed content.
 */
package se.sj.android.ticket.list

import com.melsanor.apputils.common.collect.ImmutableList
import java.time.LocalDate
import se.sj.android.extensions.daysUntil
import se.sj.android.extensions.isBeforeNow
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.SimpleName
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.journey.models.SimpleTicketText
import se.sj.android.models.SimpleKeyValue
import se.sj.android.repositories.OperatorTravelInfoItm
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.PresentationUtils

data class TicketJourneyOverview(
    override val orderId: String,
    override val journeyId: String,
    val isNextJourney: Boolean,
    val isPast: Boolean,
    val daysUntilDeparture: Long,
    val departureLocation: SimpleKeyValue,
    val arrivalLocation: SimpleKeyValue,
    val mainTravellerName: SimpleName?,
    val numberOfTravellers: Int,
    val departureDate: LocalDate,
    val states: ImmutableList<SegmentState>,
    val disruptionInfo: Pair<String, String>?,
    val ticketTexts: List<SimpleTicketText>?,
    val operatorTravelInfo: OperatorTravelInfoItm?
) : JourneySpecificItem() {

    /**
     * Computed once on first access with no locking, so it is meant for single-thread use; as a
     * body property it is left out of equals and hashCode.
     */
    val journeyLocations: String by lazy(LazyThreadSafetyMode.NONE) {
        PresentationUtils.formatJourneyLocations(departureLocation.name, arrivalLocation.name)
    }

    /**
     * isPast compares the actual arrival time with now, while daysUntilDeparture and departureDate
     * use only the date of the scheduled departure. disruptionInfo keeps the departure and arrival
     * names of the first disrupted segment only, or null when none is disrupted. A segment with no
     * named ticket consumer is skipped when the traveller name is chosen.
     */
    constructor(
        journey: SimpleJourney,
        loggedInCustomerName: SimpleName?,
        isNextJourney: Boolean,
        operatorTravelInfo: OperatorTravelInfoItm?
    ) : this(
        orderId = journey.orderId,
        journeyId = journey.id,
        isPast = journey.arrival.time.actual.isBeforeNow(),
        daysUntilDeparture = LocalDate.now()
            .daysUntil(journey.departure.time.scheduled.toLocalDate()),
        departureLocation = journey.departure.location,
        arrivalLocation = journey.arrival.location,
        isNextJourney = isNextJourney,
        // Prefer the logged in customer's name, otherwise the first named traveller of the segment
        mainTravellerName = journey.segments.firstNotNullOfOrNull { segment ->
            segment.tickets.firstOrNull { it.consumer.name == loggedInCustomerName }?.consumer?.name
                ?: segment.tickets.firstNotNullOfOrNull { it.consumer.name }
        },
        numberOfTravellers = journey.consumers.size,
        departureDate = journey.departure.time.scheduled.toLocalDate(),
        states = mapStates(journey.segments),
        disruptionInfo = journey.segments.filter(SimpleSegment::isDisrupted)
            .map { Pair(it.departure.location.name, it.arrival.location.name) }
            .firstOrNull(),
        ticketTexts = journey.ticketTexts,
        operatorTravelInfo = operatorTravelInfo
    )

    companion object {
        // Cancelled segments map to CANCELED and every other segment maps to NORMAL, keeping
        // segment order; for example, segments [ok, cancelled] give [NORMAL, CANCELED]. No
        // segments give an empty list, one segment skips the builder, and more use a builder
        // presized to the count.
        private fun mapStates(segments: List<SimpleSegment>): ImmutableList<SegmentState> {
            fun stateOf(segment: SimpleSegment): SegmentState = when {
                segment.isCanceled -> SegmentState.CANCELED
                else -> SegmentState.NORMAL
            }
            return when (segments.size) {
                0 -> ImmutableList.of()
                1 -> ImmutableList.of(stateOf(segments.first()))
                else -> {
                    val builder = ImmutableList.builder<SegmentState>(segments.size)
                    for (segment in segments) {
                        builder.add(stateOf(segment))
                    }
                    builder.build()
                }
            }
        }
    }

    /**
     * Only another TicketJourneyOverview can count as the same row, and then only when
     * isSameJourney agrees.
     */
    override fun isSameItem(other: DiffUtilItem): Boolean =
        other is TicketJourneyOverview && isSameJourney(other)

    /**
     * Data-class equality covers every constructor property, so a change such as
     * daysUntilDeparture rolling over at midnight marks the row as changed.
     */
    override fun hasSameContents(other: DiffUtilItem): Boolean = equals(other)
}

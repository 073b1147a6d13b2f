/*
 * Builds the commuter departure list for one route from a timetable. Journeys pass an optional
 * DepartureFilter and are turned into station departures that carry traffic info from the origin
 * and destination station timetables. They are then kept by validity and time. All of this runs in
 * the constructor, so the derived fields are fixed per instance and reflect the clock as read
 * during construction. Departures with train changes are only counted, not listed, and one listed
 * departure is flagged as the next one.
 */
package se.sj.android.ctm.commute.data

import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.Station
import se.sj.android.api.objects.StationTimetable
import se.sj.android.ctm.commute.model.StationDepartureFactory
import se.sj.android.journey.models.toJavaZonedDateTime
import se.sj.android.presentation.SJLocalTimeFactory
import se.sj.android.repositories.MovingoCommuterTicketInformation
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture

data class CommuteDepartures(
    val ticketNumber: String? = null,
    val timeEvaluatedActive: LocalDateTime,
    val departureStation: Station,
    val departureStationTimetable: StationTimetable,
    val arrivalStation: Station,
    val arrivalStationTimetable: StationTimetable,
    val timeTable: SJAPITimetable,
    val departureFilter: DepartureFilter? = null,
) {
    /**
     * Departures without train changes, ordered by scheduled departure time.
     */
    val formattedDepartures: List<AbstractStationDeparture>
    /**
     * True when any departure that survives the time filter has train changes, although those
     * departures are left out of formattedDepartures.
     */
    val hasDeparturesWithTrainChanges: Boolean

    init {
        // Lazy sequence: each terminal operation below re-evaluates the whole chain.
        val departures: Sequence<AbstractStationDeparture> =
            timeTable.journeys
                .filterByTrainFilterData(departureFilter)
                .map(this::asDeparture)
                .filter(AbstractStationDeparture::isValid)
                .filter { departure ->
                    val departureTime = departure.departureTime()
                    // The clock is read for each element as it is evaluated. With SJ time 08:00
                    // and a 10-minute margin, a 07:52 departure is kept; a 07:49 one is kept only
                    // if its time is missing and it is not cancelled.
                    when {
                        /**
                         * Make sure that the departure time is after the threshold.
                         */
                        departureTime.isAfter(
                            SJLocalTimeFactory.getZonedSJTime().minusMinutes(TIME_FILTER_MINUTE_VALUE).toJavaZonedDateTime()
                        ) -> true
                        /**
                         * Make sure the departure time is missing and that it's not cancelled.
                         */
                        departure.isTimeMissing() && !departure.isCancelled() -> true
                        else -> false
                    }
                }

        // Evaluates the lazy chain once; any stops at the first departure with train changes.
        hasDeparturesWithTrainChanges = departures.any { it.hasTrainChanges() }

        // Runs the whole chain again, including asDeparture and the clock-based filter,
        // independently of the pass above.
        formattedDepartures = departures
            .filterNot(AbstractStationDeparture::hasTrainChanges)
            .sortedBy(AbstractStationDeparture::scheduledDepartureTime)
            .toList()

        // sortedBy returns a new list holding the same elements, so the flag set here lands on an
        // element of formattedDepartures. The threshold here is the current time without the
        // margin, so a departure from 8 minutes ago stays listed but cannot be next.
        formattedDepartures
            .sortedBy(AbstractStationDeparture::departureTime)
            .firstOrNull { departure ->
                !departure.isCancelled()
                    && !departure.isTimeMissing()
                    && departure.departureTime().isAfter(SJLocalTimeFactory.getZonedSJTime().toJavaZonedDateTime())
            }
            ?.setIsNextDeparture(true)
    }

    /**
     * Converts a [SJAPITimetableJourney] to an [AbstractStationDeparture] by
     * adding contextual traffic info from the origin / destination station timetables.
     */
    private fun asDeparture(journey: SJAPITimetableJourney): AbstractStationDeparture {
        // Only the first segment's transport id is matched against train numbers in both station
        // timetables.
        val trafficInfoTransportId = journey.firstSegment.transportId

        // The first departure with that train number wins; null is passed on when none matches.
        val departureTrainInfo = departureStationTimetable.departures().firstOrNull { departure ->
            departure.trainNumber() == trafficInfoTransportId
        }
        val arrivalTrainInfo = arrivalStationTimetable.arrivals().firstOrNull { arrival ->
            arrival.trainNumber() == trafficInfoTransportId
        }
        return StationDepartureFactory.fromJourneyWithTrafficInfo(journey, departureTrainInfo, arrivalTrainInfo)
    }

    /**
     * Filters the journeys based on the given [DepartureFilter].
     */
    private fun ImmutableList<SJAPITimetableJourney>.filterByTrainFilterData(
        filterData: DepartureFilter?,
    ): Sequence<SJAPITimetableJourney> = asSequence().filter { journey ->
        journey.itineraries.all { itinerary ->
            itinerary.segments.all { segment ->
                filterData?.matches(segment) ?: true
            }
        }
    }

    /**
     * copy calls the primary constructor, so init runs again and re-evaluates the time filters
     * against the current clock.
     */
    fun appendCommuteData(ctmData: CTMData): CommuteDepartures {
        return copy(ticketNumber = ctmData.key)
    }

    /**
     * Decides per segment; a journey is kept only when every segment of every itinerary matches,
     * and a null filter keeps all journeys.
     */
    interface DepartureFilter {
        fun matches(segment: SJAPITimetableJourney.Segment): Boolean


        /**
         * If a segment has the correct [SJAPITimetableJourney.Segment.productCode] and its
         * producer is not included in [excludedProducers], returns true.
         */
        class ProductFilter(
            private val productIds: Set<String>,
            private val excludedProducers: Set<String>,
        ) : DepartureFilter {
            /**
             * Both conditions must hold; a listed product from an excluded producer is rejected.
             */
            override fun matches(segment: SJAPITimetableJourney.Segment): Boolean {
                return segment.productCode.id in productIds
                    && segment.producer.id !in excludedProducers
            }
        }

        class MovingoFilter(
            private val ticketInformation: MovingoCommuterTicketInformation,
            producerIds: Set<String>,
        ) : DepartureFilter {
            /**
             * The caller's producer ids plus "313", fixed at construction.
             */
            private val effectiveProducerIds: Set<String> =
                producerIds + "313"

            override fun matches(segment: SJAPITimetableJourney.Segment): Boolean {
                val correctProducer = segment.producer.id in effectiveProducerIds
                // Producers not recognised by isProducedBySJ pass this check on producer id alone.
                val correctMovingoSjData = if (segment.isProducedBySJ()) {
                    segment.isMovingoDeparture()
                } else true

                // Any one of three paths admits a segment, so a producer outside
                // effectiveProducerIds can still pass through the SJ Movingo check or an
                // all-routes product code.
                return (correctProducer && correctMovingoSjData)
                    || segment.isValidForSJMovingoTravel()
                    || segment.matchesMovingoAllRoutes(ticketInformation)
            }

            /**
             * An all-routes ticket also covers the additional product codes it lists: anywhere
             * when a code has no locations, else only between two of its locations.
             */
            private fun SJAPITimetableJourney.Segment.matchesMovingoAllRoutes(ticketInformation: MovingoCommuterTicketInformation): Boolean =
                ticketInformation.isMovingoAllRoutes && ticketInformation.additionalSupportedProductCodes.orEmpty().any { additional ->
                    additional.productCode == productCode.id
                        && (additional.locations == null
                            || (additional.locations.any { it.id == departureLocation.id } && additional.locations.any { it.id == arrivalLocation.id }))
                }
        }
    }

    companion object {
        /**
         * The number of minutes a departure time can be before the user's current time to be
         * considered a valid departure.
         */
        const val TIME_FILTER_MINUTE_VALUE = 10L

        /**
         * Leaves ticketNumber null; appendCommuteData fills it in afterwards.
         */
        fun create(
            currentTime: LocalDateTime,
            departure: Station,
            arrivalStation: Station,
            departureTimetable: StationTimetable,
            arrivalTimetable: StationTimetable,
            timeTable: SJAPITimetable,
            filterData: DepartureFilter?,
        ): CommuteDepartures = CommuteDepartures(
            timeEvaluatedActive = currentTime,
            departureStation = departure,
            departureStationTimetable = departureTimetable,
            arrivalStation = arrivalStation,
            arrivalStationTimetable = arrivalTimetable,
            timeTable = timeTable,
            departureFilter = filterData,
        )
    }
}

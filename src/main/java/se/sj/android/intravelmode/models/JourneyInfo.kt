/*
 * Holds one journey's travel-mode state: its ids, stations, times, UI items and display flags. The
 * companion factory builds it from a SimpleJourney and caller-supplied UI state, and derives two
 * where-to-stand flags by scanning the journey's segments.
 */
package se.sj.android.intravelmode.models

import com.melsanor.apputils.common.collect.ImmutableList
import com.google.android.gms.maps.model.LatLng
import java.time.Instant
import java.time.ZonedDateTime
import se.sj.android.analytics.TravelState
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.stand.WhereToStandInfo
import se.sj.android.stand.WhereToStandUtil
import se.sj.android.util.DiffUtilItem

/**
 * Represents one journey and its corresponding UI-items.
 * Used in travel mode.
 */
data class JourneyInfo(
    val journeyId: String,
    @TravelState val travelState: Int,
    val items: ImmutableList<DiffUtilItem>,
    val firstActiveTime: Instant,
    val lastActiveTime: Instant,
    val actualArrivalTime: Instant,
    val departureStationId: String,
    val arrivalStationId: String,
    val departureTime: ZonedDateTime,
    val departureStation: String,
    val arrivalStation: String,
    val arrivalStationLocation: LatLng?,
    val shouldDismiss: Boolean,
    val isUntrusted: Boolean,
    val hasWSISInfo: Boolean,
    val hasSignsForWSIS: Boolean,
    val orderId: String,
) {
    companion object {
        /**
         * Builds a [JourneyInfo] from [journey], flagging whether any segment has where-to-stand info
         * that is currently valid for display.
         */
        fun fromJourney(
            journey: SimpleJourney,
            withArrivalStationLocation: LatLng? = null,
            @TravelState withTravelState: Int = 0,
            withItems: ImmutableList<DiffUtilItem> = ImmutableList.of(),
            withShouldDismiss: Boolean = false,
        ): JourneyInfo {

            // Both flags are declared without values and set on each branch of the find/let/run
            // chain below, so every path assigns them before the constructor call.
            var hasWSISInfo: Boolean
            var hasSignsForWSIS: Boolean
            // Only the first segment whose actual departure falls in the display window and whose
            // info is a Success decides the flags; later segments are ignored.
            journey.segments.find {
                WhereToStandUtil.validTimeIntervalForDisplay(it.departure.time.actual) && it.whereToStandInfo is WhereToStandInfo.Success
            }
                ?.let {
                    hasWSISInfo = true
                    // This cast matches the type already checked in the find predicate.
                    val whereToStandInfo = it.whereToStandInfo as WhereToStandInfo.Success
                    // A null or empty closest sign gives false, so hasWSISInfo can be true while
                    // this stays false.
                    hasSignsForWSIS =
                        !whereToStandInfo.closestSign.isNullOrEmpty()
                } ?: kotlin.run {
                // No qualifying segment, including a journey with no segments, clears both flags.
                hasWSISInfo = false
                hasSignsForWSIS = false
            }

            // Arguments are positional and must follow the constructor order. For example,
            // defaults give travel state 0, no items, no station location and no dismissal.
            return JourneyInfo(journey.id,
                withTravelState,
                withItems,
                journey.firstActiveTime,
                journey.lastActiveTime,
                journey.arrival.time.actual.toInstant(),
                journey.departure.location.id,
                journey.arrival.location.id,
                journey.departure.time.actual,
                journey.departure.location.name,
                journey.arrival.location.name,
                withArrivalStationLocation,
                withShouldDismiss,
                journey.isUntrusted(),
                hasWSISInfo,
                hasSignsForWSIS,
                journey.orderId)
        }
    }
}

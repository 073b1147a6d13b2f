/*
 * Carries everything one segment summary card shows, as read-only properties passed whole to the
 * card's composables. It is a plain class rather than a data class, so two instances with the same
 * values are still not equal.
 */
package se.sj.android.travelmode.cards

import kotlin.Pair
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.ticket.shared.ui.ticket.header.JourneyStatusIndicatorType
import se.sj.android.travelmode.model.ActualTime
import se.sj.android.travelmode.model.ActualTrack
import se.sj.android.ui.compose.components.trains.VehicleImageState

/**
 * The composables here read segmentNumber and totalNumberOfSegments for the button label, type for
 * the time description, and route, a Pair of stations, as the header. transportMethod is the only
 * nullable property.
 */
class SummaryState(
    val segmentNumber: Int,
    val totalNumberOfSegments: Int,
    val type: SegmentCardType,
    val time: ActualTime,
    val track: ActualTrack,
    val trainNumber: String,
    val isExpanded: Boolean,
    val route: Pair<Station, Station>,
    val serviceType: ServiceType,
    val vehicleImage: VehicleImageState,
    val journeyStatusIndicatorType: JourneyStatusIndicatorType,
    val replacements: TransportReplacement,
    val isCancelled: Boolean,
    val transportMethod: TransportMethod?
)

/*
 * Holds six composable content lambdas, each built once by composableLambdaInstance and kept in an
 * object field so the same instance is reused across compositions. Every lambda renders
 * JourneyTicketSegment expanded, with vertical activityContentPadding and no-op selection and
 * action callbacks. They differ only in the SegmentState.preview arguments: defaults, departure
 * cancellation with arrival delay, open entrance at departure or at arrival, bus replacement, and
 * a taxi service. Each body first checks the changed bitmask and the composer's skipping flag,
 * then either draws the segment or jumps to the end of its group.
 */
package se.sj.android.ticket.shared.ui.ticket.segment

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import java.time.ZonedDateTime
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedStop
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedTime
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.ui.compose.theme.activityContentPadding

@Suppress("ktlint:standard:backing-property-naming")
internal object `ComposableSingletons$JourneyTicketSegmentKt` {
    /**
     * Key 231059218 and tracked = false go to composableLambdaInstance; the body runs unless
     * changed masked with 0b1011 is exactly 0b0010 and the composer is skipping, so changed =
     * 0b0010 skips, while changed = 0b0011 masks to 0b0011 and redraws.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(231059218, false) { it: Composer, changed: Int ->
        // Skip when the composer reports nothing has changed
        if (changed and 0b1011 != 0b0010 || !it.skipping) {
            // Baseline case that calls SegmentState.preview() with no overrides.
            JourneyTicketSegment(
                modifier = Modifier.padding(vertical = activityContentPadding),
                segmentState = SegmentState.preview(),
                ticketIsExpanded = true,
                onTicketSelected = {},
                onActionRequired = {},
            )
        } else {
            // Skipping still has to close the group the composer opened for this lambda, so the
            // slot table stays aligned with the previous composition.
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1111126626, false) { it: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !it.skipping) {
            // Times come from ZonedDateTime.now() on each run of the body, so they move with the
            // clock; arrival is scheduled at now+3h02 and delayed to now+3h25, a 23 minute delay,
            // while departure has a delayed time of now+4m20s but is marked cancelled.
            JourneyTicketSegment(
                modifier = Modifier.padding(vertical = activityContentPadding),
                segmentState = SegmentState.preview(
                    departure = TrafficInfoAdjustedStop.preview(
                        time = TrafficInfoAdjustedTime.preview(
                            delayedTime = ZonedDateTime.now().plusMinutes(4).plusSeconds(20),
                            cancelled = true,
                        ),
                    ),
                    arrival = TrafficInfoAdjustedStop.preview(
                        time = TrafficInfoAdjustedTime.preview(
                            scheduledTime = ZonedDateTime.now().plusHours(3).plusMinutes(2),
                            delayedTime = ZonedDateTime.now().plusHours(3).plusMinutes(25),
                            delayed = true,
                        ),
                        station = Station.Gothenburg,
                    ),
                ),
                ticketIsExpanded = true,
                onTicketSelected = {},
                onActionRequired = {},
            )
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
    internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(-472964177, false) { it: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !it.skipping) {
            // Only the departure stop sets entranceOpen to true; the arrival keeps its preview
            // default.
            JourneyTicketSegment(
                modifier = Modifier.padding(vertical = activityContentPadding),
                segmentState = SegmentState.preview(
                    departure = TrafficInfoAdjustedStop.preview(
                        entranceOpen = true,
                    ),
                ),
                ticketIsExpanded = true,
                onTicketSelected = {},
                onActionRequired = {},
            )
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
    internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(-2116491638, false) { it: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !it.skipping) {
            // Same as the previous case, but entranceOpen is set on the arrival stop instead.
            JourneyTicketSegment(
                modifier = Modifier.padding(vertical = activityContentPadding),
                segmentState = SegmentState.preview(
                    arrival = TrafficInfoAdjustedStop.preview(
                        entranceOpen = true,
                    ),
                ),
                ticketIsExpanded = true,
                onTicketSelected = {},
                onActionRequired = {},
            )
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
    internal val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(92338178, false) { it: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !it.skipping) {
            // The bus replacement carries two free-text segment descriptions, which exercises a
            // list with more than one entry.
            JourneyTicketSegment(
                modifier = Modifier.padding(vertical = activityContentPadding),
                segmentState = SegmentState.preview(
                    transportReplacement = TransportReplacement.Bus(
                        segments = listOf(
                            "Buss ersätter sträckan Arboga Station–Örebro Central",
                            "Buss ersätter sträckan Lidköping Station–Trolhättan Central",
                        ),
                    ),
                ),
                ticketIsExpanded = true,
                onTicketSelected = {},
                onActionRequired = {},
            )
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
    internal val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1171407204, false) { it: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !it.skipping) {
            // Taxi service with a null service name and an empty train number, covering a segment
            // that has no train name or number to show.
            JourneyTicketSegment(
                modifier = Modifier.padding(vertical = activityContentPadding),
                segmentState = SegmentState.preview(
                    serviceType = ServiceType.taxi,
                    serviceName = null,
                    trainNumber = "",
                ),
                ticketIsExpanded = true,
                onTicketSelected = {},
                onActionRequired = {},
            )
        } else {
            it.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}

/*
 * Immutable snapshot of one trip's summary: where and when it departs and arrives, its next event,
 * track, replacement transport, cancellation and missing-time flags, offered actions and an
 * optional banner.
 */
package se.sj.android.intravelmode.models

import com.melsanor.apputils.common.util.Optional
import java.time.Instant
import se.sj.android.journey.models.SimpleTrack
import se.sj.android.journey.models.TransportReplacement
import se.sj.android.informationbanner.InformationBanner

/**
 * The state field is a plain Int restricted by the PeekState annotation, and a null nextEvent or
 * track means that value is absent.
 */
data class PeekInfo(
        val firstDepartureLocationName: String,
        val lastArrivalLocationName: String,
        val actualDepartureInstant: Instant,
        val actualArrivalInstant: Instant,
        val isTomorrow: Boolean,
        @PeekState val state: Int,
        val nextEvent: NextEvent?,
        val track: SimpleTrack?,
        val transportReplacement: TransportReplacement,
        val isCanceled: Boolean,
        val journeyActions: List<JourneyAction>,
        val isMissingDepartureTime: Boolean,
        val isMissingArrivalTime: Boolean,
        val trafficInfoIsDownBanner: Optional<InformationBanner>
)

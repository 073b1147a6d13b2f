/*
 * Turns a traffic-adjusted journey into a small status badge. asStatusIndicatorType runs ranked
 * checks on the main active disruption and on the segments, and returns the type for the first
 * check that matches. journeyStatusIndicatorState then maps that type to a palette colour and a
 * localized label; it must be called during composition because it reads resources.
 * StatusIndicator draws a 10dp dot beside the label and crossfades whenever the state it receives
 * changes. The previews send each type through the same mapping.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.ticket.shared.R
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedJourney
import se.sj.android.ticket.shared.repository.TransportReplacement
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.theme.SJPalette

//region State
@Composable
fun JourneyStatusIndicatorType.journeyStatusIndicatorState(): JourneyStatusIndicatorState = when (this) {
	// The two critical types share the warning colour and differ only in their label. The warning
	// and neutral pairs work the same way with rapeseed and grass, so the colour tells severity
	// and the label tells what changed.
	JourneyStatusIndicatorType.CriticalCancelled -> JourneyStatusIndicatorState(
			indicatorColor = SJPalette.warning.color(),
			text = stringResource(R.string.tickets_ticketScreen_statusLabel_cancelled),
	)
	JourneyStatusIndicatorType.CriticalNewInfo -> JourneyStatusIndicatorState(
			indicatorColor = SJPalette.warning.color(),
			text = stringResource(R.string.tickets_ticketScreen_statusLabel_newInfo),
	)
	JourneyStatusIndicatorType.WarningNewInfo -> JourneyStatusIndicatorState(
			indicatorColor = SJPalette.rapeseed.color(),
			text = stringResource(R.string.tickets_ticketScreen_statusLabel_newInfo),
	)
	JourneyStatusIndicatorType.NeutralNewInfo -> JourneyStatusIndicatorState(
			indicatorColor = SJPalette.grass.color(),
			text = stringResource(R.string.tickets_ticketScreen_statusLabel_newInfo),
	)
	JourneyStatusIndicatorType.WarningNewTime -> JourneyStatusIndicatorState(
			indicatorColor = SJPalette.rapeseed.color(),
			text = stringResource(R.string.tickets_ticketScreen_statusLabel_newTime),
	)
	JourneyStatusIndicatorType.NeutralNewTime -> JourneyStatusIndicatorState(
			indicatorColor = SJPalette.grass.color(),
			text = stringResource(R.string.tickets_ticketScreen_statusLabel_newTime),
	)
	JourneyStatusIndicatorType.NeutralOnTime -> JourneyStatusIndicatorState(
			indicatorColor = SJPalette.grass.color(),
			text = stringResource(R.string.tickets_ticketScreen_statusLabel_onSchedule),
	)
	// The only state with isTrafficInfoAvailable = false, which gives the update-failure label its
	// own text colour.
	JourneyStatusIndicatorType.TrafficInfoNotAvailable -> JourneyStatusIndicatorState(
			indicatorColor = SJPalette.border.color(),
			text = stringResource(R.string.tickets_ticketScreen_statusLabel_updateFailure),
			isTrafficInfoAvailable = false
	)
}
//endregion

//region StatusIndicatorType from TrafficInfoAdjustedJourney
fun TrafficInfoAdjustedJourney.asStatusIndicatorType(): JourneyStatusIndicatorType =
	when {
		//Order here is by priority
		isDepartureCancelled() -> JourneyStatusIndicatorType.CriticalCancelled
		// Ranking this above allSegmentsCancelled means a TicketNotUsable disruption gives
		// CriticalNewInfo even when every segment's departure is cancelled. A CancelledDeparture
		// disruption, checked first, still wins over both.
		isTicketNotUsable() -> JourneyStatusIndicatorType.CriticalNewInfo
		allSegmentsCancelled() -> JourneyStatusIndicatorType.CriticalCancelled
		// By this point a full cancellation has already been ruled out, so this branch covers
		// partial cases. For example, two segments where only the second departure is cancelled,
		// or where only an arrival is cancelled, give CriticalNewInfo instead of
		// CriticalCancelled.
		isSegmentCancelled() -> JourneyStatusIndicatorType.CriticalNewInfo
		isJourneyDisrupted() -> JourneyStatusIndicatorType.WarningNewInfo
		isTimetableChanged() -> JourneyStatusIndicatorType.WarningNewInfo
		isSegmentReplaced() -> JourneyStatusIndicatorType.WarningNewInfo
		isSegmentTimeMissing() -> JourneyStatusIndicatorType.WarningNewTime
		isSegmentDelayed() -> JourneyStatusIndicatorType.WarningNewTime
		isPostReacccommodation() -> JourneyStatusIndicatorType.NeutralNewInfo
		hasSegmentWithNewTime() -> JourneyStatusIndicatorType.NeutralNewTime
		// This gives the same type as the else branch. It is listed because it sits above
		// trafficInfoNotAvailable: a ComfortFailure journey with a segment that lacks traffic info
		// shows on schedule, not update failure.
		hasComfortFailure() -> JourneyStatusIndicatorType.NeutralOnTime
		// Ranked near the bottom, so any disruption, cancellation, replacement or delay found
		// above takes precedence over the update-failure badge.
		trafficInfoNotAvailable() -> JourneyStatusIndicatorType.TrafficInfoNotAvailable
		else -> JourneyStatusIndicatorType.NeutralOnTime
	}

private fun TrafficInfoAdjustedJourney.isDepartureCancelled() =
		mainActiveDisruption?.reason == DisruptionReason.CancelledDeparture

private fun TrafficInfoAdjustedJourney.isTicketNotUsable() =
		mainActiveDisruption?.reason == DisruptionReason.TicketNotUsable

/**
 * With more than one segment, every departure must be cancelled. With zero or one segment,
 * firstOrNull decides, so an empty list yields false; all on an empty list would have returned
 * true.
 */
private fun TrafficInfoAdjustedJourney.allSegmentsCancelled(): Boolean =
		if (segments.count() > 1) segments.all { segment -> segment.departure.isCancelled }
		else segments.firstOrNull()?.departure?.isCancelled ?: false

/**
 * Matches a cancellation at either end of any segment, so an arrival-only cancellation also
 * counts.
 */
private fun TrafficInfoAdjustedJourney.isSegmentCancelled() =
		segments.any { segment -> segment.departure.isCancelled || segment.arrival.isCancelled }

private fun TrafficInfoAdjustedJourney.isJourneyDisrupted() =
		with(mainActiveDisruption?.reason) {
			// Inside with, this is the nullable reason. A journey without a main active disruption
			// compares unequal to both values, so the result is false.
			this == DisruptionReason.Disruption || this == DisruptionReason.Unknown
		}

private fun TrafficInfoAdjustedJourney.isTimetableChanged() =
		mainActiveDisruption?.reason == DisruptionReason.TimetableChange

private fun TrafficInfoAdjustedJourney.isPostReacccommodation() =
		mainActiveDisruption?.reason == DisruptionReason.PostReaccommodation

/**
 * Any replacement value other than None counts, whatever kind of replacement it is.
 */
private fun TrafficInfoAdjustedJourney.isSegmentReplaced() =
		segments.any { segment -> segment.transportReplacement != TransportReplacement.None }

private fun TrafficInfoAdjustedJourney.isSegmentTimeMissing() =
		segments.any { segment -> segment.departure.time.isTimeMissing }

/**
 * The non-short-circuit or evaluates both flags. The result is the same as with ||: true if either
 * end of any segment is delayed.
 */
private fun TrafficInfoAdjustedJourney.isSegmentDelayed() =
		segments.any { segment -> segment.departure.time.isDelayed or segment.arrival.time.isDelayed }

/**
 * Only departure times are checked here. A segment whose updated time exists only on arrival does
 * not produce NeutralNewTime.
 */
private fun TrafficInfoAdjustedJourney.hasSegmentWithNewTime() =
		segments.any { segment -> segment.departure.time.updatedTime != null }

private fun TrafficInfoAdjustedJourney.hasComfortFailure() =
		mainActiveDisruption?.reason == DisruptionReason.ComfortFailure

/**
 * True as soon as one segment reports no traffic info, even if other segments have it.
 */
private fun TrafficInfoAdjustedJourney.trafficInfoNotAvailable() =
		segments.any { segment -> !segment.isTrafficInfoAvailable }

//endregion

//region Component
@Composable
fun StatusIndicator(modifier: Modifier = Modifier, state: JourneyStatusIndicatorState) {
	// The content lambda renders indicatorState, not the outer state. During a fade, the outgoing
	// copy therefore keeps its own colour and text. The label string only names the animation for
	// tooling.
	Crossfade(targetState = state, modifier = modifier, label = "Status indicator") { indicatorState ->
		Row(
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				modifier = Modifier.padding(vertical = 8.dp)
		) {
			Canvas(modifier = Modifier.size(10.dp)) { drawCircle(color = indicatorState.indicatorColor) }
			Text(text = indicatorState.text, color = indicatorState.textColor(), style = MaterialTheme.typography.bodyMedium)
		}
	}
}
//endregion

@Preview(group = "Status Indicator")
@Composable
private fun TicketInfoIndicatorPreview() = SJPreview {
	// Stacks one indicator for each of the eight types handled by journeyStatusIndicatorState, so
	// all colours and labels can be compared side by side.
	Column {
		StatusIndicator(state = JourneyStatusIndicatorType.CriticalCancelled.journeyStatusIndicatorState())
		StatusIndicator(state = JourneyStatusIndicatorType.CriticalNewInfo.journeyStatusIndicatorState())
		StatusIndicator(state = JourneyStatusIndicatorType.WarningNewInfo.journeyStatusIndicatorState())
		StatusIndicator(state = JourneyStatusIndicatorType.WarningNewTime.journeyStatusIndicatorState())
		StatusIndicator(state = JourneyStatusIndicatorType.NeutralNewInfo.journeyStatusIndicatorState())
		StatusIndicator(state = JourneyStatusIndicatorType.NeutralNewTime.journeyStatusIndicatorState())
		StatusIndicator(state = JourneyStatusIndicatorType.NeutralOnTime.journeyStatusIndicatorState())
		StatusIndicator(state = JourneyStatusIndicatorType.TrafficInfoNotAvailable.journeyStatusIndicatorState())
	}
}

@Preview
@Composable
private fun TicketInfoIndicatorJourneyCancelledPreview() = SJPreview {
	StatusIndicator(state = JourneyStatusIndicatorType.CriticalCancelled.journeyStatusIndicatorState())
}

@Preview
@Composable
private fun TicketInfoIndicatorTicketNotUsablePreview() = SJPreview {
	StatusIndicator(state = JourneyStatusIndicatorType.CriticalNewInfo.journeyStatusIndicatorState())
}

@Preview
@Composable
private fun TicketInfoIndicatorJourneyDisruptionPreview() = SJPreview {
	StatusIndicator(state = JourneyStatusIndicatorType.WarningNewInfo.journeyStatusIndicatorState())
}

@Preview
@Composable
private fun TicketInfoIndicatorPostReaccommodationPreview() = SJPreview {
	StatusIndicator(state = JourneyStatusIndicatorType.NeutralNewInfo.journeyStatusIndicatorState())
}

/**
 * WarningNewTime is the type asStatusIndicatorType returns when a segment's departure time is
 * missing or either end of a segment is delayed.
 */
@Preview
@Composable
private fun TicketInfoIndicatorSignificantDelayPreview() = SJPreview {
	StatusIndicator(state = JourneyStatusIndicatorType.WarningNewTime.journeyStatusIndicatorState())
}

@Preview
@Composable
private fun TicketInfoIndicatorSegmentNewTimePreview() = SJPreview {
	StatusIndicator(state = JourneyStatusIndicatorType.NeutralNewTime.journeyStatusIndicatorState())
}

/**
 * Shows the border-coloured dot together with the update-failure label and its separate text
 * colour.
 */
@Preview
@Composable
private fun TicketInfoIndicatorInfoNotAvailablePreview() = SJPreview {
	StatusIndicator(state = JourneyStatusIndicatorType.TrafficInfoNotAvailable.journeyStatusIndicatorState())
}

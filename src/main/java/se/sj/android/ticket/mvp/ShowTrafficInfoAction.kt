/*
 * Pending action that passes the view a train timetable key for a segment, and does nothing when
 * the segment is null.
 */
package se.sj.android.ticket.mvp

import kotlinx.parcelize.Parcelize

import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.journey.models.SimpleSegment

@Parcelize
data class ShowTrafficInfoAction(
	override val ticketNumber: String,
) : PendingTicketAction {
	override fun trigger(segment: SimpleSegment?, view: TicketsListView) {
		if (segment == null) return
		// The segment's own key is used if set. Otherwise a key is built from its transport id and
		// scheduled departure date, and without a transport id nothing is sent.
		val key = segment.trainTimetableKey
			?: TrainTimetableKey(
				segment.transportId ?: return,
				segment.departure.time.scheduled.toLocalDate(),
			)
		view.onPendingTrainTimetableKeyLoaded(key)
	}
}

/*
 * Parcelable action tied to a ticket number and run later with that ticket's segment, which may be
 * null, and a list view.
 */
package se.sj.android.ticket.mvp

import android.os.Parcelable

import se.sj.android.journey.models.SimpleSegment

interface PendingTicketAction : Parcelable {
	val ticketNumber: String
	fun trigger(segment: SimpleSegment?, view: TicketsListView)
}

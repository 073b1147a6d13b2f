/*
 * Exposes the booking and the disruption flag for a price details view.
 */
package se.sj.android.ticket.rebook

import se.sj.android.fagus.model.booking.Booking

interface RebookPriceDetailsState {

    val booking: Booking

    val hasDisruption: Boolean
}

/*
 * Maps each seat-picking method to its analytics label. The when has no else branch, so a new
 * method must be added here.
 */
@file:JvmName("ChangeSeatsAnalyticsKt")

package se.sj.android.ticket.change_seats.analytics

import se.sj.android.purchase.pick_seat.PickSeatMethod

internal fun PickSeatMethod.formatForAnalytics(): String = when (this) {
    PickSeatMethod.SeatMap -> "seatmap"
    PickSeatMethod.Specific -> "preferences"
}

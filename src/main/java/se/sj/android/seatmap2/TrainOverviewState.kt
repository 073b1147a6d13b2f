/*
 * Immutable overview: carriage states plus the carriage holding selected seats, or null.
 */
package se.sj.android.seatmap2

public data class TrainOverviewState(
    val carriages: List<CarriageOverviewState>,
    val carriageWithSelectedSeats: String?
)

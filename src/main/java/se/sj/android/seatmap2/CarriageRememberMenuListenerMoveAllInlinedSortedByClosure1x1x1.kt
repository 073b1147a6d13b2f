package se.sj.android.seatmap2

import se.sj.android.seatmap2.repository.SeatMapSeat

/**
 * Orders seats by their distance to [targetSeat], closest first.
 */
class CarriageRememberMenuListenerMoveAllInlinedSortedByClosure1x1x1<T>(
    private val targetSeat: SeatMapSeat
) : Comparator<T> {
    /**
     * Both arguments must be SeatMapSeat; any other T fails with ClassCastException.
     */
    override fun compare(seat1: T, seat2: T): Int =
        compareValues(
            (seat1 as SeatMapSeat).distanceTo(targetSeat),
            (seat2 as SeatMapSeat).distanceTo(targetSeat)
        )
}

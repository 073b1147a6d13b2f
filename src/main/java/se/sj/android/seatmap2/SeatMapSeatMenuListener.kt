/*
 * Callbacks for moving one passenger or all passengers to a seat identified by a pair of strings.
 */
package se.sj.android.seatmap2

public interface SeatMapSeatMenuListener {
    public fun movePassenger(passengerId: String, seatId: Pair<String, String>)

    public fun moveAll(seatId: Pair<String, String>)

    public companion object {
        // Returns an instance where both calls do nothing, useful where events need no handling.
        public fun preview(): SeatMapSeatMenuListener =
            object : SeatMapSeatMenuListener {
                override fun movePassenger(passengerId: String, seatId: Pair<String, String>) = Unit

                override fun moveAll(seatId: Pair<String, String>) = Unit
            }
    }
}

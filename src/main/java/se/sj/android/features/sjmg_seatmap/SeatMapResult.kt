/*
 * Outcome of a seat map request: still loading, a loaded seat map state, or a wrapped error.
 */
package se.sj.android.features.sjmg_seatmap

import se.sj.android.seatmap2.repository.SeatMapState

sealed class SeatMapResult {
    data object Loading : SeatMapResult()

    class Success(val seatMapState: SeatMapState) : SeatMapResult()

    class Error(val error: SeatMapError) : SeatMapResult()
}

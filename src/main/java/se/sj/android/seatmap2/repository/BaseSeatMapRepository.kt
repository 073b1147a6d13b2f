/*
 * Turns a seat map response into seat map state for subclasses, carrying along the currently
 * selected seat property.
 */
package se.sj.android.seatmap2.repository

import android.content.Context

open class BaseSeatMapRepository {
    protected suspend fun createSeatMapState(
        context: Context,
        seatMapResult: SeatMapResponse,
        selectedSeatProperty: SeatMapSeatProperty?,
    ): SeatMapState {
        return seatMapResult.asSeatMapState(context, selectedSeatProperty)
    }
}

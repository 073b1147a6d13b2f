/*
 * A suspend function object that fetches the seat map for the stored booking and search ids
 * through the controller, ignoring the scope it is given.
 */
package se.sj.android.seatmap2

import kotlinx.coroutines.CoroutineScope

internal class BaseSeatMapControllerSeatMapStateClosure4x1x1(
    private val controller: BaseSeatMapController<*>,
    private val bookingId: String,
    private val seatMapSearchId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.fetchSeatMap(bookingId, seatMapSearchId)
    }
}

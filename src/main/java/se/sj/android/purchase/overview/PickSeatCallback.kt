/*
 * Binds a departure to onPickSeat so callers pass only a service identifier; the departure's
 * seatTokenId is the first argument.
 */
package se.sj.android.purchase.overview

import se.sj.android.purchase.overview.ui.DepartureOverviewState

internal class PickSeatCallback(
    private val onPickSeat: (String, String) -> Unit,
    private val departure: DepartureOverviewState,
) : (String) -> Unit {

    override fun invoke(serviceIdentifier: String) {
        onPickSeat(departure.seatTokenId, serviceIdentifier)
    }
}

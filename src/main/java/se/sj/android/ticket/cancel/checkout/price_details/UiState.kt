/*
 * Snapshot the price-details route turns into screen state. Because it is a data class, equal
 * values let remember skip rebuilding that screen state.
 */
package se.sj.android.ticket.cancel.checkout.price_details

import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice

data class UiState(
        val isLoading: Boolean,
        val journey: Journey?,
        val passengers: List<Passenger>,
        val journeyToBeCancelledPrice: TotalPrice?,
        val cancellationFee: Price?,
        val priceToRefund: TotalPrice,
)

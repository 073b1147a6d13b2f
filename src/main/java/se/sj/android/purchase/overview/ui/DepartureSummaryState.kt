/*
 * Holds the values a departure summary shows for one journey leg, such as stations, times, prices,
 * passengers and rebooking amounts, along with prebuilt accessibility strings. Two derived flags
 * decide whether the animal-seat notices appear.
 */
package se.sj.android.purchase.overview.ui

import java.time.LocalDateTime
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SalesCategory
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.common.util.SelectedOffer

data class DepartureSummaryState(
    val hasSingleSegment: Boolean,
    val selectedOffer: SelectedOffer?,
    val departure: DepartureOverviewSegmentState,
    val origin: Station,
    val destination: Station,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val requiredPrice: TotalPrice,
    val dateTimeContentDescription: String,
    val priceContentDescription: String,
    val trainName: String,
    val departureDateTime: String,
    val passengers: List<Passenger>,
    val numberOfPassengers: Int,
    val isRebook: Boolean,
    val priceToRefund: TotalPrice?,
    val priceToPay: TotalPrice?,
    val salesCategory: SalesCategory?,
    val hasSeatWithAnimal: Boolean,
    val hasSeatNearAnimal: Boolean,
) {
    /**
     * True only when a seat with an animal is booked and no passenger has Pets as a special need,
     * so a single passenger with Pets hides the notice.
     */
    val shouldShowSeatWithAnimalInfo = hasSeatWithAnimal && passengers.none { it.specialNeed == SpecialNeed.Pets }
    /**
     * Uses the same pet check for seats near an animal. Both flags are computed once at
     * construction, because every input is a read-only property.
     */
    val shouldShowSeatNearAnimalInfo = hasSeatNearAnimal && passengers.none { it.specialNeed == SpecialNeed.Pets }
}

/*
 * Holds what a departure overview needs for one journey: its segments, end stations, times, search
 * direction, required price, passengers, a nested summary state and whether a travel pass is held.
 * A companion factory builds a filled-in sample from fixed stations and the current clock. Being a
 * data class, it gets value equality and copy for changing single fields.
 */
package se.sj.android.purchase.overview.ui

import java.time.LocalDateTime
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SalesCategory
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.common.util.SelectedOffer

/**
 * The summary state carries its own stations, times, price and passengers; nothing in this class
 * keeps them equal to the top-level fields.
 */
data class DepartureOverviewState(
    val journeyId: String,
    val seatTokenId: String,
    val segments: List<DepartureOverviewSegmentState>,
    val origin: Station,
    val destination: Station,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val direction: SearchJourneyDirection,
    val requiredPrice: TotalPrice,
    val passengers: List<Passenger>,
    val departureSummaryState: DepartureSummaryState,
    val hasTravelPass: Boolean,
) {

    companion object {

        /**
         * Both flags reach only the single top-level segment; the summary's segment always uses
         * the default preview. Arrival is three hours after departure, so a 10:00 departure
         * arrives at 13:00. Each now() call is separate, so the times may differ slightly.
         */
        fun preview(
            failedToFetchSeats: Boolean = false,
            failedToFetchAddons: Boolean = false
        ) = DepartureOverviewState(
            journeyId = "",
            seatTokenId = "",
            segments = listOf(DepartureOverviewSegmentState.preview(failedToFetchSeats, failedToFetchAddons)),
            origin = Station.Stockholm,
            destination = Station.Gothenburg,
            departureTime = LocalDateTime.now(),
            arrivalTime = LocalDateTime.now().plusHours(3),
            direction = SearchJourneyDirection.OUTBOUND,
            requiredPrice = TotalPrice.preview(),
            passengers = listOf(
                Passenger.preview(),
            ),
            departureSummaryState = DepartureSummaryState(
                true,
                SelectedOffer(FlexibilityOffer.preview(), PriceType.MONEY, null, null, null),
                DepartureOverviewSegmentState.preview(),
                Station.Stockholm,
                Station.Gothenburg,
                LocalDateTime.now(),
                LocalDateTime.now().plusHours(3),
                TotalPrice.preview(),
                "",
                "",
                "",
                "",
                listOf(Passenger.preview()),
                1,
                false,
                null,
                null,
                SalesCategory.preview(),
                false,
                false
            ),
            hasTravelPass = false,
        )
    }
}

/*
 * Supplies a fixed composable that draws the travel pass overview screen with sample data. Its
 * state is not loading, shows no dialog, and holds an offer priced at 2245.0, a route from
 * Stockholm to Malmo and the default passenger's state.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassOffer

/**
 * Holds the preview content of the travel pass overview screen.
 */
@Suppress("MagicNumber")
internal object ComposableSingletons {

    /**
     * Every callback is an empty lambda, so navigating up, checking out, dismissing a dialog or a
     * booking timeout has no effect here.
     */
    internal val lambda_1: @Composable () -> Unit = {
        TravelPassOverviewScreen(
            state = TravelPassOverviewScreenState(
                isLoading = false,
                dialogState = null,
                travelPass = TravelPassOffer.preview(
                    name = "Snabbtåg 30 dagar, 1 klass",
                    price = Price.preview(amount = 2245.0)
                ),
                route = Route(
                    departureStation = Station.Stockholm,
                    destinationStation = Station.Malmo
                ),
                passenger = Passenger.default.getState(),
            ),
            onNavigateUp = {},
            onBookingTimeout = {},
            onCheckout = {},
            onDismissDialog = {},
        )
    }
}

/*
 * Keeps two composable lambdas as properties of one shared object, so each is built once and
 * reused wherever it is read. The first draws text in a row scope using the theme's bodyLarge
 * typography. The second renders JourneyToBeCancelled with 16 dp padding, one preview passenger
 * and preview values for the total, consumed and free-travel-rights prices. Its trailing callback
 * is empty, so any interaction in the preview does nothing.
 */
package se.sj.android.ticket.rebook.checkout.price_details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.purchase.price_details.ui.JourneyDetailsState
import se.sj.android.ticket.rebook.R

/**
 * The unused-declaration warning is suppressed for the whole object, covering both lambdas.
 */
@Suppress("unused")
internal object `ComposableSingletons$JourneyToBeCancelledKt` {
    // Label of the "show more" text button.
    internal var `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.rebookAndCancel_priceSummaryScreen_showMoreAction),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    // Preview content for JourneyToBeCancelled.
    internal var `lambda-2`: @Composable () -> Unit = {
        JourneyToBeCancelled(
            modifier = Modifier.padding(all = 16.dp),
            state = JourneyToBeCancelledState(
                journey = Journey.preview(),
                passengers = listOf(Passenger.preview()),
                totalPrice = Price.preview(),
                priceConsumed = Price.preview(),
                priceForFreeTravelRights = Price.preview()
            ),
            journeyDetailsState = JourneyDetailsState(
                journey = Journey.preview(),
                passengers = listOf(Passenger.preview())
            )
        ) { }
    }
}

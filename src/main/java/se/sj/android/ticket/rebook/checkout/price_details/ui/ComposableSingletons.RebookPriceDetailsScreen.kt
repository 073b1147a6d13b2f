/*
 * Keeps composable lambdas in one shared object. Two are lazy-list item bodies that draw the
 * to-be-booked and to-be-cancelled section headers. The third renders RebookPriceDetailsScreen
 * with a complete RebookPriceDetailsScreenState built from preview models. In that state, the
 * cancelled journey has two preview segments, while the journey details use the default preview
 * journey. Every price field takes Price.preview(). Both onButtonClicked and the trailing callback
 * are empty, so taps in the preview have no effect.
 */
package se.sj.android.ticket.rebook.checkout.price_details.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PaymentVoucher
import se.sj.android.fagus.model.shared.Price
import se.sj.android.purchase.price_details.ui.JourneyDetailsState

/**
 * The unused-declaration warning is suppressed for the whole object, covering all three lambdas.
 */
@Suppress("unused")
internal object `ComposableSingletons$RebookPriceDetailsScreenKt` {
    /**
     * Runs in LazyItemScope, so it is meant to be a lazy list item. It draws ToBeBookedHeader with
     * 16 dp of space below it.
     */
    internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        ToBeBookedHeader(modifier = Modifier.padding(bottom = 16.dp))
    }

    /**
     * The 32 dp spacer comes before the header, which sets the to-be-cancelled section apart from
     * the item above it. ToBeCancelledHeader then gets the same 16 dp bottom padding as the
     * to-be-booked header.
     */
    internal var `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(32.dp))
        ToBeCancelledHeader(modifier = Modifier.padding(bottom = 16.dp))
    }

    // Preview content for RebookPriceDetailsScreen.
    internal var `lambda-3`: @Composable () -> Unit = {
        RebookPriceDetailsScreen(
            state = RebookPriceDetailsScreenState(
                journeyToBeCancelledState = JourneyToBeCancelledState(
                    journey = Journey.preview(listOf(Segment.preview(), Segment.preview())),
                    passengers = listOf(Passenger.preview()),
                    totalPrice = Price.preview(),
                    priceConsumed = Price.preview(),
                    priceForFreeTravelRights = Price.preview()
                ),
                journeyDetailsState = JourneyDetailsState(
                    journey = Journey.preview(),
                    passengers = listOf(Passenger.preview())
                ),
                totalPriceAfterPriceMatch = Price.preview(),
                priceMatchPrice = Price.preview(),
                totalPrice = Price.preview(),
                creditableAmount = Price.preview(),
                paymentVouchers = listOf(PaymentVoucher.preview())
            ),
            onButtonClicked = { }
        ) { }
    }
}

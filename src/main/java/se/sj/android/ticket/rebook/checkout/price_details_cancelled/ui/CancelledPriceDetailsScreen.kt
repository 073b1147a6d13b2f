/*
 * Renders the price details of a journey about to be cancelled as a lazy scrolling screen with a
 * collapsing toolbar, a cancellation heading and one item per segment of the provisionally
 * cancelled journey. A segment extension builds SegmentDetailsState by matching each booking
 * passenger to that segment's products and fees by passenger id. A separate summary stacks
 * optional refund, journey price and rebook fee rows between dividers.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.price_details.ui.PassengerDetailsState
import se.sj.android.purchase.price_details.ui.SegmentDetailsState
import se.sj.android.purchase.price_details.ui.Vehicle
import se.sj.android.ticket.rebook.R
import se.sj.android.ticket.rebook.checkout.price_details.ui.JourneyPrice
import se.sj.android.ticket.rebook.checkout.price_details.ui.RebookFee
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.trains.VehicleImageState

@Composable
fun CancelledPriceDetailsScreen(
    modifier: Modifier = Modifier,
    state: CancelledPriceDetailsScreenState,
    onNavigateUp: () -> Unit,
) {
    // The system back press goes to onNavigateUp, the same callback the toolbar navigation icon is
    // built from.
    BackHandler(onBack = onNavigateUp)
    // Items sit 4 dp apart: first an item built from the whole state, then the heading, then one
    // item per segment in list order, each given its index, segment and state.
    SJLazyScaffold(
        modifier,
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.rebookAndCancel_priceSummaryScreen_cancelTitle),
                navigationIcon = CancelledPriceDetailsScreenCancelledPriceDetailsScreenClosure2x1(onNavigateUp),
            )
        },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = {
            item(content = CancelledPriceDetailsScreenCancelledPriceDetailsScreenClosure3x1(state))
            item {
                ToBeCancelledHeader()
            }
            state.provisionallyCancelledJourney.segments.forEachIndexed { index, segment ->
                item(content = CancelledPriceDetailsScreenCancelledPriceDetailsScreenClosure3x2x1(index, segment, state))
            }
        },
    )
}

/**
 * Requires a non-empty requiredProducts, since the class and comfort name comes from its first
 * entry, and a required product for every booking passenger, or the !! throws. For passenger A,
 * price and discounts come from the first required product with A's id, plus all of A's additional
 * products and fees. A null fees gives each passenger null fees, not an empty list.
 */
fun Segment.toSegmentDetailsState(bookingPassengers: List<Passenger>): SegmentDetailsState =
    SegmentDetailsState(
        classAndComfort = requiredProducts.first().classAndFlexibilityName,
        vehicle = Vehicle(
            serviceType = serviceType,
            serviceBrandName = serviceBrandName,
            serviceName = serviceName,
            vehicleType = transportMethod,
            image = VehicleImageState(transportMethod, vehicle, isNightTrain),
        ),
        passengers = bookingPassengers.map { passenger ->
            PassengerDetailsState(
                passenger,
                requiredProducts.firstOrNull { it.passengerId == passenger.id }!!.price,
                requiredProducts.firstOrNull { it.passengerId == passenger.id }!!.discounts,
                additionalProducts.filter { it.passengerId == passenger.id },
                fees?.filter { it.passengerId == passenger.id },
            )
        },
        departureTime = departureDateTime,
        arrivalTime = arrivalDateTime,
        departureStation = departureStation,
        arrivalStation = arrivalStation,
    )

@Composable
fun ToBeCancelledPriceSummary(
    modifier: Modifier = Modifier,
    journeyPrice: Price?,
    refund: TotalPrice,
    rebookFee: Price?,
    showRefundHeader: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Only the header depends on showRefundHeader; refund must be passed even when hidden.
        if (showRefundHeader) {
            RefundHeader(title = stringResource(R.string.rebookAndCancel_priceSummaryScreen_refundAmountLabel), price = refund)
        }
        // A null journeyPrice drops both the row and its leading divider.
        if (journeyPrice != null) {
            Divider()
            JourneyPrice(price = journeyPrice)
        }

        if (rebookFee != null) {
            // A fee price of exactly 0.0 shows nothing, while 25.0 adds a divider and the fee row.
            if (rebookFee.price > 0.0) {
                Divider()
                RebookFee(rebookFee)
            }
        }
        // This closing divider is always drawn, so with every part absent the column holds just
        // this one divider.
        Divider()
    }
}

/**
 * Heading placed as its own item before the segment items in CancelledPriceDetailsScreen.
 */
@Composable
internal fun ToBeCancelledHeader(modifier: Modifier = Modifier) {
    HeadingText(
        modifier = modifier,
        text = stringResource(R.string.rebookAndCancel_priceSummaryScreen_journeyToBeCancelled_title),
        style = MaterialTheme.typography.headlineMedium,
    )
}

@Composable
fun RefundHeader(modifier: Modifier = Modifier, title: String, price: TotalPrice) {
    Column(modifier = modifier) {
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        // The 8 dp bottom padding separates the amount from whatever follows the header.
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = price.formatForSwedishLocale(),
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

/**
 * The screen with the two-segment preview journey of CancelledPriceDetailsPreview.
 */
@Composable
fun CancelledPriceDetailsScreenPreview() {
    SJPreview(content = CancelledPriceDetailsPreview)
}

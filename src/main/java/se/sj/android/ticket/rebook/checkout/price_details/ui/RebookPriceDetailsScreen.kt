/*
 * Builds the rebooking price-details screen as one lazy list. The list shows a price summary that
 * compares the new journey with the one being cancelled, then a heading and the new journey's
 * segments, and then the section for the cancelled journey. The system back press and the toolbar
 * close icon both call onNavigateUp. The Segment extension turns each booking segment into
 * per-passenger display state for SegmentDetails.
 */
package se.sj.android.ticket.rebook.checkout.price_details.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.purchase.price_details.ui.PassengerDetailsState
import se.sj.android.purchase.price_details.ui.SegmentDetails
import se.sj.android.purchase.price_details.ui.SegmentDetailsState
import se.sj.android.purchase.price_details.ui.Vehicle
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.trains.VehicleImageState

@Composable
fun RebookPriceDetailsScreen(
    modifier: Modifier = Modifier,
    state: RebookPriceDetailsScreenState,
    onNavigateUp: () -> Unit,
    onNavigateToCancelledPriceDetails: () -> Unit,
) {
    // Catches the system back press so that it goes through the same callback as the close icon.
    BackHandler {
        onNavigateUp()
    }

    SJLazyScaffold(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.rebookAndCancel_priceSummaryScreen_screenTitle),
                navigationIcon = { CloseNavigationAction { onNavigateUp() } },
            )
        },
    ) {
        item {
            // The arguments are passed by position, so their order must match the parameter order
            // of RebookPriceSummary.
            RebookPriceSummary(
                Modifier.padding(top = 16.dp),
                state.newJourneyPrice,
                state.journeyToBeCancelled.price,
                state.priceToPay,
                state.refund,
                state.fee,
                state.vouchers,
            )
            // The spacer sits inside the summary item, so the 32dp gap always moves with the
            // summary.
            Spacer(Modifier.height(32.dp))
        }

        item {
            ToBeBookedHeader()
        }

        // Adds one lazy item for each segment. Passengers come from the booking as a whole, not
        // from the segment.
        state.journeyToBeBooked.journey.segments.forEachIndexed { index, segment ->
            item {
                SegmentDetails(
                    Modifier.padding(top = if (index == 0) 0.dp else 40.dp),
                    segment.toSegmentDetailsState(state.journeyToBeBooked.passengers),
                )
            }
        }

        item {
            ToBeCancelledHeader()
        }

        // The last item's content is built from the screen state and the callback that opens the
        // cancelled journey's price details.
        item(content = RebookPriceDetailsScreenRebookPriceDetailsScreenClosure3x3(state, onNavigateToCancelledPriceDetails))
    }
}

@Composable
internal fun ToBeCancelledHeader(modifier: Modifier = Modifier) {
    HeadingText(
        text = stringResource(R.string.rebookAndCancel_priceSummaryScreen_journeyToBeCancelled_title),
        style = MaterialTheme.typography.headlineMedium,
        modifier = modifier,
    )
}

@Composable
internal fun ToBeBookedHeader(modifier: Modifier = Modifier) {
    HeadingText(
        text = stringResource(R.string.rebookAndCancel_priceSummaryScreen_newJourney_title),
        style = MaterialTheme.typography.headlineMedium,
        modifier = modifier,
    )
}

/**
 * Class and comfort come from the first required product. The call throws NoSuchElementException
 * if requiredProducts is empty or if any booking passenger has no required product on this
 * segment. The output passengers follow the order of bookingPassengers.
 */
fun Segment.toSegmentDetailsState(bookingPassengers: List<Passenger>): SegmentDetailsState =
    SegmentDetailsState(
        classAndComfort = requiredProducts.first().classAndFlexibilityName,
        vehicle = Vehicle(
            serviceType = serviceType,
            serviceBrandName = serviceBrandName,
            serviceName = serviceName,
            vehicleType = transportMethod,
            image =
                VehicleImageState(
                    transportMethod,
                    vehicle,
                    isNightTrain,
                ),
        ),
        passengers =
            bookingPassengers.map { passenger ->
                val price =
                    requiredProducts
                        .first { it.passengerId == passenger.id }
                        .price
                // This repeats the lookup above and finds the same first match, so price and
                // discounts always come from one product.
                val discounts =
                    requiredProducts
                        .first { it.passengerId == passenger.id }
                        .discounts
                // Gives an empty list when the passenger has no additional products.
                val additionalProducts =
                    additionalProducts.filter { it.passengerId == passenger.id }
                // When the segment's fees are null, the passenger's fees stay null and do not
                // become an empty list.
                val fees = this.fees?.filter { it.passengerId == passenger.id }
                PassengerDetailsState(
                    passenger = passenger,
                    price = price,
                    discounts = discounts,
                    additionalProducts = additionalProducts,
                    fees = fees,
                )
            },
        departureTime = departureDateTime,
        arrivalTime = arrivalDateTime,
        departureStation = departureStation,
        arrivalStation = arrivalStation,
    )

@Composable
@Preview
fun RebookPriceDetailsScreenPreview() {
    // Only the IDE preview tooling renders this, and it wraps no screen content inside SJPreview.
    SJPreview {
    }
}

/*
 * Builds the price details screen as a lazy scaffold that lists a price summary, then one item for
 * each journey followed by one item per segment of that journey, then an optional travel pass
 * item. All content comes from a PriceDetailsScreenState passed in by the caller, and closing the
 * toolbar calls onNavigateUp. A Segment extension turns a booking segment plus its passengers into
 * a SegmentDetailsState by grouping products and fees by passenger id. A row helper draws a
 * rounded vertical bar beside its content.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.purchase.price_details.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.components.trains.VehicleImageState

@Composable
fun PriceDetailsScreen(
  modifier: Modifier = Modifier,
  state: PriceDetailsScreenState,
  onNavigateUp: () -> Unit,
) {
  // Every list item is spaced 4.dp apart from the next.
  SJLazyScaffold(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(4.dp),
    toolbar = {
      CollapsingToolbar(
        navigationIcon = { CloseNavigationAction(onClick = { onNavigateUp() }) },
        title = stringResource(R.string.rebookAndCancel_priceSummaryScreen_screenTitle),
      )
    },
  ) {
    // The summary is always the first item, padded 16.dp above and 32.dp below.
    item {
      PriceSummary(
        modifier = Modifier.padding(top = 16.dp, bottom = 32.dp),
        priceToPay = state.priceToPay,
        totalPrice = state.totalPrice,
        discount = state.discount,
        vouchers = state.vouchers,
      )
    }

    // Each journey's item is added just before its segments, so segments sit under their journey;
    // journeys with 2 and 1 segments give 3 + 2 = 5 items after the summary.
    state.journeys.forEachIndexed { index, journeyState ->
      item(content = PriceDetailsScreenPriceDetailsScreenClosure2x2x1(index, state, journeyState))
      val segments = journeyState.journey.segments
      // One item per segment index, drawn from this journey's segment list and state.
      items(
        segments.size,
        itemContent = PriceDetailsScreenPriceDetailsScreenLambdaLambdaInlinedItemsDefaultClosure3x1x4(
          segments,
          journeyState,
        ),
      )
    }

    // Added only when travelPass is non-null, so it is always last.
    state.travelPass?.let { item(content = PriceDetailsScreenPriceDetailsScreenClosure2x3x1(it)) }
  }
}

/**
 * Combines segment-level data with one PassengerDetailsState per booking passenger.
 */
internal fun Segment.toSegmentDetailsState(bookingPassengers: List<Passenger>): SegmentDetailsState {
  // The class and flexibility name shown for the whole segment comes from the first required
  // product.
  val classAndFlexibilityName = requiredProducts.first().classAndFlexibilityName
  val vehicle = Vehicle(
    serviceType = this.serviceType,
    serviceBrandName = this.serviceBrandName,
    serviceName = this.serviceName,
    vehicleType = this.transportMethod,
    image = VehicleImageState(transportMethod, this.vehicle, isNightTrain),
  )
  // Output keeps the order of bookingPassengers, and products are matched to a passenger by
  // passengerId.
  val passengerDetails = bookingPassengers.map { passenger ->
    val price = requiredProducts.firstOrNull { it.passengerId == passenger.id }!!.price
    val discounts = requiredProducts.firstOrNull { it.passengerId == passenger.id }!!.discounts
    val additionalProductsForPassenger =
      additionalProducts.filter { it.passengerId == passenger.id }
    // When the segment's fees are null, each passenger's fees stay null rather than becoming an
    // empty list.
    val feesForPassenger = fees?.filter { it.passengerId == passenger.id }
    PassengerDetailsState(
      passenger = passenger,
      price = price,
      discounts = discounts,
      additionalProducts = additionalProductsForPassenger,
      fees = feesForPassenger,
    )
  }
  return SegmentDetailsState(
    classAndComfort = classAndFlexibilityName,
    vehicle = vehicle,
    passengers = passengerDetails,
    departureTime = departureDateTime,
    arrivalTime = arrivalDateTime,
    departureStation = departureStation,
    arrivalStation = arrivalStation,
  )
}

@Composable
fun VerticalDividerRow(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // The Min intrinsic height lets the bar's fillMaxHeight match the content's height instead of
  // stretching without bound.
  Row(
    modifier
      .height(IntrinsicSize.Min)
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    Spacer(
      Modifier
        .fillMaxHeight()
        .width(4.dp)
        .background(
          color = MaterialTheme.colorScheme.outlineVariant,
          shape = RoundedCornerShape(4.dp),
        )
        .padding(end = 16.dp),
    )

    // Keeps a 16.dp gap between the bar and the content.
    Spacer(Modifier.width(16.dp))
    content()
  }
}

@SJPreview
@Composable
fun OutboundJourneyPreview() {
  SJPreview {
  }
}

@SJPreview
@Composable
fun TravelPassPreview() {
  SJPreview {
  }
}

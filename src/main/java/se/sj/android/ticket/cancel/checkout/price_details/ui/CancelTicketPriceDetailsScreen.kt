/*
 * Renders the price summary shown when cancelling a ticket, built from one
 * CancelTicketPriceDetailsScreenState. A scaffold with a collapsing toolbar lists lazy items in a
 * fixed order: first an item built from the state, then optional rows for the cancelled price and
 * the cancellation fee, then a heading and one item per journey segment. Both the system back
 * action and the toolbar icon lead to the same onNavigateUp callback.
 * Segment.toSegmentDetailsState turns a booking segment and its passengers into the shared
 * segment-details model by matching products and fees on passenger id.
 */
package se.sj.android.ticket.cancel.checkout.price_details.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.price_details.ui.PassengerDetailsState
import se.sj.android.purchase.price_details.ui.SegmentDetailsState
import se.sj.android.purchase.price_details.ui.Vehicle
import se.sj.android.ticket.cancel.R.string
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.trains.VehicleImageState

@Composable
fun CancelTicketPriceDetailsScreen(
	modifier: Modifier = Modifier,
	state: CancelTicketPriceDetailsScreenState,
	onNavigateUp: () -> Unit,
) {
	// System back is routed to the same callback as the toolbar icon, so both exits behave alike.
	BackHandler { onNavigateUp() }

	SJLazyScaffold(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(4.dp),
		toolbar = {
			CollapsingToolbar(
				title = stringResource(string.rebookAndCancel_priceSummaryScreen_screenTitle),
				navigationIcon = CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure2x1(onNavigateUp),
			)
		},
	) {
		item(content = CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x1(state))
		// No row is added for the cancelled price when it is null.
		state.journeyToBeCancelled.cancelledPrice?.let {
			item(content = CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x2x1(it))
		}
		// The fee row is added only when a fee exists and its amount is above zero, so a fee of
		// 0.0 adds no row.
		state.cancellationFee?.takeIf { it.price > 0.0 }?.let {
			item(content = CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x3x1(it))
		}
		item { ToBeCancelledHeader(Modifier.padding(horizontal = 12.dp).padding(bottom = 4.dp)) }
		// Segments are added in journey order, and each item also gets its index and the whole
		// state.
		state.journeyToBeCancelled.journey.segments.forEachIndexed { index, segment ->
			item(content = CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x4x1(index, segment, state))
		}
	}
}

@Composable
internal fun RefundSection(modifier: Modifier = Modifier, price: TotalPrice) {
	Column(modifier) {
		Text(
			text = stringResource(string.rebookAndCancel_priceSummaryScreen_refundLabel),
			style = MaterialTheme.typography.bodyLarge,
		)
		// The refund amount uses Swedish-locale formatting, while the other rows in this file call
		// format().
		Text(
			text = price.formatForSwedishLocale(),
			style = MaterialTheme.typography.headlineSmall,
		)
	}
}

@Composable
internal fun OriginalPrice(modifier: Modifier = Modifier, price: TotalPrice) {
	Row(modifier, verticalAlignment = Alignment.CenterVertically) {
		Text(
			text = stringResource(string.rebookAndCancel_priceSummaryScreen_originalPriceLabel),
			modifier = Modifier.weight(1f),
			style = MaterialTheme.typography.bodyLarge,
		)
		Column(horizontalAlignment = Alignment.End) {
			// The money and point amounts are each shown only when above zero, so both can appear
			// one above the other; when both are null or zero the column stays empty.
			price.price?.takeIf { it.price > 0.0 }?.let { price ->
				Text(
					text = price.format(),
					style = MaterialTheme.typography.bodyLarge,
				)
			}
			price.pointPrice?.takeIf { it.points > 0.0 }?.let { price ->
				Text(
					text = price.format(),
					style = MaterialTheme.typography.bodyLarge,
				)
			}
		}
	}
}

@Composable
internal fun CancellationFee(
	modifier: Modifier = Modifier,
	price: Price,
) {
	Row(modifier, verticalAlignment = Alignment.Top) {
		Text(
			text = stringResource(string.rebookAndCancel_priceSummaryScreen_cancelltionFee),
			modifier = Modifier.weight(1f),
			style = MaterialTheme.typography.bodyLarge,
		)
		// The minus sign marks the fee as an amount taken off.
		Text(
			text = "-${price.format()}",
			style = MaterialTheme.typography.bodyLarge,
		)
	}
}

@Composable
internal fun ToBeCancelledHeader(modifier: Modifier = Modifier) {
	HeadingText(
		modifier = modifier,
		text = stringResource(string.rebookAndCancel_priceSummaryScreen_journeyToBeCancelled_title),
		style = MaterialTheme.typography.headlineSmall,
	)
}

/**
 * The class name comes from the first required product, so an empty requiredProducts list makes
 * first() throw NoSuchElementException. For each booking passenger, the price and discounts come
 * from the first required product with that passenger's id; if none matches, !! throws
 * NullPointerException. Additional products and fees are filtered by the same id, and fees stay
 * null when the segment has none.
 */
internal fun Segment.toSegmentDetailsState(bookingPassengers: List<Passenger>): SegmentDetailsState {
	return SegmentDetailsState(
		classAndComfort = requiredProducts.first().classAndFlexibilityName,
		vehicle = Vehicle(
			serviceType = serviceType,
			serviceBrandName = serviceBrandName,
			serviceName = serviceName,
			vehicleType = transportMethod,
			image = VehicleImageState(
				transportMethod = transportMethod,
				vehicle = vehicle,
				isNightTrain = isNightTrain,
			),
		),
		passengers = bookingPassengers.map { passenger ->
			PassengerDetailsState(
				passenger = passenger,
				price = requiredProducts.firstOrNull { it.passengerId == passenger.id }!!.price,
				discounts = requiredProducts.firstOrNull { it.passengerId == passenger.id }!!.discounts,
				additionalProducts = additionalProducts.filter { it.passengerId == passenger.id },
				fees = fees?.filter { it.passengerId == passenger.id },
			)
		},
		departureTime = departureDateTime,
		arrivalTime = arrivalDateTime,
		departureStation = departureStation,
		arrivalStation = arrivalStation,
	)
}

/**
 * Fills every field of the state with preview() data so the layout can be viewed in the IDE.
 */
@Preview
@Composable
fun CancelTicketPriceDetailsScreenPreview() {
	SJPreview {
		CancelTicketPriceDetailsScreen(
			onNavigateUp = {},
			state = CancelTicketPriceDetailsScreenState(
				refund = TotalPrice.preview(),
				cancellationFee = Price.preview(),
				journeyToBeCancelled = JourneyToBeCancelledState(
					journey = Journey.preview(),
					passengers = listOf(Passenger.preview()),
					cancelledPrice = TotalPrice.preview(),
					priceToRefund = TotalPrice.preview(),
				),
			),
		)
	}
}

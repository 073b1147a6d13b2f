/*
 * Builds and draws the card for one booked departure. rememberDepartureOverviewState turns a
 * journey and its fetched seat and addon results into a state for each leg and a summary. Along
 * the way it derives the booked food, the passengers on this journey, the animal seat flags and
 * whether a travel pass is used. DepartureOverview then draws the edit menu, the summary, and
 * either one block of options for a single leg or a titled block for each leg. Seat and food taps
 * go out through callbacks, and when a fetch failed they report the failure instead of navigating.
 */
package se.sj.android.purchase.overview.ui

import android.content.res.Resources
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.common.date.fullWeekdayDayMonth
import se.sj.android.fagus.common.resource_mapping.getClassAndFlexibilityName
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.AddonCategory
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.common.util.SelectedOffer
import se.sj.android.purchase.overview.R
import se.sj.android.purchase.overview.getPriceType
import se.sj.android.purchase.overview.ui.addonOptions.SeatOption
import se.sj.android.purchase.overview.ui.addonOptions.SeatOptionState
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardAction
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.trains.VehicleImageState

/**
 * The overview state of a booked departure: its legs with their seat and food options, and the
 * summary shown on top. The seat and addon results are those of the departure's journey; a
 * missing result means they are still being fetched.
 */
@Composable
fun rememberDepartureOverviewState(
    departure: Journey,
    selectedOffer: SelectedOffer?,
    resources: Resources,
    isRebook: Boolean,
    priceToPay: TotalPrice?,
    priceToRefund: TotalPrice?,
    passengers: List<Passenger>,
    availableAddons: Result<Map<String, List<AddonCategory>>>?,
    availableSeats: Result<Map<String, String>>?,
): DepartureOverviewState {
    // Derived from the whole journey, so every leg shows its prices in the same type, points or
    // money.
    val priceType = getPriceType(departure)
    // The class and flexibility names come from resources during composition, one per leg.
    val classAndFlexibility = departure.segments.map { segment ->
        getClassAndFlexibilityName(
            name = null,
            comfort = segment.productFamily.comfort,
            compartmentComfort = segment.productFamily.compartmentComfort,
            flexibility = segment.productFamily.flexibility,
        )
    }
    // Formatted outside remember, like the class names. It feeds both the summary's date text and
    // its content description.
    val departureDateTime = departure.departureDateTime.fullWeekdayDayMonth()
    // Every input is a key, so a new seat or addon result rebuilds all legs of this departure. The
    // values computed above need no key of their own because they depend only on departure.
    return remember(departure, selectedOffer, resources, isRebook, priceToPay, priceToRefund, passengers, availableAddons, availableSeats) {
        // mapIndexed pairs each leg with its class name by position, which works because both
        // lists come from the same segments in the same order.
        val segments = departure.segments.mapIndexed { index, segment ->
            val segmentAddons = availableAddons?.map { addons -> addons[segment.serviceIdentifier].orEmpty() }
            // segmentAddons is null while loading, a failure when the fetch failed, and otherwise
            // this leg's list found by serviceIdentifier, empty when the leg has none. Example:
            // success with {A: [meal]} gives leg A a meal category and leg B an empty list, so B's
            // availableMeals is null and no meal row appears. Cancelled products are left out of
            // the booked and required lists. hasSeatOptions is null while seats load, and
            // otherwise tells whether the seat map has this leg.
            DepartureOverviewSegmentState(
                classAndFlexibility = classAndFlexibility[index],
                serviceIdentifier = segment.serviceIdentifier,
                serviceType = segment.serviceType,
                serviceName = segment.serviceName,
                serviceBrandName = segment.serviceBrandName?.description,
                departureStation = segment.departureStation,
                arrivalStation = segment.arrivalStation,
                isLoadingAddons = availableAddons == null,
                availableMeals = segmentAddons?.addonCategory(AddonType.MEAL),
                availableBreakfasts = segmentAddons?.addonCategory(AddonType.BREAKFAST),
                bookedMeals = segment.additionalProducts.filter { !it.cancelled && it.addonType == AddonType.MEAL },
                bookedBreakfasts = segment.additionalProducts.filter { !it.cancelled && it.addonType == AddonType.BREAKFAST },
                requiredProducts = segment.requiredProducts.filter { !it.cancelled },
                departureTime = segment.departureDateTime,
                arrivalTime = segment.arrivalDateTime,
                priceType = priceType,
                travelTimeContentDescription = "${segment.departureDateTime.HHmm} – ${segment.arrivalDateTime.HHmm}",
                hasSeatOptions = availableSeats?.map { seats -> seats.containsKey(segment.serviceIdentifier) },
                vehicleImage = VehicleImageState(segment.transportMethod, segment.vehicle, segment.isNightTrain),
                transportMethod = segment.transportMethod,
                productFamily = segment.productFamily,
            )
        }
        // Keeps only the passengers who travel on this journey. If none of the given passengers
        // match the journey's ids, all of them are kept rather than showing none.
        val journeyPassengers = passengers.filter { passenger -> departure.passengers.any { it.id == passenger.id } }
            .ifEmpty { passengers }
        // Seat property descriptions from all legs together, so an animal seat on any leg flags
        // the whole departure.
        val seatProperties = departure.segments.flatMap { it.requiredProducts }.flatMap { it.seatProperties }.map { it.description }
        // The summary uses the first leg as its departure, so the journey needs at least one
        // segment; first() throws on an empty list. trainName joins each leg's service type name
        // and service name with " + ", one part per leg. hasTravelPass is true as soon as any
        // travelling passenger holds a travel pass.
        DepartureOverviewState(
            journeyId = departure.journeyId,
            seatTokenId = departure.seatTokenId,
            segments = segments,
            origin = departure.departureStation,
            destination = departure.arrivalStation,
            departureTime = departure.departureDateTime,
            arrivalTime = departure.arrivalDateTime,
            direction = departure.direction,
            requiredPrice = departure.requiredProductPrice,
            passengers = journeyPassengers,
            departureSummaryState = DepartureSummaryState(
                hasSingleSegment = segments.size == 1,
                selectedOffer = selectedOffer,
                departure = segments.first(),
                origin = departure.departureStation,
                destination = departure.arrivalStation,
                departureTime = departure.departureDateTime,
                arrivalTime = departure.arrivalDateTime,
                requiredPrice = departure.requiredProductPrice,
                dateTimeContentDescription = "$departureDateTime ${departure.departureDateTime.HHmm}",
                priceContentDescription = departure.requiredProductPrice.formatForSwedishLocale(),
                trainName = segments.joinToString(" + ") { "${it.serviceType.name} ${it.serviceName}" },
                departureDateTime = departureDateTime,
                passengers = journeyPassengers,
                numberOfPassengers = journeyPassengers.size,
                isRebook = isRebook,
                priceToRefund = priceToRefund,
                priceToPay = priceToPay,
                salesCategory = departure.salesCategoryInformation?.salesCategory,
                hasSeatWithAnimal = seatProperties.any { it == "PET_COMP" || it == "WITH_ANIMALS" },
                hasSeatNearAnimal = seatProperties.any { it == "NEAR_ANIMALS" },
            ),
            hasTravelPass = journeyPassengers.any { it.travelPass != null },
        )
    }
}

/**
 * Reduces a leg's addon result to one category. Success with a matching category stays success,
 * and the first match wins if there are several. Success without a match becomes null, so no row
 * is drawn. Failure stays failure, so the row shows as unavailable.
 */
private fun Result<List<AddonCategory>>.addonCategory(type: AddonType): Result<AddonCategory>? =
    fold(
        onSuccess = { categories -> categories.firstOrNull { it.addonType == type }?.let { Result.success(it) } },
        onFailure = { Result.failure(it) },
    )

/**
 * One booked departure in the overview: the summary, then for each leg its seat and food options.
 * The menu changes or removes the departure.
 */
@Composable
fun DepartureOverview(
    state: DepartureOverviewState,
    modifier: Modifier = Modifier,
    onEditDeparture: (DepartureOverviewState) -> Unit,
    onCancelDeparture: (DepartureOverviewState) -> Unit,
    onPickFood: (Pair<String, AddonType>) -> Unit,
    onPickSeat: (String) -> Unit,
    onRetryFetchSeatsAndAddons: () -> Unit,
    onPickSeatOrFoodUnavailableError: () -> Unit,
    onUpdatedPriceReadMore: () -> Unit,
) {
    // animateContentSize animates the card when rows appear or change size, for example when
    // addons finish loading or the retry button comes and goes.
    SJOutlinedCard(modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .animateContentSize(),
        ) {
            EditDeparture(
                modifier = Modifier.padding(horizontal = 16.dp),
                direction = state.direction,
                onEditDeparture = { onEditDeparture(state) },
                onCancelDeparture = { onCancelDeparture(state) },
            )
            DepartureSummary(
                summary = state.departureSummaryState,
                modifier = Modifier.padding(top = 8.dp),
                onUpdatedPriceReadMore = onUpdatedPriceReadMore,
            )
            // A single retry button serves the whole departure. It appears as soon as any leg
            // failed to fetch seats or addons.
            if (state.segments.any { it.failedToFetchAddons || it.failedToFetchSeats }) {
                TextButton(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    onClick = onRetryFetchSeatsAndAddons,
                ) {
                    Text(text = stringResource(R.string.purchase_overviewScreen_pickFoodOrSeatOptionsUnavailable_retryAction))
                }
            }
            // With several legs, each leg gets a header with its own stations and times. A single
            // leg skips the header because the summary already shows the same route.
            if (state.segments.size > 1) {
                state.segments.forEachIndexed { index, segment ->
                    if (index != 0) {
                        // There is no divider above the first leg, only between legs.
                        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    }
                    Segment(
                        state = segment,
                        onPickFood = onPickFood,
                        onPickSeat = { onPickSeat(segment.serviceIdentifier) },
                        onPickSeatOrFoodUnavailableError = onPickSeatOrFoodUnavailableError,
                    )
                }
            } else {
                // A single leg puts its options directly under the summary, using the same options
                // block as each leg of a longer journey.
                DepartureOptions(
                    state = state.segments.first(),
                    onPickFood = onPickFood,
                    onPickSeat = { onPickSeat(state.segments.first().serviceIdentifier) },
                    onPickSeatOrFoodUnavailableError = onPickSeatOrFoodUnavailableError,
                )
            }
        }
    }
}

/**
 * The direction of the departure and the menu that changes or removes it.
 */
@Composable
private fun EditDeparture(
    modifier: Modifier = Modifier,
    direction: SearchJourneyDirection,
    onEditDeparture: () -> Unit,
    onCancelDeparture: () -> Unit,
) {
    // Whether the menu is open is local to this item. Either action closes the menu before it
    // calls out.
    val isMenuExpanded = remember { mutableStateOf(false) }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(
                when (direction) {
                    // The when covers both directions, so it needs no else branch.
                    SearchJourneyDirection.OUTBOUND -> R.string.purchase_overviewScreen_outboundTitle
                    SearchJourneyDirection.INBOUND -> R.string.purchase_overviewScreen_inboundTitle
                },
            ),
            style = MaterialTheme.typography.labelLarge,
        )
        Box {
            DepartureOverviewEditDepartureClosure1x2x1(isMenuExpanded)()
            DropdownMenu(
                expanded = isMenuExpanded.value,
                onDismissRequest = { isMenuExpanded.value = false },
            ) {
                DropdownMenuItem(
                    text = { Text(text = stringResource(R.string.purchase_overviewScreen_editDepartureAction)) },
                    onClick = {
                        isMenuExpanded.value = false
                        onEditDeparture()
                    },
                )
                DropdownMenuItem(
                    text = { Text(text = stringResource(R.string.purchase_overviewScreen_cancelDepartureAction)) },
                    onClick = {
                        isMenuExpanded.value = false
                        onCancelDeparture()
                    },
                )
            }
        }
    }
}

/**
 * Route, date, train and passengers of a departure with its price. When the price differs from
 * the price of the offer chosen in the departure details, the updated price is shown with a way
 * to read why.
 */
@Composable
fun DepartureSummary(
    summary: DepartureSummaryState,
    modifier: Modifier = Modifier,
    onUpdatedPriceReadMore: () -> Unit,
) {
    // The difference between the price of the offer chosen earlier and the current price. With no
    // selected offer it is null and no change is shown.
    val priceDifference = summary.selectedOffer?.priceDifference(summary.isRebook)
    // There is a change when either the money or the points part is non-zero, and a missing part
    // counts as zero. Example: price 0.0 with pointPrice 150.0 gives true, and both null gives
    // false. Without an offer the result is null.
    val hasPriceChange = priceDifference?.let { (it.price?.price ?: 0.0) != 0.0 || (it.pointPrice?.points ?: 0.0) != 0.0 }
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = "${summary.origin.name} – ${summary.destination.name}",
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = "${summary.departureDateTime}, ${summary.departureTime.HHmm} – ${summary.arrivalTime.HHmm}",
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(text = summary.trainName, style = MaterialTheme.typography.bodyMedium)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DepartureOverviewDepartureSummaryClosure1x2(summary, hasPriceChange)()
        }
        // Comparing with true also rejects null, so a departure without a selected offer never
        // shows the info card.
        if (hasPriceChange == true) {
            InfoCard(
                severity = InfoCardDefaults.Severity.Urgent,
                title = {
                    Row(verticalAlignment = Alignment.Bottom) {
                        // The info card title is built from the journey's current required price.
                        DepartureOverviewPriceChangeInfoCardClosure1x1(summary.requiredPrice)()
                    }
                },
                actions = {
                    InfoCardAction(
                        action = { Text(text = stringResource(R.string.purchase_overviewScreen_updatedPrice_readMoreAction)) },
                        onClick = onUpdatedPriceReadMore,
                    )
                },
            )
        }
        if (summary.shouldShowSeatWithAnimalInfo) {
            Text(text = stringResource(R.string.purchase_overviewScreen_seatWithAnimal_text), style = MaterialTheme.typography.bodyMedium)
        }
        if (summary.shouldShowSeatNearAnimalInfo) {
            Text(text = stringResource(R.string.purchase_overviewScreen_seatNearAnimal_text), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * One leg of a departure with several legs: its train and times above its seat and food options.
 */
@Composable
fun Segment(
    state: DepartureOverviewSegmentState,
    onPickFood: (Pair<String, AddonType>) -> Unit,
    onPickSeat: () -> Unit,
    onPickSeatOrFoodUnavailableError: () -> Unit,
) {
    // The header uses the leg's own stations and times, then hands the rest to the same options
    // block used for a single-leg departure.
    Column(modifier = Modifier.padding(top = 16.dp)) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = "${state.departureStation.name} – ${state.arrivalStation.name}",
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = "${state.serviceType.name} ${state.serviceName}, ${state.departureTime.HHmm} – ${state.arrivalTime.HHmm}",
            style = MaterialTheme.typography.bodyMedium,
        )
        DepartureOptions(
            state = state,
            onPickFood = onPickFood,
            onPickSeat = onPickSeat,
            onPickSeatOrFoodUnavailableError = onPickSeatOrFoodUnavailableError,
        )
    }
}

/**
 * The class of a leg with its seat option, and the meal and breakfast that can be added to it.
 * While seats or food could not be fetched, picking them tells so instead.
 */
@Composable
fun DepartureOptions(
    state: DepartureOverviewSegmentState,
    onPickFood: (Pair<String, AddonType>) -> Unit,
    onPickSeat: () -> Unit,
    onPickSeatOrFoodUnavailableError: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The class line is left out when the leg has no class and flexibility name.
        state.classAndFlexibility?.let {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = it,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // No seat price is shown here. isActive passes the fetch result through, null while seats
        // load. After a failed seat fetch, the tap reports the failure instead of opening the seat
        // map.
        SeatOption(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = SeatOptionState(
                isActive = state.hasSeatOptions,
                price = null,
                requiredProducts = state.requiredProducts,
                productFamily = state.productFamily,
            ),
            navigateToSeatMap = if (state.failedToFetchSeats) onPickSeatOrFoodUnavailableError else onPickSeat,
        )
        // The meal row appears only once a meal result exists, that is after a failed fetch or
        // when the leg offers a meal category. It is hidden while loading and when no meal is
        // offered. The breakfast row below follows the same rules.
        state.availableMeals?.let { meals ->
            FoodOption(
                title = stringResource(R.string.purchase_overviewScreen_mealTitle),
                notBooked = stringResource(R.string.purchase_common_noMeal),
                booked = state.bookedMeals.map { it.name },
                isAvailable = meals.getOrNull() != null,
                onClick = {
                    if (meals.isFailure) onPickSeatOrFoodUnavailableError() else onPickFood(state.serviceIdentifier to AddonType.MEAL)
                },
            )
        }
        state.availableBreakfasts?.let { breakfasts ->
            FoodOption(
                title = stringResource(R.string.purchase_overviewScreen_breakfastTitle),
                notBooked = stringResource(R.string.purchase_common_noBreakfast),
                booked = state.bookedBreakfasts.map { it.name },
                isAvailable = breakfasts.getOrNull() != null,
                onClick = {
                    if (breakfasts.isFailure) onPickSeatOrFoodUnavailableError() else onPickFood(state.serviceIdentifier to AddonType.BREAKFAST)
                },
            )
        }
    }
}

@Composable
private fun FoodOption(
    title: String,
    notBooked: String,
    booked: List<String>,
    isAvailable: Boolean,
    onClick: () -> Unit,
) {
    // The whole row is the tap target, and tapping is disabled while the option is not available.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isAvailable, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            // Booked names are joined with commas. When nothing is booked, the not-booked text is
            // shown instead.
            Text(
                text = booked.ifEmpty { listOf(notBooked) }.joinToString(),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The pick label appears only when the row can be tapped.
        if (isAvailable) {
            Text(
                text = stringResource(R.string.purchase_overviewScreen_pickFoodAction),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * Stands in the list where the return journey would be, and starts picking one.
 */
@Composable
fun ReturnTripPlaceholder(
    modifier: Modifier = Modifier,
    onPickReturnTrip: () -> Unit,
) {
    // The whole card is clickable and starts picking the return journey.
    SJOutlinedCard(modifier = modifier.fillMaxWidth(), onClick = onPickReturnTrip) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.purchase_overviewScreen_returnTripTitle),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(R.string.purchase_overviewScreen_addReturnTripAction),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/*
 * Builds the Compose detail panel for one journey segment: route title, class and comfort, vehicle
 * image and name, each passenger's details, and then the fees of all passengers merged by name.
 * The route title lives in remembered mutable state so that the title's layout callback can
 * rewrite it with a line break after the hyphen once it wraps, which recomposes the text. Helpers
 * build the title, the vehicle label and a departure and arrival time string, and sum fees across
 * passengers.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import java.time.format.DateTimeFormatter
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.Fee
import se.sj.android.fagus.model.shared.Price
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.trains.VehicleImage

@Composable
fun SegmentDetails(
    modifier: Modifier = Modifier,
    state: SegmentDetailsState,
) {
    // The remember call has no key, so the title is built from the station names on first
    // composition only; after that, only insertNewlineAtHyphen changes it.
    val routeTitle: MutableState<String> = remember { mutableStateOf(state.getRouteTitle()) }
    VerticalDividerRow(modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each layout pass reports its line count to insertNewlineAtHyphen. A wrapped title is
            // rewritten, laid out again, and then left alone because it now holds a newline.
            Text(
                text = routeTitle.value,
                style = MaterialTheme.typography.titleLarge,
                onTextLayout = { textLayoutResult: TextLayoutResult ->
                    insertNewlineAtHyphen(
                        routeTitle,
                        textLayoutResult
                    )
                },
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = state.classAndComfort,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            VehicleImage(
                modifier = Modifier.padding(top = 12.dp),
                state = state.vehicle.image,
            )

            Text(
                text = displayName(state.vehicle),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )

            state.passengers.forEach {
                PassengerDetails(
                    modifier = Modifier.padding(top = 32.dp),
                    passengerDetails = it
                )
            }

            // Fees are merged per name across all passengers, so each fee name appears once,
            // however many passengers pay it.
            val fees = state.passengers.sumPassengerFees()
            if (fees.isNotEmpty()) {
                FeesSection(modifier = Modifier.padding(top = 32.dp), fees = fees)
            }
        }
    }
}

/**
 * Passengers with null fees add nothing. Each distinct name keeps its first fee's itemId,
 * passengerId and provisional flag, with the prices of every fee of that name added up. For
 * example, "Booking" 20.0 and "Booking" 30.0 become one "Booking" at 50.0, placed where the name
 * first appeared.
 */
fun List<PassengerDetailsState>.sumPassengerFees(): List<Fee> {
    val allFees = mutableListOf<Fee>()
    this.forEach { passengerDetails ->
        allFees.addAll(passengerDetails.fees.orEmpty())
    }
    return allFees
        .distinctBy { it.name }
        .map { fee ->
            val sumPrice = allFees
                .filter { it.name == fee.name }
                .fold(Price(price = 0.0)) { pricesAcc, priceToBeAdded ->
                    Price(price = pricesAcc.price + priceToBeAdded.price.price)
                }

            Fee(
                itemId = fee.itemId,
                name = fee.name,
                passengerId = fee.passengerId,
                price = sumPrice,
                provisional = fee.provisional
            )
        }
}

@Composable
private fun FeesSection(modifier: Modifier = Modifier, fees: List<Fee>) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        fees.forEach { fee ->
            Divider()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,

                ) {
                Text(
                    text = fee.name,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge
                )
                // The amount gets a leading minus sign, so each fee reads as a deduction.
                Text(
                    text = "-${fee.price.format()}",
                    modifier = Modifier.padding(start = 12.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}


private fun SegmentDetailsState.getRouteTitle(): String {
    // The " - " separator is the exact text that insertNewlineAtHyphen looks for when the title
    // wraps.
    return "${departureStation.name} - ${arrivalStation.name}"
}

private fun SegmentDetailsState.formatDepartureAndArrivalTime(): String {
    // The pattern prints the weekday, day of month, month, a literal "kl." and a 24-hour time.
    val dateTimeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("eeee d MMMM 'kl.' HH:mm")
    // The arrival only repeats the date when it falls on a later day than the departure
    val format: DateTimeFormatter =
        if (arrivalTime.toLocalDate().isAfter(departureTime.toLocalDate())) {
            dateTimeFormat
        } else {
            DateTimeFormatter.ofPattern("HH:mm")
        }
    val formattedDeparture = departureTime.format(dateTimeFormat)
        .replaceFirstChar {
            // Only a lowercase first letter is title-cased, using the application locale, so a
            // weekday name that already starts in upper case is left as it is.
            if (it.isLowerCase()) it.titlecase(Application.applicationLocale) else it.toString()
        }
    val formattedArrival = (arrivalTime.format(format)).replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Application.applicationLocale) else it.toString()
    }

    return "$formattedDeparture - $formattedArrival"
}

private fun insertNewlineAtHyphen(
    routeTitle: MutableState<String>,
    textLayoutResult: TextLayoutResult,
) {
    // The newline check stops the loop. Once a newline is inserted, the title would still measure
    // more than one line, and without this guard it would keep being rewritten.
    if (textLayoutResult.lineCount > 1 &&
        !textLayoutResult.layoutInput.text.contains("\n")
    ) {
        // Every " - " in the title is replaced, including any that sits inside a station name.
        routeTitle.value = routeTitle.value.replace(" - ", " -\n")
    }
}

@Composable
private fun displayName(vehicle: Vehicle): String {
    val builder = StringBuilder()
    // The label takes the form "type, brand, vehicleType serviceName", where the brand part
    // (followed by a comma) and the vehicle type part (followed by a space) each appear only when
    // present.
    builder.append("${vehicle.serviceType.name}, ")
    if (vehicle.serviceBrandName != null) {
        builder.append("${vehicle.serviceBrandName.description}, ")
    }
    vehicle.vehicleType?.name()?.let { builder.append("$it ") }
    return builder.append(vehicle.serviceName).toString()
}

@SJPreview
@Composable
private fun SegmentDetailsPreview() {
    SJPreview {
    }
}

/*
 * Renders a card for a journey that is being cancelled. Most rows come from
 * JourneyToBeCancelledState: route, vehicle images, service types, a status bar, the
 * departure–arrival line, class and flexibility, and optional refund, original-price and fee rows.
 * Only the traveller avatars and count come from the new journey's JourneyDetailsState. The route
 * and time texts live in remembered MutableState, so their onTextLayout callbacks can swap " - "
 * for " -\n" once the text wraps. The state write causes one more layout, which then finds the
 * newline and stops.
 */
package se.sj.android.ticket.rebook.checkout.price_details.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.format.DateTimeFormatter
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.common.ui.PassengerAvatars
import se.sj.android.ui.compose.components.divider.DashedDivider
import se.sj.android.purchase.price_details.ui.JourneyDetailsState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.trains.VehicleImages
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ticket.rebook.R

/**
 * Draws the card's rows top to bottom in a fixed order inside a 16.dp padded column with 12.dp
 * gaps. The refund, original-price and fee rows each appear only when their data is present. The
 * bottom button only invokes onNavigateToCancelledPriceDetails, so any navigation is up to the
 * caller.
 */
@Composable
fun JourneyToBeCancelled(
    modifier: Modifier = Modifier,
    journeyToBeCancelled: JourneyToBeCancelledState,
    newJourney: JourneyDetailsState,
    onNavigateToCancelledPriceDetails: () -> Unit,
) {
    SJOutlinedCard(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Route and traveler icon
            InfoSection(journeyToBeCancelled, newJourney)

            // Train-models
            VehicleImages(Modifier, journeyToBeCancelled.vehicleImages, true)

            // serviceTypes is shown as given, with no formatting or empty check here.
            Text(
                text = journeyToBeCancelled.serviceTypes,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Ticket line
            TicketStatusLine()

            // Date, time, class & flexibility
            JourneySummary(state = journeyToBeCancelled)

            // The refund row is shown when either the point amount or the money amount of
            // totalRefund is non-null, as decided by hasCreditValue.
            if (journeyToBeCancelled.hasCreditValue) {
                DashedDivider()
                CreditSection(totalRefund = journeyToBeCancelled.journey.totalRefund)
            }

            journeyToBeCancelled.price?.let { price ->
                DashedDivider()
                JourneyPrice(price = price)
            }

            // This divider is always drawn. When a fee row is shown it gets a second divider below
            // it, so the fee sits between two lines. A null or zero fee leaves a single divider
            // above the button.
            DashedDivider()
            journeyToBeCancelled.fee?.let { fee ->
                if (fee.price > 0) {
                    RebookFee(fee = fee)
                    DashedDivider()
                }
            }

            TextButton(
                onClick = onNavigateToCancelledPriceDetails,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                ),
            ) {
                Text(
                    text = stringResource(R.string.rebookAndCancel_priceSummaryScreen_showDetailsOfRefund),
                )
            }
        }
    }
}

/**
 * Lays out a row with the rebook-fee label on the left and the amount on the right. The label's
 * weight(1f) takes the free width and pushes the amount to the end.
 */
@Composable
fun RebookFee(fee: Price) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.rebook_priceDetailsScreen_rebookFee),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.weight(1f),
        )
        // The minus sign is added here in front of the formatted amount, so the fee reads as a
        // deduction. For example, a fee that formats as "49 kr" shows as "-49 kr".
        Text(
            text = "-${fee.format()}",
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
fun JourneyPrice(
    modifier: Modifier = Modifier,
    price: Price,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label fill the space left over by the amount, so a long label wraps
        // instead of pushing the price off the row.
        Text(
            text = stringResource(R.string.rebookAndCancel_priceSummaryScreen_originalPriceLabel),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = price.format(),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun JourneyRefund(
    price: Price,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.rebookAndCancel_priceSummaryScreen_refundAmountLabel),
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = price.format(),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * This is true if totalRefund carries a point amount, a money amount, or both. It is false only
 * when both are null.
 */
private val JourneyToBeCancelledState.hasCreditValue: Boolean
    get() = journey.totalRefund.pointPrice != null || journey.totalRefund.price != null

@Composable
private fun JourneySummary(
    state: JourneyToBeCancelledState,
    modifier: Modifier = Modifier,
) {
    // remember has no key, so the text is formatted on first composition and then kept. That lets
    // the newline rewrite from onTextLayout survive later recompositions.
    val journeyDepartureTime = remember { mutableStateOf(formatDepartureTime(state.journey)) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = journeyDepartureTime.value,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            onTextLayout = { journeyDepartureTime.insertNewlineAtHyphen(it) },
        )
        state.classAndFlexibility?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun InfoSection(
    state: JourneyToBeCancelledState,
    newJourney: JourneyDetailsState,
) {
    // The route is copied into state once, so insertNewlineAtHyphen can replace it with a version
    // containing line breaks.
    val route = remember { mutableStateOf(state.route) }
    Text(
        text = route.value,
        style = MaterialTheme.typography.headlineMedium,
        onTextLayout = { route.insertNewlineAtHyphen(it) },
    )
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        PassengerAvatars(passengers = newJourney.passengers, avatarSize = AvatarSize.Small)
        // passengers.size is passed twice. The first picks the plural form and the second fills
        // the number into the format string. For example, 1 gives the singular text and 3 gives
        // the plural text with "3".
        Text(
            text = pluralStringResource(
                R.plurals.common_traveller_count_format,
                newJourney.passengers.size,
                newJourney.passengers.size,
            ),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun TicketStatusLine(
    modifier: Modifier = Modifier,
    height: Dp = 3.dp,
) {
    val color = SJPalette.granite.color()
    Canvas(
        modifier
            .height(height)
            .fillMaxWidth(),
    ) {
        // A corner radius of half the height gives fully rounded ends. With the default 3.dp
        // height, the radius is 1.5.dp.
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(this.size.height / 2),
        )
    }
}

/**
 * Shows the bold refund label on the left and totalRefund's formatted amount on the right, in the
 * same row layout as the price rows.
 */
@Composable
fun CreditSection(totalRefund: TotalPrice) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.rebookAndCancel_priceSummaryScreen_refundAmountLabel),
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f),
        )
        // The 12.dp start padding keeps a gap between the label and the amount, even when the
        // label has used all of its weighted width.
        Row(
            modifier = Modifier.padding(start = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = totalRefund.formatForSwedishLocale(),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

private val Journey.hasSegmentOperatedByOtherThanSj: Boolean
    get() = segments.any { it.serviceType.operatorName != "SJ" }

private const val SWEDISH_DAY_OF_WEEK_MONTH_PATTERN = "eeee d MMMM 'kl.' HH:mm - "
private const val HOUR_MINUTE_PATTERN = "HH:mm"

/**
 * Formats the departure with a pattern that ends in " - ", then appends the arrival as HH:mm. Both
 * formatters are created without a locale argument, so the day and month names follow the default
 * format locale.
 */
private fun formatDepartureTime(journey: Journey): String {
    val departureFormatter = DateTimeFormatter.ofPattern(SWEDISH_DAY_OF_WEEK_MONTH_PATTERN)
    val formattedDepartureTime = journey.departureDateTime.format(departureFormatter)

    // Only the first character is title-cased, using the application locale. A weekday name that
    // the locale writes in lower case, such as "tisdag", becomes "Tisdag". Other characters are
    // left unchanged.
    val uppercasedDepartureTime = formattedDepartureTime.replaceFirstChar {
        if (it.isLowerCase()) {
            it.titlecase(Application.applicationLocale)
        } else {
            it.toString()
        }
    }

    val arrivalFormatter = DateTimeFormatter.ofPattern(HOUR_MINUTE_PATTERN)
    val formattedArrivalTime = journey.arrivalDateTime.format(arrivalFormatter)

    // For example, a departure on Tuesday 4 June at 08:15 and an arrival at 11:40 give "Tisdag 4
    // juni kl. 08:15 - 11:40" under a Swedish format locale.
    return uppercasedDepartureTime + formattedArrivalTime
}

private const val SPACE_HYPHEN_SPACE = " - "
private const val SPACE_HYPHEN_NEWLINE = " -\n"

// When the text wraps, moves the part after " - " onto its own line
private fun MutableState<String>.insertNewlineAtHyphen(textLayoutResult: TextLayoutResult) {
    // The check reads the text that was actually laid out. Once the rewritten value has been laid
    // out it contains "\n", so the state is not written again.
    val textHasNewline = textLayoutResult.layoutInput.text.contains("\n")
    if (textLayoutResult.lineCount > 1 && !textHasNewline) {
        // replace changes every " - " in the text, not just the first one. The state write
        // triggers a recomposition that lays out the new text with the forced breaks.
        this.value = this.value.replace(SPACE_HYPHEN_SPACE, SPACE_HYPHEN_NEWLINE)
    }
}

@Composable
private fun JourneyToBeCancelledPreview() {
    SJPreview {
    }
}

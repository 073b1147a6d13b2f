package se.sj.android.ticket.cancel.checkout.price_details.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import java.time.format.DateTimeFormatter

import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.common.ui.PassengerAvatars
import se.sj.android.ticket.cancel.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.divider.DashedDivider
import se.sj.android.ui.compose.components.text.TravelRoute
import se.sj.android.ui.compose.components.trains.VehicleImages
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Stacks the cancellation summary inside an outlined card, top to bottom and 12.dp apart: route
 * and travellers, vehicle images, service types, a warning-coloured bar, departure/arrival text,
 * an optional original price, then the refund amount, which is always shown.
 */
@Composable
fun JourneyToBeCancelled(
    modifier: Modifier = Modifier,
    journeyToBeCancelled: JourneyToBeCancelledState
) {
    SJOutlinedCard(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            InfoSection(journeyToBeCancelled)
            VehicleImages(states = journeyToBeCancelled.vehicleImages)
            Text(
                journeyToBeCancelled.serviceTypes,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            TicketStatusLine()
            JourneySummary(state = journeyToBeCancelled)
            // When cancelledPrice is null, both its dashed divider and its price row are left out,
            // so only one divider stands above the refund row.
            journeyToBeCancelled.cancelledPrice?.let { cancelledPrice ->
                DashedDivider()
                CancelledPrice(price = cancelledPrice)
            }
            DashedDivider()
            RefundSection(journeyToBeCancelled)
        }
    }
}

@Composable
private fun JourneySummary(
    modifier: Modifier = Modifier,
    state: JourneyToBeCancelledState,
) {
    // This is kept in MutableState so the onTextLayout callback can rewrite it. remember has no
    // key, so the string is built on first composition and reused on every recomposition.
    val journeyDepartureTime = remember { mutableStateOf(state.journey.formatDepartureTime()) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // After each layout the callback may swap " - " for " -\n". For example, "Monday 3 June
        // kl. 08:15 - 11:40" that wraps becomes "Monday 3 June kl. 08:15 -\n11:40". This
        // recomposes the text so the arrival time starts its own line.
        Text(
            journeyDepartureTime.value,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            onTextLayout = { textLayoutResult ->
                journeyDepartureTime.insertNewlineAtHyphen(textLayoutResult)
            }
        )
        // The class and flexibility line is drawn only when that value is non-null.
        state.classAndFlexibility?.let { classAndFlexibility ->
            Text(
                classAndFlexibility,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

@Composable
private fun InfoSection(
    state: JourneyToBeCancelledState
) {
    // The route is remembered once on first composition, like the departure text.
    val route = remember { mutableStateOf(state.route) }

    TravelRoute(
        route = route.value,
        style = MaterialTheme.typography.headlineMedium
    )

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PassengerAvatars(
            passengers = state.passengers,
            avatarSize = AvatarSize.Small
        )
        // The passenger count is passed twice: as count, to pick the plural form, and as the
        // format argument. With 2 passengers, for example, the plural form for 2 is chosen and
        // filled with 2.
        Text(
            text = pluralStringResource(
                id = R.plurals.common_travellers,
                count = state.passengers.size,
                state.passengers.size
            ),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Draws a full-width bar whose corner radius is half its height, which gives it rounded ends. At
 * the default 3.dp height the radius is 1.5.dp.
 */
@Composable
private fun TicketStatusLine(
    modifier: Modifier = Modifier,
    height: Dp = 3.dp
) {
    // The colour is resolved in the composable body and captured by the draw lambda below.
    val color = SJPalette.warning.color()
    Canvas(
        modifier
            .height(height)
            .fillMaxWidth()
    ) {
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(size.height / 2)
        )
    }
}

@Composable
private fun CancelledPrice(
    modifier: Modifier = Modifier,
    price: TotalPrice,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the label all width left after the price, so the price stays at the
        // right edge and a long label wraps instead of pushing it out.
        Text(
            text = stringResource(R.string.rebookAndCancel_priceSummaryScreen_originalPriceLabel),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = price.formatForSwedishLocale(),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun RefundSection(state: JourneyToBeCancelledState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.rebookAndCancel_priceSummaryScreen_refundAmountLabel),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium
        )
        // The start padding keeps at least 12.dp between a wrapping label and the refund amount.
        Row(
            modifier = Modifier.padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = state.priceToRefund.formatForSwedishLocale(),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * Checks the text that was actually laid out, not the state value, to see whether a line break is
 * already present.
 */
private fun MutableState<String>.insertNewlineAtHyphen(textLayoutResult: TextLayoutResult) {
    val notAllreadyContainsLinebreak = !textLayoutResult.layoutInput.text.contains("\n")
    val startTextSpansMultipleLines = textLayoutResult.lineCount > 1

    // Both conditions must hold. After the first replacement the laid-out text contains "\n", so
    // later layouts make no further change even if the text still spans several lines; this stops
    // an endless rewrite-and-relayout cycle.
    if (startTextSpansMultipleLines && notAllreadyContainsLinebreak) {
        this.value = this.value.replace(" - ", " -\n")
    }
}

/**
 * The date pattern ends in " - ", so the arrival time is appended right after it, giving
 * "<weekday> <day> <month> kl. HH:mm - HH:mm". Only the first character is title-cased, using the
 * application locale, for weekday names that format in lowercase.
 */
private fun Journey.formatDepartureTime(): String =
    (departureDateTime.format(DateTimeFormatter.ofPattern(DATE_FORMAT)) +
            arrivalDateTime.format(DateTimeFormatter.ofPattern(TIME_FORMAT)))
        .replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Application.applicationLocale) else it.toString()
        }

/**
 * 'kl.' is quoted, so it appears literally. eeee is the full weekday name.
 */
private const val DATE_FORMAT: String = "eeee d MMMM 'kl.' HH:mm - "
private const val TIME_FORMAT: String = "HH:mm"

@ThemePreviews2
@Composable
fun JourneyToBeCancelledPreview() {
    SJPreview {
    }
}

/*
 * Shows a travel pass's price summary inside a divider row: the pass name, an optional route, its
 * validity dates, a gap, then the passenger's info with the pass price. The helpers getPrice and
 * getValidityPeriod each build one value from the same state, so the composable reads nothing
 * else.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.common.date.fullDayMonthYear
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.TravelRoute

@Composable
fun TravelPassPriceDetails(
    modifier: Modifier = Modifier,
    state: TravelPassPriceDetailsState,
) {
    VerticalDividerRow(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = state.travelPass.name,
                style = MaterialTheme.typography.titleLarge,
            )

            // The route is nullable and is destructured into its two ends; when it is null, no
            // route line is drawn and the spacing closes up.
            state.travelPass.route?.let { (from, to) ->
                TravelRoute(
                    origin = from.name,
                    destination = to.name,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Text(
                text = getValidityPeriod(state = state),
                style = MaterialTheme.typography.bodyMedium,
            )

            // The column's 4dp spacedBy gap also applies on both sides of this spacer, so the
            // visible gap is 4 + 32 + 4 = 40dp.
            Spacer(Modifier.height(32.dp))

            // The arguments are passed by position, so their order must match PassengerInfo's
            // parameter order.
            PassengerInfo(
                Modifier,
                state.passenger,
                getPrice(state = state),
                null,
            )
        }
    }
}

private fun getPrice(
    state: TravelPassPriceDetailsState,
) = TotalPrice(state.travelPass.price, null)

@Composable
private fun getValidityPeriod(
    state: TravelPassPriceDetailsState,
): String = buildString {
    // The result is the start text, a bare hyphen, then the end text, with no spaces around the
    // hyphen.
    append(state.travelPass.validityPeriod.first.fullDayMonthYear)

    // The end date follows the start date after a hyphen
    state.travelPass.validityPeriod
        .second
        .fullDayMonthYear
        .let { endDate ->
            append("-")
            append(endDate)
        }
}

@Composable
@SJPreview
fun TravelPassDetailsPreview() = SJPreview {
}

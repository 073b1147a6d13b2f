/*
 * Shows the "from" price of a departure in the timetable. TimetablePrice accepts only an available
 * PriceResult. It takes the money and point pair for the preferred class through priceFor, formats
 * the half that matches the selected price type, and shows it above one label for each flag that
 * priceLabels finds set. A result that is not Available, or a missing price for the selected type,
 * renders nothing.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.R
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.purchase.timetable.BaseTimetableViewModel.PriceResult

/**
 * The lowest price of a departure, in money or in points as selected, for the preferred class when
 * one is chosen and priced. The kinds of price behind it (agreement, campaign ...) follow as
 * labels. Anything but an available price shows nothing.
 */
@Composable
fun TimetablePrice(
    modifier: Modifier = Modifier,
    priceState: TimetablePriceState,
    horizontal: Alignment.Horizontal = Alignment.Start,
    textAlign: TextAlign = TextAlign.Start,
    style: TextStyle = MaterialTheme.typography.headlineMedium,
) {
    // Any other PriceResult returns here before the Column, so a loading or failed price emits no
    // layout at all.
    val result = priceState.priceResult as? PriceResult.Available ?: return
    val price = result.priceFor(priceState.preferredComfort)
    // Example: with POINTS selected and a pair of (money, null), the when yields null and the
    // elvis returns, so neither the price nor any labels appear, even though a money price exists.
    val formatted = when (priceState.selectedPriceType) {
        PriceType.MONEY -> price.first?.format()
        PriceType.POINTS -> price.second?.format()
    } ?: return
    Column(
        modifier = modifier,
        horizontalAlignment = horizontal,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            text = stringResource(R.string.purchase_timetableScreen_priceFrom_format, formatted),
            textAlign = textAlign,
            style = style,
        )
        // Labels follow the fixed order of priceLabels, one Text each, in the smaller labelMedium
        // style under the price.
        result.priceLabels().forEach { label ->
            Text(
                text = stringResource(label),
                textAlign = textAlign,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * The price of the preferred class when it is priced, else the lowest price.
 */
private fun PriceResult.Available.priceFor(comfort: Comfort?): Pair<Price?, PointPrice?> = when (comfort) {
    // A class without its own price yields null and falls back to priceFrom. For example,
    // FirstClass with firstClassPrice null shows the lowest overall price, and Unknown or no
    // preference always uses priceFrom.
    Comfort.SecondClass -> secondClassPrice
    Comfort.SecondClassCalm -> secondClassCalmPrice
    Comfort.FirstClass -> firstClassPrice
    Comfort.Unknown, null -> null
} ?: priceFrom

/**
 * Each flag adds at most one string resource id. A result with the corporate-agreement and family
 * flags set gives exactly those two labels, corporate first.
 */
private fun PriceResult.Available.priceLabels(): List<Int> = buildList {
    if (hasCorporateAgreementPrice) add(R.string.purchase_timetableScreen_corporateAgreementPrice)
    if (hasPromotionPrice) add(R.string.purchase_timetableScreen_promotionPrice)
    if (hasLastMinutePrice) add(R.string.purchase_timetableScreen_lastMinutePrice)
    if (hasFamilyPrice) add(R.string.purchase_timetableScreen_familyPrice)
    if (hasInterRailPrice) add(R.string.purchase_timetableScreen_interRailPrice)
    if (isTravelPassApplied) add(R.string.purchase_timetableScreen_travelPassApplied)
    if (hasEmployeeTravelPassDiscount) add(R.string.purchase_timetableScreen_employeeDiscount)
}

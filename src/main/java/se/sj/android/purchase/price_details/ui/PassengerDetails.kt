/*
 * These are the Compose rows for one passenger in the price details. PassengerDetails stacks
 * PassengerInfo, for the passenger's own ticket, above one PriceRow per additional product, in
 * list order. PassengerInfo puts a weighted text column on the left and the price on the right.
 * The Discount.label extension turns each discount into its string resource. All values come from
 * the given state; nothing here is computed or stored beyond formatting.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.booking.Discount
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.price_details.R

/**
 * One passenger's part of a segment: the passenger with the ticket price and its discounts, then
 * each additional product (meals and the like) the passenger has on the segment with its price.
 */
@Composable
fun PassengerDetails(
    modifier: Modifier = Modifier,
    passengerDetails: PassengerDetailsState,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A plain Modifier is passed here because the outer modifier is already applied to the
        // Column.
        PassengerInfo(
            Modifier,
            passengerDetails.passenger,
            passengerDetails.price,
            passengerDetails.discounts,
        )
        // An empty additionalProducts list gives just the passenger row.
        passengerDetails.additionalProducts.forEach { product ->
            PriceRow(label = product.name, price = product.price.formatWithCurrency())
        }
    }
}

/**
 * The passenger's name (or passenger category when the name is not known) and [price]; the
 * category and the [discounts], when given, are listed below the name.
 */
@Composable
fun PassengerInfo(
    modifier: Modifier = Modifier,
    passenger: Passenger,
    price: TotalPrice,
    discounts: List<Discount>?,
) {
    // orEmpty turns a missing category name into "", so if the full name is also missing, the
    // title line is blank.
    val category = passenger.passengerCategory.categoryType.name().orEmpty()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text column all the width left after the price is measured, so a
        // long name wraps instead of pushing the price off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = passenger.fullName ?: category,
                style = MaterialTheme.typography.titleMedium,
            )
            // The category line is only needed when the name took the title; otherwise the title
            // already is the category.
            if (passenger.fullName != null) {
                Text(
                    text = category,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // A null discount list is treated as empty, so no discount lines are drawn.
            discounts.orEmpty().forEach { discount ->
                Text(
                    text = discount.label(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        Text(
            text = price.formatWithCurrency(),
            modifier = Modifier.padding(start = 12.dp),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable
private fun PriceRow(label: String, price: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            text = price,
            modifier = Modifier.padding(start = 12.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * The when has no else branch, so a new Discount value will not compile until it gets a label
 * here.
 */
@Composable
private fun Discount.label(): String = when (this) {
    Discount.Promotion -> stringResource(R.string.common_priceLabel_promotionDiscount)
    Discount.CompanyAgreement -> stringResource(R.string.common_corporateAgreement_screenTitle)
    Discount.TravelPass -> stringResource(R.string.purchase_priceSummaryScreen_travelPassTitle)
    Discount.InterRail -> stringResource(R.string.purchase_pickTravelPassScreen_interRailTitle)
    Discount.Family -> stringResource(R.string.common_priceLabel_familyDiscount)
    Discount.LastMinute -> stringResource(R.string.common_priceLabel_lastMinuteDiscount)
}

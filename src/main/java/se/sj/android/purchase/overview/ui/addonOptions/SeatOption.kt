package se.sj.android.purchase.overview.ui.addonOptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.ProductFamily
import se.sj.android.purchase.overview.R

/**
 * The seats of a leg. isActive is whether seats can be picked on it; null while that is being
 * fetched.
 */
data class SeatOptionState(
    val isActive: Result<Boolean>?,
    val price: Price?,
    val requiredProducts: List<RequiredProduct>,
    val productFamily: ProductFamily,
)

/**
 * The booked seats of a leg, with an action to the seat map when seats can be picked.
 */
@Composable
fun SeatOption(
    modifier: Modifier = Modifier,
    state: SeatOptionState,
    navigateToSeatMap: () -> Unit,
) {
    // A failed fetch still lets the user tap, so the caller can tell that seats are unavailable.
    val canPick = state.isActive?.getOrNull() == true || state.isActive?.isFailure == true
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = canPick, onClick = navigateToSeatMap)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            Text(text = stringResource(R.string.purchase_overviewScreen_seatTitle), style = MaterialTheme.typography.bodyLarge)
            val seats = state.requiredProducts.mapNotNull { product -> product.seat }
            Text(
                text = if (seats.isEmpty()) {
                    stringResource(R.string.purchase_common_notBookedTitle)
                } else {
                    seats.map { seat -> stringResource(R.string.purchase_common_currentSeat_format, seat.carriage, seat.number) }
                        .joinToString()
                },
                style = MaterialTheme.typography.bodyMedium,
            )
            state.price?.let { Text(text = it.format(), style = MaterialTheme.typography.bodyMedium) }
        }
        if (canPick) {
            Text(
                text = stringResource(R.string.purchase_overviewScreen_pickSeatAction),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

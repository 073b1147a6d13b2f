// Stand-in: the travel pass offer card of the select screen, which this package lacked (parameters as its callers and preview name them).
package se.sj.android.purchase.travel_pass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.sj.android.departure.ui.PricePickerState
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme

/**
 * Immutable UI state for one travel pass offer, with id identifying the offer.
 */
data class TravelPassOptionCardState(
    val id: String,
    val name: String,
    val pricePickerState: PricePickerState,
    val cardTheme: TravelPassCardTheme,
    val description: String,
)

/**
 * One offer: the card icon of its theme, its name and description, and its price; tapping the card
 * selects the offer.
 */
@Composable
fun TravelPassProduct(
    modifier: Modifier = Modifier,
    state: TravelPassOptionCardState,
    onSelectProduct: () -> Unit,
) {
    SJOutlinedCard(modifier = modifier.fillMaxWidth(), onClick = onSelectProduct) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(state.cardTheme.cardIcon),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(text = state.name, style = MaterialTheme.typography.titleMedium)
                if (state.description.isNotEmpty()) {
                    Text(
                        text = state.description,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            state.pricePickerState.price?.let {
                Text(text = it, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

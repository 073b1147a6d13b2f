/*
 * Draws the keep-current-seats option as an outlined card holding a radio button, a title, one
 * line per current seat and an optional price. It only reads CurrentSeatsPickerState. A tap just
 * calls onSelectCard, so the card looks selected only after the caller passes back a state with
 * isSelected set.
 */
package se.sj.android.purchase.pick_seat.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_seat.R
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.radio_button.SJRadioButton

/**
 * Card for keeping the seats the booking has now, listing each of them.
 */
@Composable
fun CurrentSeatsPicker(
    modifier: Modifier = Modifier,
    state: CurrentSeatsPickerState,
    onSelectCard: () -> Unit,
) {
    // The border uses the primary colour when the card is selected and the outline colour
    // otherwise, the same scheme the specific seat card uses.
    SJOutlinedCard(
        modifier = modifier,
        border = BorderStroke(
            width = 1.dp,
            color = if (state.isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
        ),
    ) {
        // The whole row is selectable with a radio role, so a tap anywhere on the card selects it
        // and screen readers see one radio item.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectable(
                    selected = state.isSelected,
                    role = Role.RadioButton,
                    onClick = onSelectCard,
                )
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // onClick is null so the radio button takes no clicks of its own and only shows the
            // row's selection.
            SJRadioButton(
                selected = state.isSelected,
                onClick = null,
                modifier = Modifier.padding(end = 12.dp),
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = stringResource(R.string.purchase_pickSeatScreen_currentSeatsAction),
                    style = MaterialTheme.typography.titleMedium,
                )
                // Each seat gets a line with its carriage and number. An empty list shows the
                // title alone.
                state.currentSeatStates.forEach { seat ->
                    Text(
                        text = stringResource(R.string.purchase_common_currentSeat_format, seat.carriage, seat.number),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Blank property text is skipped, so it adds no empty line under the seat.
                    if (seat.seatProperties.isNotBlank()) {
                        Text(
                            text = seat.seatProperties,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // Without a price no price text is shown. The price is cut to a whole number by toInt,
            // which drops any fraction, so 149.9 shows as "149:-".
            state.price?.let {
                Text(
                    text = "${it.price.toInt()}:-",
                    modifier = Modifier.padding(start = 12.dp),
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
        }
    }
}

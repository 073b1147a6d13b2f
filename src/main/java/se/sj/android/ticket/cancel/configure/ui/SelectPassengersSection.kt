/*
 * Shows a heading, an optional notice and one card per passenger for choosing who is cancelled.
 * SelectPassengersSection works out each card's enabled and selected flags from the state, and
 * SelectPassengerItem draws the card and reports a tap as the passenger id with the opposite of
 * its current selection. The section holds no selection of its own: a tap changes nothing on
 * screen until the caller updates the state. While selection is locked, every card is selected and
 * disabled, so no tap reaches the callback.
 */
package se.sj.android.ticket.cancel.configure.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.purchase.common.ui.PassengerAvatar
import se.sj.android.ticket.cancel.R
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * The passengers of the journey to cancel, one selectable row each. When the selection is locked
 * every passenger is cancelled together: all rows show as selected and none can be changed.
 */
@Composable
internal fun SelectPassengersSection(
    modifier: Modifier = Modifier,
    state: SelectPassengersState,
    onPassengerSelectedChange: (passengerId: String, selected: Boolean) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        HeadingText(
            text = stringResource(
                if (state.passengers.size > 1) {
                    // The plural title only when there are two or more passengers; zero or one
                    // passenger gets the singular title.
                    R.string.rebookAndCancel_configurationScreen_passengerSelectionMultiplePassengersTitle_label
                } else {
                    R.string.rebookAndCancel_configurationScreen_passengerSelectionSinglePassengerTitle_label
                }
            ),
            style = MaterialTheme.typography.headlineSmall,
        )
        // The notice explains why the cards below cannot be changed.
        if (state.passengerSelectionLocked) {
            PassengerSelectionLockedInfoCard()
        }
        // Example: with the lock off, a passenger whose status cannot be cancelled gets a disabled
        // card, selected only if its id is still in selectedPassengerIds.
        state.passengers.forEach { passenger ->
            SelectPassengerItem(
                passenger = passenger,
                // A passenger already cancelled cannot be picked again.
                enabled = !state.passengerSelectionLocked && passenger.status.canBeCancelled,
                isSelected = state.passengerSelectionLocked || passenger.id in state.selectedPassengerIds,
                onCheckedChange = onPassengerSelectedChange,
            )
        }
    }
}

@Composable
internal fun SelectPassengerItem(
    modifier: Modifier = Modifier,
    passenger: TicketPassenger,
    enabled: Boolean,
    isSelected: Boolean,
    onCheckedChange: (passengerId: String, selected: Boolean) -> Unit,
) {
    // The primary border fades in on selection and out on deselection.
    val strokeAlpha by animateFloatAsState(
        targetValue = if (isSelected) 1.0f else 0f,
        label = "passenger stroke",
    )
    // Only a selected, enabled card uses the primary colour at the animated alpha; a locked card,
    // selected but disabled, keeps the outline colour like an unselected one.
    val strokeColor = if (isSelected && enabled) {
        MaterialTheme.colorScheme.primary.copy(alpha = strokeAlpha)
    } else {
        MaterialTheme.colorScheme.outline
    }

    SJOutlinedCard(
        modifier = modifier,
        border = BorderStroke(1.dp, strokeColor),
    ) {
        // Disabled cards get no click handling at all; an enabled card sends the inverse of
        // isSelected, so a selected card asks to be deselected.
        val selectableModifier = if (enabled) {
            Modifier.selectable(
                selected = isSelected,
                onClick = { onCheckedChange(passenger.id, !isSelected) },
            )
        } else {
            Modifier
        }

        // Clipping comes before the selectable modifier so the press ripple keeps the card's
        // rounded shape, and merged semantics make the row read as one item. Only cards that are
        // both disabled and unselected are dimmed to 0.4; a locked card stays at full opacity
        // because it shows as selected.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .alpha(if (!enabled && !isSelected) 0.4F else 1F)
                .then(selectableModifier)
                .semantics(mergeDescendants = true) {}
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PassengerAvatar(Modifier, passenger.name, passenger.type, AvatarSize.Medium)

            Column(modifier = Modifier.weight(1F), verticalArrangement = Arrangement.Top) {
                Text(
                    text = passenger.fullName,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The type name, or nothing when it has none, followed by at most one note; travel
                // assistance wins when the passenger also shows as cancelled.
                Text(
                    text = passenger.type.name().orEmpty() + when {
                        passenger.hasTravelAssistance ->
                            ", ${stringResource(R.string.rebookAndCancel_configurationScreen_travellerState_travelAssistanceLabel)}"

                        passenger.status.isConfirmedCancelled ->
                            ", ${stringResource(R.string.rebookAndCancel_configurationScreen_travellerState_cancelledLabel)}"

                        else -> ""
                    },
                    style = MaterialTheme.typography.bodyLarge,
                )
            }

            if (enabled) {
                // With onCheckedChange set to null, the checkbox only shows the state and the
                // row's selectable handles the tap, so there is one click target.
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = null,
                    modifier = Modifier.padding(horizontal = 12.dp),
                )
            }
        }
    }
}

/**
 * Shown instead of choices when the cancellation covers every passenger.
 */
@Composable
internal fun PassengerSelectionLockedInfoCard() {
    InfoCard(modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.rebookAndCancel_configurationScreen_changeAppliesToAllPassengers_text))
    }
}

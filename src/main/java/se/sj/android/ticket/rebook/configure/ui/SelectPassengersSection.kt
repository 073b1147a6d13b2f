/*
 * Renders the passenger-selection part of a rebooking configuration screen: a heading chosen by
 * passenger count, then either a locked-selection info card or a subtitle, then one outlined card
 * per passenger. SelectPassengersSection works out each row's editable and selected flags from
 * SelectPassengersState and hands them to SelectPassengerItem. A tap sends the passenger id and
 * the opposite of the current selection back through onPassengerSelectedChange. No selection state
 * is held here, so the caller must update selectedPassengerIds before the checkbox and border
 * change. The remaining composables are previews with sample passengers.
 */
package se.sj.android.ticket.rebook.configure.ui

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
import se.sj.android.ticket.rebook.R
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText

@Composable
internal fun SelectPassengersSection(
    modifier: Modifier = Modifier,
    state: SelectPassengersState,
    onPassengerSelectedChange: (ticketNumber: String, selected: Boolean) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Column(
            modifier = Modifier.padding(bottom = 4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The plural heading is used only when there are two or more passengers, so an empty
            // list gets the single-passenger title.
            HeadingText(
                text = stringResource(
                    if (state.passengers.size > 1) {
                        R.string.rebookAndCancel_configurationScreen_passengerSelectionMultiplePassengersTitle_label
                    } else {
                        R.string.rebookAndCancel_configurationScreen_passengerSelectionSinglePassengerTitle_label
                    }
                ),
                style = MaterialTheme.typography.headlineSmall,
            )
            // When selection is locked, the info card takes the place of the subtitle rather than
            // appearing beside it.
            if (state.passengerSelectionLocked) {
                PassengerSelectionLockedInfoCard()
            } else {
                Text(
                    text = stringResource(R.string.rebookAndCancel_configurationScreen_rebook_passengerSelectionSubTitle_text),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        // Because && binds tighter than ||, allowAllPassengersToChangeDeparture alone makes a row
        // editable, even when the passenger cannot be rebooked or selection is locked. A locked
        // selection also forces every row to show as selected. For example, with locked=true and
        // allowAll=false, each row is non-editable but selected, so it has full opacity, an
        // outline-colored border and no checkbox.
        state.passengers.forEach { passenger ->
            SelectPassengerItem(
                passenger = passenger,
                editable = passenger.status.canBeRebooked && !state.passengerSelectionLocked ||
                        state.allowAllPassengersToChangeDeparture,
                isSelected = state.selectedPassengerIds
                    .contains(passenger.id) || state.passengerSelectionLocked,
                allowAllPassengersToChangeDeparture = state.allowAllPassengersToChangeDeparture,
                onPassengerSelectedChange = onPassengerSelectedChange,
            )
        }
    }
}

@Composable
private fun SelectPassengerItem(
    modifier: Modifier = Modifier,
    passenger: TicketPassenger,
    editable: Boolean,
    isSelected: Boolean,
    allowAllPassengersToChangeDeparture: Boolean,
    onPassengerSelectedChange: (ticketNumber: String, selected: Boolean) -> Unit,
) {
    // Animates from 0 to 1 when the row becomes selected. The value is used as the alpha of the
    // primary border color, so the highlight fades in.
    val strokeState by animateFloatAsState(
        targetValue = if (isSelected) 1.0f else 0f,
        label = "passenger stroke",
    )

    val strokeWidth = 1.dp
    // On deselection the branch switches at once to the outline color, so only selecting is
    // visibly animated. Selected rows that are not editable also keep the outline color.
    val strokeColor = if (isSelected && editable) {
        MaterialTheme.colorScheme.primary.copy(alpha = strokeState)
    } else {
        MaterialTheme.colorScheme.outline
    }

    SJOutlinedCard(
        modifier = modifier,
        border = BorderStroke(strokeWidth, strokeColor),
    ) {
        // Only editable rows receive tap handling, and a tap always reports the negated current
        // selection. Non-editable rows ignore taps.
        val selectableModifier = if (editable) {
            Modifier
                .selectable(
                    selected = isSelected,
                    onClick = { onPassengerSelectedChange(passenger.id, !isSelected) },
                )
        } else {
            Modifier
        }

        // Clipping comes before selectable so the ripple keeps the medium shape. Padding comes
        // after it so the padded area is clickable too. The row dims to 0.4 only when it is
        // neither editable nor selected. Merging descendants makes the avatar, texts and checkbox
        // one accessibility node.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .alpha(if (!editable && !isSelected) 0.4F else 1F)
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

                // The passenger type name is null-safe through orEmpty. At most one suffix is
                // appended, because when takes the first matching branch: a cancelled passenger
                // with travel assistance shows only the travel assistance label.
                val chipText =
                    passenger.type.name().orEmpty() + when {
                        passenger.hasTravelAssistance -> ", ${
                            stringResource(R.string.rebookAndCancel_configurationScreen_travellerState_travelAssistanceLabel)
                        }"

                        // The loyalty-level label needs both flags; a passenger with only one of
                        // them falls through to the later checks.
                        passenger.canChangeDepartureForFree &&
                                passenger.isSJPrioBlack -> ", ${
                            stringResource(R.string.common_loyaltyLevel_black)
                        }"

                        passenger.status.isConfirmedCancelled -> ", ${
                            stringResource(R.string.rebookAndCancel_configurationScreen_travellerState_cancelledLabel)
                        }"

                        !passenger.status.canBeRebooked -> ", ${
                            stringResource(R.string.rebook_configurationScreen_travellerState_cannotRebookLabel)
                        }"

                        else -> ""
                    }

                Text(
                    text = chipText,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }

            // The checkbox shows only on editable rows. Its onCheckedChange is null, so it is
            // display-only and the row's selectable modifier handles taps.
            if (editable) {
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
 * Explains why passengers cannot be chosen; shown in place of the subtitle when selection is
 * locked.
 */
@Composable
private fun PassengerSelectionLockedInfoCard() {
    InfoCard(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            stringResource(R.string.rebook_configurationScreen_passengerSelection_noDepartureChangeRebooking_infotext),
        )
    }
}

@SJPreview
@Composable
private fun PassengerSelectionLockedInfoCardPreview() {
    SJPreview { PassengerSelectionLockedInfoCard() }
}

/**
 * Shows one row that is neither editable nor selected, so it renders dimmed to 0.4 with no
 * checkbox or tap handling.
 */
@Composable
private fun PassengerPreview() {
    SJPreview {
        SelectPassengerItem(
            modifier = Modifier,
            passenger = TicketPassenger.preview(
                firstName = "First",
                lastName = "Passenger",
                passengerId = "transportId-1",
            ),
            editable = false,
            isSelected = false,
            allowAllPassengersToChangeDeparture = false,
            onPassengerSelectedChange = { _, _ -> },
        )
    }
}

/**
 * With one passenger and no locking, this shows the single-passenger heading and the subtitle, and
 * the row's state depends on the sample passenger's rebooking status.
 */
@Composable
private fun SelectPassengersSectionPreview() {
    SJPreview {
        SelectPassengersSection(
            state = SelectPassengersState(
                passengers = listOf(
                    TicketPassenger.preview(
                        firstName = "First",
                        lastName = "Passenger",
                        passengerId = "transportId-1",
                    ),
                ),
                selectedPassengerIds = setOf(),
                allowAllPassengersToChangeDeparture = false,
                passengerSelectionLocked = false,
            ),
            onPassengerSelectedChange = { _, _ -> },
        )
    }
}

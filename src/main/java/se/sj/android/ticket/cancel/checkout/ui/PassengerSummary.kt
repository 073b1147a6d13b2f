/*
 * Renders the cancel-checkout passenger summary in Compose: a heading, a count line, then one
 * outlined card per passenger. ConfirmPassengersSummary reads only state.passengers; it passes the
 * state to the private count helper and each passenger to the private Passenger card. Spacing is
 * 16dp between the header block and the card list, 4dp inside the header and 12dp between cards.
 */
package se.sj.android.ticket.cancel.checkout.ui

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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.purchase.common.ui.PassengerAvatar
import se.sj.android.ticket.cancel.R
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Displays a summary of the passengers to cancel.
 */
@Composable
internal fun ConfirmPassengersSummary(modifier: Modifier = Modifier, state: ConfirmPassengersSummaryState) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            HeadingText(
                text = stringResource(R.string.rebookAndCancel_configurationScreen_passengerSelectionMultiplePassengersTitle_label),
                style = MaterialTheme.typography.headlineMedium,
            )
            // The count text comes from the state, so the heading and the count always match the
            // list being drawn.
            Text(state.passengersToCancelCount())
        }
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Every card is composed at once in a plain Column, not a lazy list; an empty list
            // draws no cards, leaving only the header.
            state.passengers.forEach { passenger ->
                Passenger(passenger)
            }
        }
    }
}

@Composable
private fun ConfirmPassengersSummaryState.passengersToCancelCount(): String {
    // The size is passed twice, once to pick the plural form and once as the format argument; for
    // 2 passengers the plural text for 2 is followed by a space and the cancel suffix.
    return pluralStringResource(
        id = R.plurals.common_traveller_count_format,
        count = passengers.size,
        passengers.size,
    ) + " " + stringResource(id = R.string.rebookAndCancel_passengersTitleCancelSuffix)
}

@Composable
private fun Passenger(passenger: TicketPassenger) {
    SJOutlinedCard(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PassengerAvatar(
                nameInitials = passenger.name,
                type = passenger.type,
                size = AvatarSize.Medium,
            )
            Column(verticalArrangement = Arrangement.Top) {
                Text(
                    text = passenger.fullName,
                    style = MaterialTheme.typography.titleMedium,
                )
                // orEmpty turns a null type name into an empty line rather than printing "null".
                Text(
                    text = passenger.type.name().orEmpty(),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Preview
@Composable
private fun PassengerSummaryPreview() = SJPreview {
    // With an empty list the preview shows the heading and the zero-count plural text but no
    // cards.
    ConfirmPassengersSummary(
        modifier = Modifier.fillMaxWidth(),
        ConfirmPassengersSummaryState(
            passengers = persistentListOf(),
        ),
    )
}

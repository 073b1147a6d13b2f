/*
 * Renders a passenger section for the rebook checkout screen in Jetpack Compose: a heading and a
 * plural traveller count, followed by one outlined card per passenger in list order. The public
 * composable lays out the header and loops over the list. The private Passenger composable draws
 * each card with an avatar, a display name and a category label. No state is held, so the section
 * recomposes only from the list it is given.
 */
package se.sj.android.ticket.rebook.checkout.ui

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.purchase.common.ui.PassengerAvatar
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * An empty list still shows the heading and a zero-count line, with no cards below.
 */
@Composable
fun RebookPassengersSection(
    modifier: Modifier = Modifier,
    passengers: List<Passenger>,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                HeadingText(
                    text = stringResource(R.string.rebookAndCancel_configurationScreen_passengerSelectionMultiplePassengersTitle_label),
                    style = MaterialTheme.typography.headlineMedium,
                )
                // The count argument picks the plural form for the current locale, and the same
                // size is passed again to fill the format placeholder, so three passengers select
                // the form for three and insert 3.
                Text(
                    pluralStringResource(
                        id = R.plurals.rebook_checkoutScreen_rebookTravellerCount_format,
                        count = passengers.size,
                        passengers.size,
                    ),
                )
            }
        }
        // Cards sit in the outer column, so they are 16dp apart and 16dp below the header; without
        // keys, they are matched to list positions on recomposition.
        for (passenger in passengers) {
            Passenger(passenger = passenger)
        }
    }
}

@Composable
private fun Passenger(
    modifier: Modifier = Modifier,
    passenger: Passenger,
) {
    SJOutlinedCard(
        modifier = modifier,
    ) {
        // Clip comes before padding, so the medium shape clips the row's full bounds while the
        // content is inset 16dp inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PassengerAvatar(
                passenger = passenger,
                avatarSize = AvatarSize.Medium,
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Fall back to first and last name when no full name is set
                Text(
                    passenger.fullName ?: "${passenger.firstName} ${passenger.lastName}",
                    style = MaterialTheme.typography.titleMedium,
                )
                // When no category name resolves, orEmpty yields a blank second line, and the row
                // layout still has two text lines.
                Text(
                    passenger.passengerCategory.categoryType.name().orEmpty(),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * The preview uses an empty list, so it shows only the header with a zero count.
 */
@Preview
@Composable
private fun RebookPassengerSectionPreview() {
    SJPreview {
        RebookPassengersSection(
            passengers = emptyList(),
        )
    }
}

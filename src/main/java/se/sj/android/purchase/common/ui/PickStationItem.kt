/*
 * Renders a full-width outlined input button that shows a chosen origin or destination station
 * with a search icon and a direction label, and passes clicks to the caller's callback. The label
 * text is chosen from the direction, and the same label is reused inside a spoken description, so
 * screen readers hear one combined phrase rather than separate pieces. A preview shows a filled
 * origin, a filled destination and an empty origin.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import se.sj.android.fagus.model.shared.PickStationDirection
import se.sj.android.purchase.common.R
import se.sj.android.ui.compose.components.button.SJOutlineInputButton
import se.sj.android.ui.compose.theme.smallPadding
import se.sj.android.ui.compose.theme.SJTheme

@Composable
fun PickStationItem(
    modifier: Modifier = Modifier,
    state: PickStationItemState,
    contentDescription: String = getPickStationContentDescription(state = state),
    onClick: () -> Unit,
) {
    // Merging descendants and then clearing and setting semantics turns the whole button into one
    // accessibility node whose only spoken text is contentDescription, hiding the label, text and
    // icon from screen readers.
    SJOutlineInputButton(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics { this.contentDescription = contentDescription },
        text = state.stationName,
        onClick = onClick,
        label = { Text(getLabel(direction = state.direction)) },
        leadingSlot = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
    )
}

@Composable
private fun getPickStationContentDescription(state: PickStationItemState): String {
    // Fills the voice string with the direction label and the station name; a null or blank name,
    // such as the third preview's null origin, is replaced by the empty-state voice text.
    return stringResource(
        R.string.purchase_common_changeStation_voice,
        getLabel(direction = state.direction),
        if (state.stationName.isNullOrBlank()) {
            stringResource(R.string.purchase_common_pickStationEmptyState_voice)
        } else {
            state.stationName
        },
    )
}

/**
 * Maps each direction to its start or end location hint label.
 */
@Composable
private fun getLabel(direction: PickStationDirection): String =
    when (direction) {
        PickStationDirection.Origin -> stringResource(R.string.purchase_common_pickStartLocationHint_label)
        PickStationDirection.Destination -> stringResource(R.string.purchase_common_pickEndLocationHint_label)
    }

@Preview
@Composable
private fun PickStationItemPreview() {
    SJTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(space = smallPadding),
        ) {
            PickStationItem(
                state = PickStationItemState(
                    stationName = "Göteborg",
                    direction = PickStationDirection.Origin,
                ),
                onClick = {},
            )
            PickStationItem(
                state = PickStationItemState(
                    stationName = "Stockholm",
                    direction = PickStationDirection.Destination,
                ),
                onClick = {},
            )
            PickStationItem(
                state = PickStationItemState(stationName = null, direction = PickStationDirection.Origin),
                onClick = {},
            )
        }
    }
}

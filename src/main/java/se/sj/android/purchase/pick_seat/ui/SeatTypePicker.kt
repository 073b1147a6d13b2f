/*
 * Renders a seat-preference card whose header row is one radio-style click target, with an
 * optional price on the right. While `state.isSelected` is true, the card also shows two
 * dropdowns, one for seating and one for aisle `SeatProperty` choices. Selection, option lists,
 * errors and price all come from `SeatTypePickerState`. Picks go back only through the callbacks,
 * so nothing on screen changes until the caller supplies a new state. Whether each dropdown is
 * open is the only state held here, kept locally in `ExpandedContent`.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_seat.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.purchase.pick_seat.R
import se.sj.android.purchase.pick_seat.text
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.dropdown.SJExposedDropdownMenu
import se.sj.android.ui.compose.components.radio_button.SJRadioButton
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText

@Composable
public fun SeatTypePicker(
    modifier: Modifier = Modifier,
    state: SeatTypePickerState,
    onSelectCard: () -> Unit,
    onUpdateSeatPreference: (SeatProperty?) -> Unit,
    onUpdateAislePreference: (SeatProperty?) -> Unit,
) {
    // The border switches to the primary color when selected and to the outline color otherwise,
    // so the card shows its selection even while collapsed.
    SJOutlinedCard(
        modifier = modifier,
        border = BorderStroke(
            width = 1.dp,
            color = if (state.isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
        ),
    ) {
        // `animateContentSize` animates the height change when `ExpandedContent` is added or
        // removed below the header row.
        Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // `selectable` comes before `padding` in the chain, so the 16dp padding is inside the
            // click and ripple area. The whole row is announced as a single radio button.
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
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SJRadioButton(
                    selected = state.isSelected,
                    onClick = null, // Let the row handle the on-click propagation
                    modifier = Modifier.padding(end = 12.dp),
                )
                // `weight(1f)` gives this text column all width left after the radio button and
                // the price column, pushing the price to the end. `alignByBaseline` here and on
                // the price column lines up their first baselines.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = stringResource(R.string.purchase_pickSeatScreen_seatPreferencesAction),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        text = stringResource(R.string.purchase_pickSeatScreen_seatPreferencesHint),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .alignByBaseline(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // When `price` is null, the price column stays empty and the row shows no
                    // amount. `toInt()` drops any fractional part, so a value of 149.9 is shown as
                    // "149:-".
                    state.price?.let {
                        Text(
                            text = "${it.price.toInt()}:-",
                            style = MaterialTheme.typography.headlineSmall,
                        )
                    }
                }
            }
            // The dropdowns are composed only while selected. Deselecting removes
            // `ExpandedContent`, which discards its remembered open flags, so both menus start
            // closed the next time the card is selected.
            if (state.isSelected) {
                ExpandedContent(
                    state = state,
                    onUpdateSeatingType = onUpdateSeatPreference,
                    onUpdateAisleType = onUpdateAislePreference,
                )
            }
        }
    }
}

@Composable
public fun ExpandedContent(
    state: SeatTypePickerState,
    onUpdateSeatingType: (SeatProperty?) -> Unit,
    onUpdateAisleType: (SeatProperty?) -> Unit,
) {
    // Each dropdown has its own open flag, so opening one does not close the other.
    var isSeatingOptionsExpanded by remember { mutableStateOf(value = false) }
    var isAisleOptionsExpanded by remember { mutableStateOf(value = false) }
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        HorizontalDivider()
        // Each call to `onExpandChange` flips the flag, and a dismiss always closes the menu. An
        // error is shown only when `featurePreferenceError` is non-null, with its text as the
        // supporting line.
        SJExposedDropdownMenu(
            expanded = isSeatingOptionsExpanded,
            labelText = stringResource(R.string.purchase_pickSeatScreen_seatPreference_placementPropertyAction),
            selectedOptionText = state.selectedSeatingOption.getText(),
            onExpandChange = { isSeatingOptionsExpanded = !isSeatingOptionsExpanded },
            onDismissRequest = { isSeatingOptionsExpanded = false },
            isError = state.featurePreferenceError != null,
            supportingText = {
                state.featurePreferenceError?.let {
                    ErrorSupportingText(errorText = it.text())
                }
            },
        ) {
            // Each option becomes one menu item. A click reports that property upward and closes
            // the menu. The label above keeps showing `selectedSeatingOption` until the caller
            // changes it. An empty `seatingOptions` list gives a menu with no items.
            state.seatingOptions.forEach { seatProperty ->
                DropdownMenuItem(
                    text = SeatTypePickerExpandedContentClosure1x4x1x1(seatProperty),
                    onClick = {
                        onUpdateSeatingType(seatProperty)
                        isSeatingOptionsExpanded = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
        // Mirrors the seating dropdown, but reads `selectedAisleOption` and `aisleOptions`, and
        // takes its error from `placementPreferenceEr`.
        SJExposedDropdownMenu(
            expanded = isAisleOptionsExpanded,
            labelText = stringResource(R.string.purchase_pickSeatScreen_seatPreferences_placementAction),
            selectedOptionText = state.selectedAisleOption.getText(),
            onExpandChange = { isAisleOptionsExpanded = !isAisleOptionsExpanded },
            onDismissRequest = { isAisleOptionsExpanded = false },
            isError = state.placementPreferenceEr != null,
            supportingText = {
                state.placementPreferenceEr?.let {
                    ErrorSupportingText(errorText = it.text())
                }
            },
        ) {
            // A click passes the chosen property to `onUpdateAisleType` and closes only the aisle
            // menu.
            state.aisleOptions.forEach { seatProperty ->
                DropdownMenuItem(
                    text = SeatTypePickerExpandedContentClosure1x8x1x1(seatProperty),
                    onClick = {
                        onUpdateAisleType(seatProperty)
                        isAisleOptionsExpanded = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }
}

/**
 * A null property maps to the shared "unspecified" string, so a dropdown with no choice still
 * shows readable text instead of being blank.
 */
@Composable
internal fun SeatProperty?.getText(): String = this?.description ?: stringResource(R.string.common_seatPreference_unspecified)

/**
 * The callbacks are no-ops, so tapping the card here never selects it or expands it.
 */
@DayNightPreview
@Composable
public fun SelectTypeOfSeatCollapsedPreview() {
    SJPreview {
        // Shows the card collapsed, with the preview state not selected.
        SeatTypePicker(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = SeatTypePickerState.preview(isSelected = false),
            onSelectCard = {},
            onUpdateSeatPreference = {},
            onUpdateAislePreference = {},
        )
    }
}

/**
 * Picking a dropdown item in this preview closes the menu, but the shown choice stays the same,
 * because the state is fixed and the callbacks do nothing.
 */
@DayNightPreview
@Composable
public fun SelectTypeOfSeatExpandedPreview() {
    SJPreview {
        // Shows the card expanded: the preview state is selected, so the dropdowns appear.
        SeatTypePicker(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = SeatTypePickerState.preview(isSelected = true),
            onSelectCard = {},
            onUpdateSeatPreference = {},
            onUpdateAislePreference = {},
        )
    }
}

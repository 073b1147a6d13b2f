/*
 * Draws the carriage-and-seat option as an outlined card. Its header selects the option, and its
 * body, composed only while the option is selected, holds the inputs. SpecificSeatPicker renders
 * the header from SpecificSeatPickerState and hands the body to ExpandedContent. ExpandedContent
 * shows a carriage menu, a seat number field and a close-to checkbox, each only when its own can-
 * flag in the state allows it. Every value shown comes from the state and every edit goes out
 * through a callback. The only local state is whether the carriage menu is open.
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
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_seat.PickSeatStrategy
import se.sj.android.purchase.pick_seat.R
import se.sj.android.purchase.pick_seat.text
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.dropdown.SJExposedDropdownMenu
import se.sj.android.ui.compose.components.radio_button.SJRadioButton
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * Card for asking for a given carriage and seat number; while selected it shows the carriage menu,
 * the seat number field and, where the train allows it, the choice to accept a seat close by.
 */
@Composable
fun SpecificSeatPicker(
    modifier: Modifier = Modifier,
    state: SpecificSeatPickerState,
    onSelectCard: () -> Unit,
    onUpdateCarriageNumber: (String) -> Unit,
    onUpdateSeatNumber: (String) -> Unit,
    onUpdateSeatStrategy: (PickSeatStrategy) -> Unit,
) {
    // The border colour follows isSelected, the same way the current seats card does.
    SJOutlinedCard(
        modifier = modifier,
        border = BorderStroke(
            width = 1.dp,
            color = if (state.isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
        ),
    ) {
        // animateContentSize smooths the height change as the body appears and disappears with the
        // selection.
        Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // The header row is the selectable area with a radio role, so tapping the title or the
            // hint selects the card.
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
                // onClick is null, so the radio button only mirrors the row's selection and adds
                // no separate tap target.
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
                        text = stringResource(R.string.purchase_pickSeatScreen_carriageAndSeatAction),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        text = stringResource(R.string.purchase_pickSeatScreen_carriageAndSeatHint),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // The body leaves composition when the card is not selected, so its menu state is
            // dropped and the menu starts closed the next time the card is selected.
            if (state.isSelected) {
                ExpandedContent(
                    state = state,
                    onUpdateCarriageNumber = onUpdateCarriageNumber,
                    onUpdateSeatNumber = onUpdateSeatNumber,
                    onUpdateSeatStrategy = onUpdateSeatStrategy,
                )
            }
        }
    }
}

@Composable
private fun ExpandedContent(
    state: SpecificSeatPickerState,
    onUpdateCarriageNumber: (String) -> Unit,
    onUpdateSeatNumber: (String) -> Unit,
    onUpdateSeatStrategy: (PickSeatStrategy) -> Unit,
) {
    // This flag lives only inside ExpandedContent, not in SpecificSeatPickerState, and it resets
    // to closed whenever the body is composed anew.
    var isCarriagesExpanded by remember { mutableStateOf(value = false) }
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        HorizontalDivider()
        // Without canSelectCarriage the menu is not drawn at all, and selectedCarriage is not
        // shown anywhere.
        if (state.canSelectCarriage) {
            // Each expand request flips the flag, while a dismiss always closes the menu. When no
            // carriage is chosen, the field shows an empty string.
            SJExposedDropdownMenu(
                expanded = isCarriagesExpanded,
                labelText = stringResource(R.string.purchase_pickSeatScreen_carriageAndSeat_carriageLabel),
                selectedOptionText = state.selectedCarriage.orEmpty(),
                onExpandChange = { isCarriagesExpanded = !isCarriagesExpanded },
                onDismissRequest = { isCarriagesExpanded = false },
                isError = state.carriageError != null,
                supportingText = {
                    state.carriageError?.let {
                        // The supporting text is drawn only while carriageError is set. Otherwise
                        // the slot stays empty.
                        ErrorSupportingText(errorText = it.text())
                    }
                },
            ) {
                // Picking a carriage reports it and closes the menu in the same click. The field
                // shows the new carriage only once the caller updates selectedCarriage.
                state.carriages.forEach { carriage ->
                    DropdownMenuItem(
                        text = SpecificSeatPickerExpandedContentClosure1x4x1x1(carriage),
                        onClick = {
                            onUpdateCarriageNumber(carriage)
                            isCarriagesExpanded = false
                        },
                        contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                    )
                }
            }
        }
        // Without canSelectSeat no seat field is shown.
        if (state.canSelectSeat) {
            // Every edit goes to onUpdateSeatNumber unfiltered, because the number keyboard does
            // not restrict what text arrives. The field shows selectedSeat, so a typed character
            // appears only after the caller writes it back. With no error, the supporting text is
            // null and no slot is drawn.
            SJOutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.selectedSeat.orEmpty(),
                onValueChange = onUpdateSeatNumber,
                label = { Text(stringResource(R.string.purchase_pickSeatScreen_carriageAndSeat_seatLabel)) },
                supportingText = state.seatNumberError?.let { { ErrorSupportingText(errorText = it.text()) } },
                isError = state.seatNumberError != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
        }
        // The close-to choice is offered only when canSpecifyCloseTo is set.
        if (state.canSpecifyCloseTo) {
            // The whole row toggles the choice. Checking it sends CLOSE_TO and unchecking it sends
            // EXACT. The checkmark follows allowCloseTo from the state, not a local flag.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(
                        value = state.allowCloseTo,
                        role = Role.Checkbox,
                        onValueChange = { allowCloseTo ->
                            onUpdateSeatStrategy(if (allowCloseTo) PickSeatStrategy.CLOSE_TO else PickSeatStrategy.EXACT)
                        },
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onCheckedChange is null, so clicks go to the row's toggleable and the row reads
                // as a single checkbox to accessibility services.
                Checkbox(checked = state.allowCloseTo, onCheckedChange = null)
                Text(
                    text = stringResource(R.string.purchase_pickSeatScreen_carriageAndSeat_closeToLabel),
                    modifier = Modifier.padding(start = 12.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

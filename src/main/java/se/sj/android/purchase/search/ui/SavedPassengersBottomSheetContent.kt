/*
 * Shows a modal bottom sheet where the user picks saved passengers to add, or switches into a
 * delete mode to remove them. SavedPassengersBottomSheet only wraps
 * SavePassengersBottomSheetContent in a ModalBottomSheet. The content reads everything it shows
 * from the passed state: the signed-in passenger, the saved passengers not yet added, and the
 * selected ids. It reports every tap through callbacks, so selection is owned by the caller. The
 * one piece of state it keeps itself is the remembered delete-mode flag. That flag is shared with
 * the overflow menu and the delete button, and it is switched off again whenever the number of
 * saved passengers changes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.search.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.search.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.extensions.maxHeight
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Sheet wrapper whose dismissal is left to the caller through onDismissRequest; all other
 * callbacks are passed straight through to the content.
 */
@Composable
fun SavedPassengersBottomSheet(
    modifier: Modifier = Modifier,
    state: SavePassengersBottomSheetContentState,
    sheetState: SheetState,
    onSelect: (Passenger) -> Unit,
    onAddSelectedPassengers: () -> Unit,
    onDeleteSelectedPassengers: () -> Unit,
    onAddNewPassenger: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        windowInsets = WindowInsets.navigationBars,
    ) {
        SavePassengersBottomSheetContent(
            state = state,
            onSelect = onSelect,
            onAddSelectedPassengers = onAddSelectedPassengers,
            onDeleteSelectedPassengers = onDeleteSelectedPassengers,
            onAddNewPassenger = onAddNewPassenger,
            modifier = Modifier.padding(bottom = activityContentPadding),
        )
    }
}

/**
 * The passenger lists and their selection come from state, and taps only go out through callbacks.
 * The one exception is delete mode, which this composable owns itself.
 */
@Composable
fun SavePassengersBottomSheetContent(
    modifier: Modifier = Modifier,
    state: SavePassengersBottomSheetContentState,
    onSelect: (Passenger) -> Unit,
    onAddSelectedPassengers: () -> Unit,
    onDeleteSelectedPassengers: () -> Unit,
    onAddNewPassenger: () -> Unit,
) {
    // Held with plain remember, so the flag is not saved when the composition is recreated and
    // always starts in add mode.
    val isInDeleteMode = remember { mutableStateOf(false) }

    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = if (isInDeleteMode.value) {
                    stringResource(id = R.string.purchase_searchConfigurationScreen_savedTravellerSheet_removeTitle)
                } else {
                    stringResource(id = R.string.purchase_searchConfigurationScreen_savedTravellerSheet_addTitle)
                },
                modifier = Modifier.weight(1f).semantics {},
                style = MaterialTheme.typography.headlineMedium,
            )
            // The options menu is the only entry shown here into delete mode. With no saved
            // passengers left, the menu disappears and there is nothing to delete.
            if (state.savedPassengersNotAlreadyAdded.isNotEmpty()) {
                SavedPassengersOptions(
                    isInDeleteMode = isInDeleteMode,
                    signedInPassenger = state.signedInPassenger,
                    selectedIds = state.selectedStoredPassengerIds,
                    onSelect = onSelect,
                )
            }
        }

        // In delete mode the signed-in passenger section is hidden entirely, so only saved
        // passengers in the list below remain visible for selection.
        if (!isInDeleteMode.value) {
            state.signedInPassenger?.let { signedInPassenger ->
                Column(
                    modifier = Modifier.semantics {},
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.purchase_searchConfigurationScreen_savedTravellerSheet_loggedInTravellerTitle),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    SavedPassengerItem(
                        passenger = signedInPassenger,
                        isSelected = state.selectedStoredPassengerIds.contains(signedInPassenger.id),
                        onClick = onSelect,
                    )
                }
            }
        }

        // When the list is empty, the whole section, heading included, is left out rather than
        // shown empty.
        if (state.savedPassengersNotAlreadyAdded.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.purchase_searchConfigurationScreen_savedTravellerSheet_savedTravellersTitle),
                    style = MaterialTheme.typography.titleMedium,
                )
                LazyColumn(
                    modifier = Modifier
                        .weight(1f, false)
                        .maxHeight(0.5f)
                        .semantics {},
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Items are built by index, and each item receives the whole list plus its
                    // position instead of a single passenger.
                    items(state.savedPassengersNotAlreadyAdded.size) {
                        SavedPassengersListItem(
                            savedPassengersNotAlreadyAdded = state.savedPassengersNotAlreadyAdded,
                            index = it,
                            state = state,
                            onSelect = onSelect,
                        )
                    }
                }
            }
        }

        Crossfade(
            targetState = isInDeleteMode.value,
            label = "SavedPassengerBottomSheet CTA animations",
        ) { inDeleteMode ->
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                if (inDeleteMode) {
                    // Only the delete button is drawn under the red and pink scheme; the add-mode
                    // buttons keep the surrounding theme.
                    DeleteSavedPassengerTheme {
                        DeleteSelectedPassengersButton(
                            isInDeleteMode = isInDeleteMode,
                            onDeleteSelectedPassengers = onDeleteSelectedPassengers,
                        )
                    }
                } else {
                    SJSecondaryActionButton(
                        text = stringResource(id = R.string.purchase_searchConfigurationScreen_savedTravellerSheet_addNewAction),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onAddNewPassenger,
                    )
                    SJPrimaryActionButton(
                        text = stringResource(id = R.string.purchase_searchConfigurationScreen_savedTravellerSheet_addTravellerCta),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onAddSelectedPassengers,
                    )
                }
            }
        }
    }
    // The effect is keyed on the list size, so it restarts only when the count changes. For
    // example, in delete mode with 3 saved passengers, deleting one gives a size of 2, the effect
    // reruns, and the flag drops back to false. Deleting one passenger while another is added
    // would leave the size unchanged, so delete mode would stay on.
    ToggleDeleteModeEffect(state.savedPassengersNotAlreadyAdded.size, isInDeleteMode)
}

@Composable
private fun ToggleDeleteModeEffect(key: Any, isInDeleteMode: MutableState<Boolean>) {
    LaunchedEffect(key) {
        // The effect only ever switches delete mode off, never on. On the first composition the
        // flag is already false, so nothing changes.
        if (isInDeleteMode.value) {
            isInDeleteMode.value = false
        }
    }
}

/**
 * Overflow button that opens a drop-down menu. The menu items are given the delete-mode flag and
 * the menu's own expanded flag directly.
 */
@Composable
private fun SavedPassengersOptions(
    modifier: Modifier = Modifier,
    isInDeleteMode: MutableState<Boolean>,
    signedInPassenger: Passenger?,
    selectedIds: List<String>,
    onSelect: (Passenger) -> Unit,
    contentDescription: String = stringResource(R.string.android_purchase_common_moreOptionsButton_voice),
) {
    // The expanded state is local to this button, so the menu starts closed every time the button
    // enters the composition.
    val isDropDownExpanded = remember { mutableStateOf(false) }
    val opensModifier = modifier
        .padding(start = 8.dp)
        .semantics(true) {}
        .clearAndSetSemantics {
            this.contentDescription = contentDescription
            role = Role.Button
            onClick(action = null)
        }
    IconButton(
        onClick = { isDropDownExpanded.value = true },
        modifier = opensModifier,
    ) {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = null, // We already have a content description.
            modifier = Modifier.clearAndSetSemantics {},
        )
        // Declaring the menu inside the button's content anchors its popup to the button.
        // Dismissing it only resets the expanded flag.
        DropdownMenu(
            expanded = isDropDownExpanded.value,
            onDismissRequest = { isDropDownExpanded.value = false },
            modifier = Modifier.semantics(false) {},
        ) {
            // Both mutable states are passed as they are, so the items can close the menu and
            // change the mode without going back through callbacks.
            SavedPassengersDropDownItems(
                isInDeleteMode = isInDeleteMode,
                isDropDownExpanded = isDropDownExpanded,
                signedInPassenger = signedInPassenger,
                selectedIds = selectedIds,
                onSelect = onSelect,
            )
        }
    }
}

@Composable
internal fun DropDownItem(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    title: String,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        text = {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge,
            )
        },
        onClick = onClick,
        modifier = modifier.semantics(true) {
            selected = isSelected
        },
        leadingIcon = if (isSelected) {
            {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                )
            }
        } else {
            // A null value means unselected rows show no icon at all.
            null
        },
    )
}

@Composable
private fun DeleteSavedPassengerTheme(content: @Composable () -> Unit) {
    // The current color scheme is copied and only the primary and secondary pairs are overridden,
    // so typography, shapes and every other color are inherited unchanged.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            primary = SJPalette.red.color(),
            onPrimary = Color.White,
            secondary = SJPalette.pink.color(),
            onSecondary = SJPalette.onPink.color(),
        ),
        content = content,
    )
}

@Preview
@Composable
private fun SavedPassengerPreview() {
    SJPreview {
        // The preview starts in add mode with test data, so the signed-in section, the saved list
        // and the two add buttons all appear.
        SavePassengersBottomSheetContent(
            state = SavePassengersBottomSheetContentState(
                savedPassengersNotAlreadyAdded = testSavedPassengers,
                signedInPassenger = testPassengerLoggedIn,
            ),
            onSelect = {},
            onAddSelectedPassengers = {},
            onDeleteSelectedPassengers = {},
            onAddNewPassenger = {},
        )
    }
}

/*
 * A modal bottom sheet for picking saved passengers to add to a search, with a second mode for
 * removing them. The public sheet composable hosts the content composable, which reads a
 * SavePassengersBottomSheetContentState and reports every user action through callbacks; it never
 * changes passenger data itself. Delete mode is a local remembered Boolean. The options menu can
 * switch that flag, and ToggleDeleteModeEffect clears it whenever the number of saved passengers
 * changes. The flag decides the heading text, whether the signed-in passenger section appears, and
 * which buttons are shown.
 */
package se.sj.android.purchase.search.ui

import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.persistentListOf

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.search.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Places the content in a Material 3 ModalBottomSheet; the caller owns sheetState and decides when
 * to show or hide the sheet through onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
    // Status bar padding keeps the sheet below the status bar. Content insets are zeroed, so the
    // only bottom space comes from activityContentPadding on the content. The Escape key and a tap
    // outside the sheet both call onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .onEscapeKeyPressed(onDismissRequest),
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        SavePassengersBottomSheetContent(
            state = state,
            onSelect = onSelect,
            onAddSelectedPassengers = onAddSelectedPassengers,
            onDeleteSelectedPassengers = onDeleteSelectedPassengers,
            onAddNewPassenger = onAddNewPassenger,
            modifier = Modifier
                .padding(bottom = activityContentPadding),
        )
    }
}

/**
 * Can be used without the sheet wrapper. Selection, adding and deleting are all reported upward,
 * so the rows only show what is already in state.selectedStoredPassengerIds.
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
    // Held only in this composition and not in state, so the parent cannot see or set delete mode
    // directly.
    val isInDeleteMode = remember { mutableStateOf(false) }
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            HeadingText(
                text = if (isInDeleteMode.value) {
                    stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_removeTitle)
                } else {
                    stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_addTitle)
                },
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier.weight(1f),
            )
            // The overflow menu, and with it the only way into delete mode, is offered only when
            // there are saved passengers to act on.
            if (state.savedPassengersNotAlreadyAdded.isNotEmpty()) {
                SavedPassengersOptions(
                    state = isInDeleteMode,
                    passenger = state.signedInPassenger,
                    selectedIds = state.selectedStoredPassengerIds,
                    onSelect = onSelect,
                )
            }
        }
        // weight(1f, fill = false) lets a long list scroll inside the remaining height without
        // pushing the buttons off screen, while a short list keeps its natural height.
        LazyColumn(
            modifier = Modifier
                .weight(1f, fill = false)
                .semantics {
                    selectableGroup()
                },
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // In delete mode the signed-in passenger section is hidden, so only saved passengers
            // can be picked for removal.
            if (!isInDeleteMode.value) {
                // With the preview state (a signed-in passenger and two saved ones), normal mode
                // produces six list items: header, signed-in row, spacer, header and two passenger
                // rows.
                state.signedInPassenger?.let { signedInPassenger ->
                    item { Header(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_alreadyUsedHeader) }
                    item {
                        // Receives the signed-in passenger, the whole state and onSelect.
                        SavedPassengersBottomSheetSavePassengersBottomSheetContentClosure1x3x1x1(
                            signedInPassenger,
                            state,
                            onSelect,
                        )
                    }
                    // Adds extra space between the signed-in section and the saved list, on top of
                    // the 8 dp item spacing.
                    item { Spacer(Modifier.height(8.dp)) }
                }
            }
            if (state.savedPassengersNotAlreadyAdded.isNotEmpty()) {
                item { Header(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_header) }
                // A row counts as selected when its id appears in selectedStoredPassengerIds. That
                // list is shared by both modes, so selections made in one mode still show after
                // switching.
                items(state.savedPassengersNotAlreadyAdded) { passenger ->
                    SavedPassengerItem(
                        passenger = passenger,
                        isSelected = state.selectedStoredPassengerIds.contains(passenger.id),
                        onClick = onSelect,
                    )
                }
            }
        }

        // Fades between the delete-mode and normal button sets whenever the flag flips.
        Crossfade(
            targetState = isInDeleteMode.value,
            label = "SavedPassengerBottomSheet CTA animations",
        ) { inDeleteMode ->
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                when (inDeleteMode) {
                    // The delete-mode actions are drawn under the red/pink colour overrides. They
                    // receive the delete callback and the mode flag itself.
                    true -> DeleteSavedPassengerTheme {
                        SavedPassengersBottomSheetSavePassengersBottomSheetContentClosure1x4x1x1(
                            onDeleteSelectedPassengers,
                            isInDeleteMode,
                        )
                    }
                    false -> {
                        // Normal mode shows two full-width buttons: add a new passenger, then add
                        // the selected ones.
                        SJSecondaryActionButton(
                            onClick = onAddNewPassenger,
                            text = stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_addNewAction),
                            modifier = Modifier.fillMaxWidth(),
                        )
                        SJPrimaryActionButton(
                            text = stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_addTravellerCta),
                            onClick = onAddSelectedPassengers,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
        }
    }
    // Keyed on the list size, so removing or adding a saved passenger ends delete mode. A change
    // that keeps the count the same does not restart the effect.
    ToggleDeleteModeEffect(state.savedPassengersNotAlreadyAdded.size, isInDeleteMode)
}

@Composable
private fun ToggleDeleteModeEffect(
    key: Any,
    isInDeleteMode: androidx.compose.runtime.MutableState<Boolean>,
) {
    // Also runs on first composition, when the flag is still false, so it does nothing then.
    LaunchedEffect(key) {
        if (isInDeleteMode.value) { // If list changes, we should exit delete mode
            isInDeleteMode.value = false
        }
    }
}

/**
 * Overflow button whose dropdown is anchored inside the IconButton. Its own expanded flag is
 * separate from the delete-mode flag it receives as state.
 */
@Composable
private fun SavedPassengersOptions(
    modifier: Modifier = Modifier,
    state: MutableState<Boolean>,
    passenger: Passenger?,
    selectedIds: List<String>,
    onSelect: (Passenger) -> Unit,
    contentDescription: String = stringResource(R.string.android_purchase_common_moreOptionsButton_voice),
) {
    val isDropDownExpanded = remember { mutableStateOf(false) }
    // Descendant semantics are replaced, so accessibility services hear a single button with this
    // description instead of the inner icon.
    IconButton(
        onClick = { isDropDownExpanded.value = true },
        modifier
            .padding(start = 8.dp)
            .semantics(mergeDescendants = true) { }.clearAndSetSemantics {
                this.contentDescription = contentDescription
                role = Role.Button
                // A null action registers the click for accessibility and leaves handling to the
                // IconButton's own onClick.
                onClick(action = null)
            },
    ) {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = null,
            modifier = Modifier.clearAndSetSemantics { },
        )
        // Opened by the button click and closed by any dismiss request. The items may also close
        // it through the expanded flag passed below.
        DropdownMenu(
            isDropDownExpanded.value,
            onDismissRequest = { isDropDownExpanded.value = false },
            modifier = Modifier.semantics { selectableGroup() },
        ) {
            // Gets the delete-mode flag, the menu's expanded flag, the signed-in passenger, the
            // selected ids and onSelect.
            SavedPassengersBottomSheetSavedPassengersOptionsClosure4x4(
                state,
                isDropDownExpanded,
                passenger,
                selectedIds,
                onSelect,
            )
        }
    }
}

/**
 * A menu entry that shows a check icon and reports the selected state to accessibility when
 * selected is true.
 */
@Composable
internal fun DropDownItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    title: String,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        text = {
            Text(title, style = MaterialTheme.typography.bodyLarge)
        },
        onClick = onClick,
        leadingIcon = if (selected) {
            {
                Image(
                    painterResource(R.drawable.module_common_ic_filled_check_blue),
                    contentDescription = null,
                )
            }
        } else {
            // Passing null drops the leading slot entirely rather than leaving an empty icon
            // space.
            null
        },
        modifier = modifier.semantics(mergeDescendants = true) {
            // Merged so the title and the selected flag are read as one item inside the selectable
            // group.
            this.selected = selected
        },
    )
}

/**
 * Copies the current colour scheme and replaces only the primary and secondary roles. Anything in
 * content that reads those roles is drawn in red/pink, and every other colour comes from the
 * enclosing theme.
 */
@Composable
private fun DeleteSavedPassengerTheme(
    content: @Composable () -> Unit,
) {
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

/**
 * Renders the sheet with two saved passengers and a signed-in passenger, using no-op callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SavedPassengerPreview() {
    SJPreview {
        // skipPartiallyExpanded makes the sheet open straight to full height.
        SavedPassengersBottomSheet(
            state = SavePassengersBottomSheetContentState(
                savedPassengersNotAlreadyAdded = persistentListOf(
                    Passenger(
                        firstName = "Erik",
                        lastName = "Exempelsson",
                        passengerCategory = PassengerCategory(PassengerCategoryType.Adult, null),
                    ),
                    Passenger(
                        firstName = "Maja",
                        lastName = "Exempelsson",
                        passengerCategory = PassengerCategory(PassengerCategoryType.Senior, null),
                    ),
                ),
                selectedStoredPassengerIds = listOf("a"),
                signedInPassenger = Passenger(
                    firstName = "Nils",
                    lastName = "Provsson",
                    passengerCategory = PassengerCategory(PassengerCategoryType.Adult, null),
                ),
                isSignedInPassengerSelected = false,
            ),
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
            ),
            onDismissRequest = {},
            onSelect = {},
            onAddSelectedPassengers = {},
            onDeleteSelectedPassengers = {},
            onAddNewPassenger = {},
            modifier = Modifier,
        )
    }
}

/**
 * Section title above a group of list rows; the argument must be a string resource id.
 */
@Composable
private fun Header(@StringRes text: Int) {
    Text(
        text = stringResource(id = text),
        style = MaterialTheme.typography.titleMedium,
    )
}

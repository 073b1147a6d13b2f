/*
 * Builds and shows the SJ Prio row of the passenger form. rememberPickSJPrioState turns
 * membership, card number and the points choice into a state holder that carries display text and
 * an expanded flag. PickSJPrio renders a title, a text button and a two-item menu from that
 * holder. A menu choice closes the menu and reports through onUpdateShouldEarnPoints but does not
 * change the state, so the check mark moves only when the caller passes in a new shouldEarnPoints.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.presentation.formatLoyaltyCardNumber
import se.sj.android.purchase.pick_passenger.R

/**
 * Whether the passenger earns SJ Prio points. The text is the card number while points are
 * earned, else the "no SJ Prio" text.
 */
@Composable
fun rememberPickSJPrioState(
    isSJPrioPassenger: Boolean,
    sjPrioNumber: String,
    shouldEarnPoints: Boolean,
): PickSJPrioState {
    val noSjPrio = stringResource(R.string.purchase_editTravellerScreen_noSjPrio_description)
    // The expanded flag is remembered without keys, so it survives when the state object is
    // rebuilt for new inputs. Each rebuilt state gets the same MutableState.
    val isDropDownExpanded = remember { mutableStateOf(false) }
    // The resolved noSjPrio text is one of the keys, so a change of that string, such as a locale
    // change, rebuilds the state.
    return remember(isSJPrioPassenger, sjPrioNumber, shouldEarnPoints, noSjPrio) {
        // Example: a member with shouldEarnPoints true sees the card number formatted by
        // formatLoyaltyCardNumber. A member with shouldEarnPoints false, or any non-member, sees
        // the no-SJ-Prio text even when sjPrioNumber is set.
        PickSJPrioState(
            isSJPrioPassenger = isSJPrioPassenger,
            fullPrioNumber = sjPrioNumber,
            shouldEarnPoints = shouldEarnPoints,
            isDropDownExpanded = isDropDownExpanded,
            text = if (isSJPrioPassenger && shouldEarnPoints) formatLoyaltyCardNumber(sjPrioNumber) else noSjPrio,
        )
    }
}

/**
 * The passenger's SJ Prio choice. Tapping it finds the passenger's SJ Prio card, or, for a known
 * member, opens a menu to earn points on the card or not.
 */
@Composable
fun PickSJPrio(
    modifier: Modifier = Modifier,
    pickSJPrioState: PickSJPrioState,
    findPrioOnClick: () -> Unit,
    onUpdateShouldEarnPoints: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(R.string.purchase_addPassenger_sjPrio_title),
            style = MaterialTheme.typography.titleMedium,
        )
        // The Box anchors the dropdown menu to the button. Tapping the button only calls
        // findPrioOnClick, and nothing here sets the expanded flag to true.
        Box {
            TextButton(onClick = findPrioOnClick) {
                Text(text = pickSJPrioState.text, style = MaterialTheme.typography.bodyLarge)
            }
            // Dismissing the menu only closes it and reports no choice.
            DropdownMenu(
                expanded = pickSJPrioState.isDropDownExpanded.value,
                onDismissRequest = { pickSJPrioState.isDropDownExpanded.value = false },
            ) {
                // The earn-points item takes its text from PickSJPrioPickSJPrioClosure1x1x2x2,
                // built from the state. The check mark goes on whichever item matches
                // shouldEarnPoints, so exactly one of the two items is checked.
                DropdownMenuItem(
                    text = PickSJPrioPickSJPrioClosure1x1x2x2(pickSJPrioState),
                    trailingIcon = { if (pickSJPrioState.shouldEarnPoints) SelectedIcon() },
                    onClick = {
                        pickSJPrioState.isDropDownExpanded.value = false
                        onUpdateShouldEarnPoints(true)
                    },
                )
                DropdownMenuItem(
                    text = {
                        Text(
                            text = stringResource(R.string.purchase_editTravellerScreen_noSjPrio_description),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    },
                    trailingIcon = { if (!pickSJPrioState.shouldEarnPoints) SelectedIcon() },
                    onClick = {
                        pickSJPrioState.isDropDownExpanded.value = false
                        onUpdateShouldEarnPoints(false)
                    },
                )
            }
        }
    }
}

/**
 * The check mark has a null contentDescription, so screen readers skip it and the item text
 * carries the meaning.
 */
@Composable
private fun SelectedIcon() {
    Icon(imageVector = Icons.Default.Check, contentDescription = null, modifier = Modifier.padding(start = 8.dp))
}

/*
 * Renders the passenger cards of the search screen with Jetpack Compose: PassengerItem draws one
 * passenger from a PassengerItemState, and SavedPassengerItem draws a selectable card for a stored
 * Passenger. Data only flows down from the state objects, and every user action goes back up
 * through callbacks, tagged with the passenger id where the caller needs it. PassengerItem always
 * shows avatar, name, description and chevron, and adds a travel pass area and a child-in-lap area
 * only when derived flags on the state allow it. TravelPassSection holds the only local state
 * here, a remembered flag for whether its dropdown is open, which resets if the section leaves the
 * composition. The preview functions at the end build sample states for the design tools.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.UnfoldMore
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.shimmer
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.common.ui.PassengerAvatar
import se.sj.android.purchase.common.util.getPassengerDescription
import se.sj.android.search.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.SJPreviewFontSizes
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.radio_button.Checkmark
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme
import se.sj.android.ui.compose.theme.shimmer

/**
 * Card for one passenger being configured; the whole card is clickable and reports state.id, while
 * the optional sections below report travel pass choices and child-in-lap toggles through their
 * own callbacks.
 */
@Composable
fun PassengerItem(
    modifier: Modifier = Modifier,
    state: PassengerItemState,
    onClick: (id: String) -> Unit,
    onClickLabel: String = stringResource(id = R.string.android_purchase_searchScreen_editPassengerAction_voice),
    onSelectTravelPass: (TravelPassInstance?) -> Unit,
    onToggleChildInLap: (isChecked: Boolean, id: String) -> Unit,
    onChildInLapInfoClicked: () -> Unit,
) {
    // Taps are dropped while isLoading is true, so onClick never fires for a card that only shows
    // shimmer placeholders.
    SJOutlinedCard(
        onClick = { if (!state.isLoading) onClick(state.id) },
        modifier = modifier.semantics(mergeDescendants = false) {
            // Sets onClickLabel as the spoken label of the card's click action; mergeDescendants =
            // false keeps the inner sections reachable as separate accessibility nodes.
            onClick(label = onClickLabel, action = null)
        },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While loading, the avatar is covered by a circular shimmer placeholder; it
                // receives the whole name pair and the customer id, not a precomputed string.
                PassengerAvatar(
                    modifier = Modifier.placeholder(
                        visible = state.isLoading,
                        color = MaterialTheme.colorScheme.shimmer,
                        shape = CircleShape,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
                    nameInitials = state.name,
                    type = state.type,
                    size = AvatarSize.Medium,
                    customerId = state.customerId,
                )

                // weight(1f) gives this text column all width left over by the avatar and the
                // chevron, so a long name is cut with an ellipsis instead of pushing the chevron
                // out of the card.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .placeholder(
                            visible = state.isLoading,
                            color = MaterialTheme.colorScheme.shimmer,
                            highlight = PlaceholderHighlight.shimmer(),
                        )
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A named passenger shows first and second name joined by one space, e.g.
                    // Pair("Alex", "Example") gives "Alex Example"; with a null name the anonymous
                    // traveller format is filled with state.number, so passenger 2 gets that text
                    // with 2 inserted.
                    Text(
                        modifier = Modifier.placeholder(
                            visible = state.isLoading,
                            color = MaterialTheme.colorScheme.shimmer,
                            highlight = PlaceholderHighlight.shimmer(),
                        ),
                        text = state.name?.fullName ?: stringResource(
                            id = R.string.common_anonymousTraveller_format,
                            state.number
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The subtitle is built by getPassengerDescription from category type, age,
                    // the earn-points flag, special need and the InterRail flag, in that argument
                    // order.
                    Text(
                        modifier = Modifier.placeholder(
                            visible = state.isLoading,
                            color = MaterialTheme.colorScheme.shimmer,
                            highlight = PlaceholderHighlight.shimmer(),
                        ),
                        text = getPassengerDescription(
                            state.type,
                            state.age,
                            state.shouldEarnPoints,
                            state.specialNeed,
                            state.hasInterRail,
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Trailing chevron, also shimmered while loading; it has no content description
                // because the card's click label already names the action.
                Row(
                    modifier = Modifier.placeholder(
                        visible = state.isLoading,
                        color = MaterialTheme.colorScheme.shimmer,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.ChevronRight,
                        contentDescription = null
                    )
                }
            }

            // See shouldShowTravelPassPicker for when this section appears; the divider separates
            // it from the header row.
            if (state.shouldShowTravelPassPicker) {
                Divider()
                // Crossfade is keyed on selectedTravelPass, so choosing another pass or clearing
                // it animates between the old and new content; the content lambda is built by
                // PassengerItemPassengerItemClosure3x1x2 from the state and the selection
                // callback.
                Crossfade(
                    targetState = state.selectedTravelPass,
                    label = "travel pass section",
                    content = PassengerItemPassengerItemClosure3x1x2(state, onSelectTravelPass),
                )
            }

            // The section's callback only carries the new checked value, so the wrapper adds
            // state.id before passing it on to the caller.
            if (state.canBeChildInLap) {
                Divider()
                ChildInLapSection(
                    state = state.asChildInLapState(),
                    onToggleChildInLap = { isCheck ->
                        onToggleChildInLap(isCheck, state.id)
                    },
                    onInfoClicked = onChildInLapInfoClicked
                )
            }
        }
    }
}

/**
 * && binds tighter than ||, so this reads selected != null || (passes available && logged in). A
 * passenger with a pass already selected keeps the section even when not logged in; with no
 * selection and an empty set it is hidden.
 */
private val PassengerItemState.shouldShowTravelPassPicker: Boolean
    get() = selectedTravelPass != null || availableTravelPasses.isNotEmpty() && isLoggedInPassenger

/**
 * Arguments are positional, so their order must match the ChildInLapState constructor: id, then
 * isChildInLap, then canBeChildInLap.
 */
private fun PassengerItemState.asChildInLapState() = ChildInLapState(id, isChildInLap, canBeChildInLap)

/**
 * Row that toggles child-in-lap when any part of it is tapped, with a separate info button at the
 * end; it keeps no state and only shows what the caller passes in.
 */
@Composable
private fun ChildInLapSection(
    modifier: Modifier = Modifier,
    state: ChildInLapState,
    onToggleChildInLap: (isChecked: Boolean) -> Unit,
    onInfoClicked: () -> Unit,
) {
    // The spoken click label follows the current state, so the action reads as remove when already
    // checked and add when not.
    val onClickLabel = if (state.isChildInLap) {
        stringResource(R.string.android_purchase_searchScreen_removeChildInLap_voice)
    } else {
        stringResource(R.string.android_purchase_searchScreen_addChildInLap_voice)
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClickLabel = onClickLabel) {
                // Sends the opposite of the current value; the checkmark only changes once the
                // caller updates the state and recomposes.
                onToggleChildInLap(!state.isChildInLap)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) lets the checkmark, label and price take the free width while the 48 dp info
        // button stays at the end.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkmark(selected = state.isChildInLap)
            Text(
                stringResource(R.string.purchase_searchConfigurationScreen_childInLap_label),
                modifier = Modifier.weight(1f)
            )
            // The child-in-lap option is shown with a price of zero, formatted through
            // Price.format.
            Text(
                Price(price = 0.0).format(),
                modifier = Modifier,
            )
        }
        // The info button handles its own clicks, so tapping it calls onInfoClicked without also
        // toggling the row underneath.
        IconButton(
            onClick = onInfoClicked,
            modifier = Modifier
                .size(48.dp)
                .padding(end = 8.dp),
        ) {
            Icon(
                imageVector = Icons.Default.Info,
                contentDescription = null
            )
        }
    }
}

/**
 * Travel pass picker: shows the current choice and opens a dropdown of availableTravelPasses plus
 * a "no travel pass" entry; a choice is reported through onSelectTravelPass, with null for no
 * pass.
 */
@Composable
internal fun TravelPassSection(
    modifier: Modifier = Modifier,
    selectedTravelPass: TravelPassInstance?,
    availableTravelPasses: Set<TravelPassInstance>,
    isEditable: Boolean,
    onSelectTravelPass: (TravelPassInstance?) -> Unit,
) {
    var isDropdownExpanded: Boolean by remember { mutableStateOf(false) }
    // The DropdownMenu below is placed inside this Box, so it opens anchored to the section rather
    // than to the whole screen.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.TopEnd),
        contentAlignment = Alignment.TopStart
    ) {
        // clickable is applied before the caller's modifier, so any padding the caller adds lies
        // inside the touch area and ripple. When isEditable is false the tap is still received but
        // the menu never opens.
        Column(
            modifier = Modifier
                .clickable(onClickLabel = stringResource(R.string.android_purchase_searchScreen_editTravelPass_voice)) {
                    if (isEditable) {
                        isDropdownExpanded = true
                    }
                }
                .then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The card icon is shown only for a selected pass;
                // TravelPassCardTheme.fromCardImage maps its cardImage to the icon resource.
                if (selectedTravelPass != null) {
                    Image(
                        painter = painterResource(
                            TravelPassCardTheme.fromCardImage(selectedTravelPass.cardImage).cardIcon
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 12.dp)
                    )
                }
                // With no selection, the label of the "no travel pass" option is shown, the same
                // text as the last menu entry.
                Text(
                    text = selectedTravelPass?.cardName ?: stringResource(R.string.purchase_addTravelPass_noTravelPassOption_label),
                    modifier = Modifier
                        .weight(1f),
                )
                Icon(
                    imageVector = Icons.Default.UnfoldMore,
                    contentDescription = null
                )
            }
        }
        // Menu entries follow the iteration order of the set, each followed by a divider, and a
        // fixed "no travel pass" entry comes last; any dismissal resets the flag without a
        // selection.
        DropdownMenu(
            expanded = isDropdownExpanded,
            onDismissRequest = { isDropdownExpanded = false }
        ) {
            for (travelPass in availableTravelPasses) {
                // Picking a pass reports it and closes the menu in the same click; the entry text
                // and its trailing icon are built by the closure types from this pass and the
                // current selection.
                DropdownMenuItem(
                    text = PassengerItemTravelPassSectionClosure3x1x1(travelPass),
                    onClick = {
                        onSelectTravelPass(travelPass)
                        isDropdownExpanded = false
                    },
                    trailingIcon = PassengerItemTravelPassSectionClosure3x1x3(travelPass, selectedTravelPass),
                )
                Divider()
            }
            // Choosing this entry reports null, which the caller treats as clearing the travel
            // pass; its trailing icon depends only on the current selection.
            DropdownMenuItem(
                text = {
                    Text(stringResource(R.string.purchase_addTravelPass_noTravelPassOption_label))
                },
                onClick = {
                    onSelectTravelPass(null)
                    isDropdownExpanded = false
                },
                trailingIcon = PassengerItemTravelPassSectionClosure3x3(selectedTravelPass),
            )
        }
    }
}

/**
 * Joins the two parts of the name pair with a single space, with no trimming, so an empty part
 * leaves a leading or trailing space.
 */
private val Pair<String, String>.fullName: String
    get() = "$first $second"

/**
 * Selectable card for a stored passenger: selection is drawn by the border color and a checkbox,
 * and each tap reports the whole Passenger, leaving the caller to flip isSelected.
 */
@Composable
fun SavedPassengerItem(
    modifier: Modifier = Modifier,
    passenger: Passenger,
    isSelected: Boolean,
    onClick: (Passenger) -> Unit,
) {
    SJOutlinedCard(
        modifier = modifier.semantics(mergeDescendants = true) {
            // Exposes the selected state to accessibility services on the merged card node.
            selected = isSelected
        },
        border = BorderStroke(
            1.dp,
            if (isSelected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.outline
            }
        ),
    ) {
        // The row carries the only click handler, with checkbox role, so the whole row toggles and
        // is read as one checkbox.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectable(
                    selected = isSelected,
                    role = Role.Checkbox,
                    onClick = { onClick(passenger) },
                )
                .semantics(mergeDescendants = true) {}
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PassengerAvatar(
                passenger = passenger,
                avatarSize = AvatarSize.Medium,
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = passenger.fullName!!,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                // The points flag is true only when the passenger should earn points and also has
                // a loyalty card; shouldEarnPrioPoints true with no card gives false.
                Text(
                    text = getPassengerDescription(
                        passenger.passengerCategory.categoryType,
                        passenger.passengerCategory.age,
                        passenger.shouldEarnPrioPoints && passenger.loyaltyCard != null,
                        passenger.specialNeed,
                        passenger.hasInterRail,
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Display only: onCheckedChange is null and its semantics are cleared, so the row's
            // selectable modifier handles both taps and the announced state.
            Checkbox(
                checked = isSelected,
                onCheckedChange = null,
                modifier = Modifier.clearAndSetSemantics {},
            )
        }
    }
}

/**
 * Single adult with a name, no travel passes and child-in-lap turned off, so only the header row
 * is drawn.
 */
@Preview
@Composable
private fun PassengerPreview() {
    SJPreview {
        PassengerItem(
            state = PassengerItemState(
                id = "1",
                number = 1,
                name = Pair("Alex", "Example"),
                type = PassengerCategoryType.Adult,
                age = 33,
                shouldEarnPoints = false,
                specialNeed = null,
                hasInterRail = false,
                availableTravelPasses = emptySet(),
                isLoggedInPassenger = false,
                selectedTravelPass = null,
                isLoading = false,
                canBeChildInLap = false,
                isChildInLap = false,
                customerId = null,
            ),
            onClick = {},
            onSelectTravelPass = {},
            onToggleChildInLap = { _, _ -> },
            onChildInLapInfoClicked = {},
        )
    }
}

/**
 * Three cards with child-in-lap enabled: a named adult unchecked, then nameless passengers 2 and
 * 3, which fall back to the anonymous traveller label, with only the last one checked.
 */
@Preview
@SJPreviewFontSizes
@Composable
private fun PassengerChildInLapPreview() {
    SJPreview {
        Column {
            PassengerItem(
                state = PassengerItemState(
                    id = "1",
                    number = 1,
                    name = Pair("Alex", "Example"),
                    type = PassengerCategoryType.Adult,
                    age = 33,
                    shouldEarnPoints = false,
                    specialNeed = null,
                    hasInterRail = false,
                    availableTravelPasses = emptySet(),
                    isLoggedInPassenger = false,
                    canBeChildInLap = true,
                    selectedTravelPass = null,
                    isLoading = false,
                    isChildInLap = false,
                    customerId = null,
                ),
                onClick = {},
                onSelectTravelPass = {},
                onToggleChildInLap = { _, _ -> },
                onChildInLapInfoClicked = {},
            )
            PassengerItem(
                state = PassengerItemState(
                    id = "2",
                    number = 2,
                    name = null,
                    type = PassengerCategoryType.ChildAndYouth,
                    age = 33,
                    shouldEarnPoints = false,
                    specialNeed = null,
                    hasInterRail = false,
                    availableTravelPasses = emptySet(),
                    isLoggedInPassenger = false,
                    canBeChildInLap = true,
                    selectedTravelPass = null,
                    isLoading = false,
                    isChildInLap = false,
                    customerId = null,
                ),
                onClick = {},
                onSelectTravelPass = {},
                onToggleChildInLap = { _, _ -> },
                onChildInLapInfoClicked = {},
            )
            PassengerItem(
                state = PassengerItemState(
                    id = "3",
                    number = 3,
                    name = null,
                    type = PassengerCategoryType.ChildAndYouth,
                    age = 33,
                    shouldEarnPoints = false,
                    specialNeed = null,
                    hasInterRail = false,
                    availableTravelPasses = emptySet(),
                    isLoggedInPassenger = false,
                    canBeChildInLap = true,
                    isChildInLap = true,
                    selectedTravelPass = null,
                    isLoading = false,
                    customerId = null,
                ),
                onClick = {},
                onSelectTravelPass = {},
                onToggleChildInLap = { _, _ -> },
                onChildInLapInfoClicked = {},
            )
        }
    }
}

/**
 * Two saved passengers, one unselected and one selected, to compare border color and checkbox
 * state.
 */
@Preview
@Composable
private fun SavedPassengerPreview() {
    SJPreview {
        Column {
            SavedPassengerItem(
                passenger = Passenger(
                    firstName = "Sam",
                    lastName = "Sample",
                    passengerCategory = PassengerCategory(PassengerCategoryType.Adult, 35),
                ),
                isSelected = false,
                onClick = {},
            )

            SavedPassengerItem(
                passenger = Passenger(
                    firstName = "Kim",
                    lastName = "Testperson",
                    passengerCategory = PassengerCategory(PassengerCategoryType.ChildAndYouth, 24),
                ),
                isSelected = true,
                onClick = {},
            )
        }
    }
}

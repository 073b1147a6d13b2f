/*
 * Renders a traveller's category as an outlined card with an optional age row, followed by a
 * description text below the card. TravellerCategory reads everything it shows from a
 * TravellerCategoryState. It reports taps only through its two callbacks, so the caller owns every
 * change to that state. The age row exists only while state.isAgeRequired is true. Two preview
 * composables build sample states, one without an age and one with an age.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.UnfoldMore
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.melsanor.travel_pass.R
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.common.ui.PassengerAvatar
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.card.SJOutlinedCard

/**
 * The given modifier applies only to the outer Column, which spaces the card and the description
 * 8dp apart.
 */
@Composable
fun TravellerCategory(
    modifier: Modifier = Modifier,
    state: TravellerCategoryState,
    onCategoryClick: () -> Unit,
    onAgeClick: () -> Unit,
) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SJOutlinedCard(modifier = Modifier.fillMaxWidth()) {
            // The whole row is a single click target. Merging descendants lets accessibility
            // services treat the avatar, the name and the category as one node carrying the edit
            // click label.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClickLabel = stringResource(R.string.android_purchase_common_editTravellerCategory_voice),
                        onClick = onCategoryClick,
                    )
                    .padding(16.dp)
                    .semantics(mergeDescendants = true, properties = TravellerCategoryTravellerCategoryClosure1x1x1),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The avatar gets the same name pair that the label below it formats, so both stay
                // in step.
                PassengerAvatar(
                    nameInitials = state.name,
                    type = state.type,
                    size = AvatarSize.Medium,
                )
                // The 1f weight gives this column the width left over after the avatar and the
                // icon, which keeps the icon at the row's end.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1f),
                ) {
                    // Falls back to a generic label when the traveller has no name
                    Text(
                        text =
                            state.name?.let { fullName -> getFullName(fullName) }
                                ?: stringResource(R.string.purchase_searchTravelPassScreen_travellerCategoryLabel),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The `!!` throws a NullPointerException if name() returns null for the
                    // category type.
                    Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = state.type.name()!!,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // The icon has a null content description because the row's click label already
                // describes the action.
                Icon(
                    imageVector = Icons.Default.ExpandMore,
                    contentDescription = null,
                )
            }

            // Nothing below this point, including the divider, is composed when no age is
            // required.
            if (state.isAgeRequired) {
                Divider()

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClickLabel = stringResource(R.string.android_purchase_common_travellerAge_voice),
                            onClick = onAgeClick,
                        )
                        .padding(16.dp)
                        .semantics(mergeDescendants = true, properties = TravellerCategoryTravellerCategoryClosure1x1x3),
                    verticalAlignment = Alignment.Top,
                ) {
                    // When age is null the text is empty, but the row is still shown and
                    // clickable. An age of 18 is passed as the argument to common_age_format.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = state.age?.let { stringResource(R.string.common_age_format, it) }.orEmpty(),
                    )

                    Icon(
                        imageVector = Icons.Default.UnfoldMore,
                        contentDescription = null,
                    )
                }
            }
        }

        // The description sits outside the card, so it is not part of either click target.
        Text(
            text = state.description,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

/**
 * Joins the first and second parts with one space, so a pair of "A" and "B" gives "A B". An empty
 * second part leaves a trailing space.
 */
private fun getFullName(fullName: Pair<String, String>) = fullName.first + " " + fullName.second

/**
 * Supplies a null age, which shows the empty-text case if this state requires an age.
 */
@Composable
private fun TravelCategoryPreview() = SJPreview {
    TravellerCategory(
        state = TravellerCategoryState(
            name = "Pocahontas" to "Arewop",
            type = PassengerCategoryType.Adult,
            age = null,
        ),
        onCategoryClick = {},
        onAgeClick = {},
    )
}

/**
 * Uses a child-and-youth category with age 18 to show the formatted age row.
 */
@Composable
fun TravelCategoryWithAgePreview() = SJPreview {
    TravellerCategory(
        state = TravellerCategoryState(
            name = "Pocahontas" to "Arewop",
            type = PassengerCategoryType.ChildAndYouth,
            age = 18,
        ),
        onCategoryClick = {},
        onAgeClick = {},
    )
}

/*
 * Renders one passenger as an outlined card: an avatar on the left, then a column with a title
 * line and a description line, both built from a PassengerState. The title is the joined name
 * pair, or a category label string when the name is null. The description is assembled by the
 * private description extension from the passenger type, the optional age and the points flag.
 * Both text helpers run during composition, since string resources are read there.
 */
package se.sj.android.purchase.travel_pass.ui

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlin.Pair

import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.common.ui.PassengerAvatar
import se.sj.android.purchase.travel_pass.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.card.SJOutlinedCard

@Composable
fun PassengerItem(
    modifier: Modifier = Modifier,
    state: PassengerState,
) {
    SJOutlinedCard(modifier) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PassengerAvatar(
                nameInitials = state.name,
                type = state.type,
                size = AvatarSize.Medium,
            )
            // weight(1f) gives the column all the width left after the avatar, so the single-line
            // title can ellipsize instead of pushing the row wider.
            Column(
                Modifier.padding(horizontal = 16.dp).weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text =
                        state.name?.getFullName()
                            ?: stringResource(id = R.string.purchase_searchTravelPassScreen_travellerCategoryLabel),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    state.description(),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Joins the two strings with one space, so "John" to "Elton" gives "John Elton"; empty parts still
 * leave the space.
 */
private fun Pair<String, String>.getFullName(): String {
    return first + " " + second
}

/**
 * This is composable only because stringResource must be read inside composition.
 */
@Composable
private fun PassengerState.description(): String {
    return buildString {
        append(this@description.type.name())
        // The age text is added only for ChildAndYouth with a known age; other types show just the
        // type name.
        if (this@description.type == PassengerCategoryType.ChildAndYouth && age != null) {
            append(" ")
            append(stringResource(id = se.sj.android.purchase.common.R.string.common_age_format, age))
        }
        // With ChildAndYouth, age 36 and shouldEarnPoints true, the result reads: type name, a
        // space, the age text, a comma, then the priority label.
        if (shouldEarnPoints) {
            append(", ")
            append(stringResource(id = se.sj.android.purchase.common.R.string.general_common_prioLabel))
        }
    }
}

@Composable
@Preview
private fun PassengerPreview() {
    SJPreview {
        PassengerItem(
            state =
                PassengerState(
                    name = "John" to "Elton",
                    type = PassengerCategoryType.ChildAndYouth,
                    shouldEarnPoints = true,
                    age = 36,
                ),
        )
    }
}

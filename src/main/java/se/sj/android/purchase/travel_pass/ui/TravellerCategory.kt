package se.sj.android.purchase.travel_pass.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.PassengerCategoryType.Adult
import se.sj.android.fagus.model.shared.PassengerCategoryType.ChildAndYouth
import se.sj.android.fagus.model.shared.PassengerCategoryType.Senior
import se.sj.android.fagus.model.shared.PassengerCategoryType.Student
import se.sj.android.purchase.common.ui.PassengerAvatar
import se.sj.android.purchase.pick_passenger.ui.PassengerCategoryInfoCard
import se.sj.android.purchase.travel_pass.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.card.SJOutlinedCard

/**
 * Renders the traveller category picker: a clickable outlined card with avatar, name or fallback
 * label and category title, an animated age section, a description text and, for some categories,
 * an info card. It holds no state of its own. Every tap goes out through the three callbacks, so
 * the caller owns any change to state.
 */
@Composable
fun TravellerCategory(
    modifier: Modifier = Modifier,
    state: TravellerCategoryState,
    onCategoryClick: () -> Unit,
    onAgeClick: () -> Unit,
    onPassengerCategoryTypeMoreInfoClick: (PassengerCategoryType) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SJOutlinedCard(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The whole row is one click target with an accessibility click label. Because padding
            // comes after clickable, the padded area is also clickable. mergeDescendants lets
            // screen readers read the avatar, texts and icon as one node.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClickLabel = stringResource(R.string.android_purchase_common_editTravellerCategory_voice),
                        onClick = onCategoryClick,
                    )
                    .padding(16.dp)
                    .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The avatar gets the same state.name pair that the text below joins. When the
                // name is null, null is passed on.
                PassengerAvatar(size = AvatarSize.Medium, nameInitials = state.name, type = state.type)
                // weight(1f) makes this column take the remaining width, so the chevron icon stays
                // at the row's end.
                Column(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1f),
                    Arrangement.Top,
                    Alignment.Start,
                ) {
                    // A name pair ("First", "Last") gives "First Last". A null name leaves
                    // personname null, so the next line shows the generic traveller category label
                    // instead.
                    val personname: String? = state.name?.let { getFullName(it) }
                    Text(personname ?: stringResource(R.string.purchase_searchTravelPassScreen_travellerCategoryLabel), style = MaterialTheme.typography.bodyMedium)
                    Text(text = state.type.name()!!, modifier = Modifier.padding(top = 2.dp), style = MaterialTheme.typography.titleMedium)
                }

                // The content description is null because the merged row already carries the click
                // label, so the icon adds no spoken text.
                Icon(Icons.Default.ExpandMore, contentDescription = null)
            }
            // The age section fades in while expanding and shrinks while fading out whenever
            // state.isAgeRequired changes. Its content is built from onAgeClick and state.
            AnimatedVisibility(
                visible = state.isAgeRequired,
                enter = fadeIn() + expandVertically(),
                exit = shrinkVertically() + fadeOut(),
                label = "Age input animation",
                content = TravellerCategoryTravellerCategoryClosure1x1x3(onAgeClick, state),
            )
        }

        // This text sits below the card, outside it, with the outer column's 8 dp spacing.
        Text(text = state.getDescription(), style = MaterialTheme.typography.bodyMedium)

        // A nice cross fade when changing between different body contents
        Crossfade(state.type, label = "PassengerCategoryInfoCardAnimation") { type ->
            val description = type.asInfoCardDescription()
            // Categories without info card text, such as Adult, render nothing here, so switching
            // to them fades the previous card out.
            if (description != null) {
                // This uses the crossfade's own type rather than state.type, so an outgoing card
                // keeps its own text and click target while it fades.
                when (type) {
                    ChildAndYouth -> PassengerCategoryInfoCard(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        text = description,
                    )

                    // Only the Student and Senior cards are tappable, and they report the type
                    // they were drawn for. The ChildAndYouth card gets no click handler.
                    Student, Senior -> PassengerCategoryInfoCard(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        text = description,
                        onClick = { onPassengerCategoryTypeMoreInfoClick(type) },
                    )

                    else -> Unit
                }
            }
        }
    }
}

/**
 * Maps a category to its info card text, and any other category yields null. It must be composable
 * because stringResource reads from the composition.
 */
@Composable
private fun PassengerCategoryType.asInfoCardDescription(): String? = when (this) {
    Senior -> stringResource(id = R.string.purchase_travelpass_seniorInfoCard_description)
    Student -> stringResource(id = R.string.purchase_travelpass_studentInfoCard_description)
    ChildAndYouth -> stringResource(id = R.string.purchase_travelpass_childAndYouthInfoCard_description)
    else -> null
}

/**
 * Joins the two parts with one space and keeps empty parts as they are, so ("", "X") gives " X".
 */
private fun getFullName(name: Pair<String, String>): String {
    return name.first + " " + name.second
}

/**
 * With no name and the Adult type, this preview shows the fallback label and no info card.
 */
@Preview
@Composable
private fun TravelCategoryPreview() {
    SJPreview {
        TravellerCategory(
            state = TravellerCategoryState(
                name = null,
                type = Adult,
                age = null,
            ),
            onCategoryClick = {},
            onAgeClick = {},
            onPassengerCategoryTypeMoreInfoClick = {},
        )
    }
}

/**
 * Shows the age row together with the Senior info card.
 */
@Preview
@Composable
fun TravelCategoryWithAgePreview() {
    // The Senior type makes the tappable Senior info card appear. The age row appears only if this
    // state reports isAgeRequired.
    SJPreview {
        TravellerCategory(
            state = TravellerCategoryState(
                name = null,
                type = Senior,
                age = null,
            ),
            onCategoryClick = {},
            onAgeClick = {},
            onPassengerCategoryTypeMoreInfoClick = {},
        )
    }
}

/*
 * Builds the lazy-list rows where a traveller picks one travel pass or none. addedTravelPasses
 * appends a "no travel pass" option, then a header and selectable cards for each holder's personal
 * passes, then a header and cards for non-personal passes; when there are no personal passes it
 * shows an image and empty-state text instead. The caller owns the selection: each row compares
 * its pass id with selectedTravelPass and reports taps through onSelectTravelPass, which receives
 * null for the no-pass option. Header, NoTravelPass and EmptyState are the row composables, and
 * the preview feeds sample data into a LazyColumn.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.TravelPassHolder
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.radio_button.SJRadioButton
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.travel_pass.SelectableTravelPass
import se.sj.android.ui.compose.components.travel_pass.asTravelPassCardState
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Extension on LazyListScope, so it adds items to an enclosing LazyColumn rather than drawing its
 * own list and must be called from inside a lazy list's content block.
 */
fun LazyListScope.addedTravelPasses(
    personalTravelPasses: Map<String, List<TravelPassInstance>>,
    nonPersonalTravelPasses: Set<TravelPassInstance>,
    selectedTravelPass: TravelPassInstance?,
    loggedInName: String?,
    onSelectTravelPass: (selectedTravelPass: TravelPassInstance?) -> Unit,
) {
    // Non-personal passes are listed only inside this branch, so an empty personal map hides any
    // non-personal passes and shows the empty state instead.
    if (personalTravelPasses.isNotEmpty()) {
        item {
            // The no-pass option counts as selected whenever selectedTravelPass is null, so it is
            // the selection until a pass is picked.
            NoTravelPass(
                isSelected = selectedTravelPass == null,
                onClick = { onSelectTravelPass(null) },
            )
        }
        // Holder groups appear in the map's iteration order; for a map from mapOf, as in the
        // preview, that is insertion order.
        personalTravelPasses.forEach { (holderName, travelPasses) ->
            item {
                Header(
                    text = holderName,
                    isLoggedInName = holderName.contentEquals(loggedInName, ignoreCase = true),
                )
            }
            // Keys are pass ids, and lazy-list keys must be unique across the whole list, so the
            // same id under two holders or in both sections breaks this precondition.
            items(
                items = travelPasses,
                key = TravelPassInstance::id,
            ) { travelPassInstance ->
                SelectableTravelPass(
                    state = travelPassInstance.asTravelPassCardState(),
                    isSelected = travelPassInstance.id == selectedTravelPass?.id,
                    onSelect = { onSelectTravelPass(travelPassInstance) },
                )
            }
        }
        if (nonPersonalTravelPasses.isNotEmpty()) {
            item {
                Header(text = stringResource(R.string.android_purchase_editTravellerScreen_nonPersonalTravelPass_header))
            }
            items(
                items = nonPersonalTravelPasses.toList(),
                key = TravelPassInstance::id,
            ) { travelPassInstance ->
                SelectableTravelPass(
                    state = travelPassInstance.asTravelPassCardState(),
                    isSelected = travelPassInstance.id == selectedTravelPass?.id,
                    onSelect = { onSelectTravelPass(travelPassInstance) },
                )
            }
        }
    } else {
        item {
            // Null content description marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.img_empty_states_no_traveler),
                contentDescription = null,
            )
        }
        item { EmptyState() }
    }
}

@Composable
internal fun Header(
    modifier: Modifier = Modifier,
    text: String,
    isLoggedInName: Boolean = false,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // When isLoggedInName is true the text argument is ignored and a fixed string resource is
        // shown instead.
        val modifiedText = if (isLoggedInName) {
            stringResource(
                id = R.string.purchase_addTravelPass_yourTravelPassesHeader_label,
            )
        } else {
            text
        }
        HeadingText(
            text = modifiedText,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

@Composable
private fun NoTravelPass(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onClick: (travelPass: TravelPassInstance?) -> Unit,
) {
    // Green border when selected, theme outline colour otherwise, matching the radio button's
    // selected colour.
    val borderColor = if (isSelected) SJPalette.grass.color() else MaterialTheme.colorScheme.outline
    val contentDescription =
        stringResource(R.string.android_purchase_editTravellerScreen_selectTravelPassAction_voice)
    SJOutlinedCard(
        modifier = modifier
            .fillMaxWidth()
            .clip(CardDefaults.outlinedShape)
            .clickable(
                onClickLabel = contentDescription,
                role = Role.Button,
                onClick = { onClick(null) },
            ),
        border = BorderStroke(1.dp, borderColor),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 28.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.purchase_addTravelPass_noTravelPassOption_label),
                style = MaterialTheme.typography.bodyLarge,
            )
            SJRadioButton(
                selected = isSelected,
                onClick = { onClick(null) },
                modifier = Modifier.padding(start = 12.dp),
                colors = RadioButtonDefaults.colors(selectedColor = SJPalette.grass.color()),
            )
        }
    }
}

@Composable
internal fun EmptyState(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Reuses the same label as the no-pass option, centred and in the muted onSurfaceVariant
        // colour.
        Text(
            stringResource(id = R.string.purchase_addTravelPass_noTravelPassOption_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Sample data: loggedInName equals the first holder's first name, so that group's header shows the
 * "your travel passes" label, while the second group is keyed by a full name and shows it as
 * written.
 */
@Composable
private fun AddedTravelPassesPreview() {
    val travelPass1 = TravelPassInstance.preview()
    val holderName1 = travelPass1.holder.firstName
    val travelPass2 = TravelPassInstance.preview(
        id = "1",
        cardName = "10-kort 1 klass Snabbtåg",
        holder = TravelPassHolder("Fanny", "Båtsman", null, PassengerCategoryType.Adult, null),
    )
    val holderName2 = "${travelPass2.holder.firstName} ${travelPass2.holder.lastName}"
    val personalTravelPasses = mapOf(
        holderName1 to listOf(travelPass1),
        holderName2 to listOf(travelPass2),
    )
    val nonPersonalCards = setOf(TravelPassInstance.preview())
    SJPreview {
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            addedTravelPasses(
                personalTravelPasses = personalTravelPasses,
                nonPersonalTravelPasses = nonPersonalCards,
                selectedTravelPass = null,
                loggedInName = holderName1,
                onSelectTravelPass = { },
            )
        }
    }
}

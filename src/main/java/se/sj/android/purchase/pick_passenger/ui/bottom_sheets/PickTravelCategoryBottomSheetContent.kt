/*
 * Renders a bottom-sheet body for picking one passenger travel category: a headline, then a lazy
 * list in which each option from the state becomes a tappable row, with dividers between rows.
 * Taps pass the option's category type to onSelect. The content never changes the selection
 * itself, so the caller must update the state before the check mark moves. Each row shows a
 * localized category name, an optional description chosen by category type, and a check icon when
 * the row is marked selected. A preview renders the sheet with no options.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Stateless: the options and the current selection come in through state, and a choice goes out
 * only through onSelect.
 */
@Composable
fun PickTravelCategoryBottomSheetContent(
    modifier: Modifier = Modifier,
    state: PickTravelCategoryBottomSheetContentState,
    onSelect: (PassengerCategoryType) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.semantics(
                properties = PickTravelCategoryBottomSheetContentPickTravelCategoryBottomSheetContentClosure1x1
            ),
            style = MaterialTheme.typography.headlineMedium,
            text = stringResource(id = R.string.purchase_addPassenger_bottomSheet_pickTravelCategory_title)
        )

        LazyColumn(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 24.dp)
                .semantics(
                    properties = PickTravelCategoryBottomSheetContentPickTravelCategoryBottomSheetContentClosure1x2
                ),
        ) {
            // This leading divider plus one after each option gives n+1 dividers for n options.
            // For example, 3 options draw 4 dividers, so every row is bounded above and below.
            // With an empty list only this one divider appears.
            item { HorizontalDivider() }
            // Each option becomes its own item with no key. The item's content is built from the
            // option, the whole state and onSelect.
            state.options.forEach { option ->
                item(
                    content = PickTravelCategoryBottomSheetContentPickTravelCategoryBottomSheetContentClosure1x3x1x1(
                        option,
                        state,
                        onSelect,
                    )
                )
                item { HorizontalDivider() }
            }
        }
    }
}

@Composable
internal fun TravelCategory(
    modifier: Modifier = Modifier,
    option: PassengerCategoryOption,
    isSelected: Boolean,
    onSelect: (PassengerCategoryType) -> Unit,
) {
    // selectable comes before padding, so the 12 dp vertical padding is part of the tappable area.
    // The 48 dp default minimum height keeps a row at least that tall even when it holds a single
    // short line.
    Row(
        modifier = modifier
            .selectable(
                selected = isSelected,
                onClick = { onSelect(option.type) },
            )
            .padding(vertical = 12.dp)
            .height(IntrinsicSize.Max)
            .defaultMinSize(minHeight = 48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text all the width the check icon leaves, which keeps the icon at
        // the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // The title is resolved from the category type with the current context's resources
            // rather than through stringResource.
            val title = option.type.name(LocalContext.current.resources)

            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium
            )

            // Adult maps to null, so an adult row shows only its title.
            asDescription(option)?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // contentDescription is null here. The selected state is exposed through the selectable
        // modifier's semantics instead.
        if (isSelected) {
            Icon(
                imageVector = Icons.Default.Check,
                tint = SJPalette.leaf.color(),
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun asDescription(option: PassengerCategoryOption): String? = when (val type = option.type) {
    PassengerCategoryType.Adult -> null

    PassengerCategoryType.ChildAndYouth ->
        stringResource(R.string.purchase_addPassenger_passengerCategory_childAndYouth_description)

    PassengerCategoryType.Senior ->
        stringResource(R.string.purchase_addPassenger_passengerCategory_senior_description)

    PassengerCategoryType.Student -> stringResource(R.string.purchase_addPassenger_passengerCategory_student_description)

    is PassengerCategoryType.Unknown -> ""
}

/**
 * Uses empty options and no selection, so the preview shows only the title and a single divider.
 */
@Composable
private fun PickTravelCategoryPreview() {
    SJPreview {
        PickTravelCategoryBottomSheetContent(
            state = PickTravelCategoryBottomSheetContentState(
                options = persistentListOf(),
                selectedCategory = null,
            ),
            onSelect = {}
        )
    }
}

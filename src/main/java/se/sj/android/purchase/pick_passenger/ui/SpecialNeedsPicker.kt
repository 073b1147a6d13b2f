/*
 * Shows a special-needs picker: a heading, a grid of selectable cards and, below it, an info card
 * for the selected need. SpecialNeedPicker reads the list and the current choice from
 * SpecialNeedPickerState and hands each need to SpecialNeedsCard inside SpecialNeedsLayout. It
 * passes the selection and more-info callbacks down instead of changing the state itself. The
 * selected value drives both the highlighted card theme and the crossfading info card. Extension
 * functions map each SpecialNeed to an icon resource and to title, description and action strings,
 * giving null or an empty string for needs without a mapping.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardAction
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.SJPalette
import kotlin.math.ceil

/**
 * Holds no state of its own, so the highlighted card and the info card change only when the caller
 * passes a new state with a different selectedSpecialNeed.
 */
@Composable
fun SpecialNeedPicker(
    modifier: Modifier = Modifier,
    state: SpecialNeedPickerState,
    onSpecialNeedSelected: (SpecialNeed) -> Unit,
    onSpecialNeedMoreInfoClicked: (SpecialNeed) -> Unit,
) {
    // animateContentSize smooths the height change when the info card appears or disappears under
    // the grid.
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //Title
        HeadingText(
            text = stringResource(R.string.purchase_editTravellerScreen_specialNeeds_label),
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(Modifier.height(16.dp))
        // Skipping the grid for an empty list also keeps SpecialNeedsLayout from measuring no
        // children, where its maxOf call would throw.
        if (state.specialNeeds.isNotEmpty()) {
            //Grid
            SpecialNeedsLayout {
                // A card counts as selected by equality with selectedSpecialNeed, so at most one
                // card per distinct value is highlighted.
                state.specialNeeds.forEach { need ->
                    SpecialNeedsCard(
                        need = need,
                        isSelected = need == state.selectedSpecialNeed,
                        onSelected = onSpecialNeedSelected,
                    )
                }
            }
        }
        // Crossfade is keyed on the selection; switching to null fades the previous info card out
        // and leaves nothing in its place.
        Crossfade(targetState = state.selectedSpecialNeed, label = "Selected special need cross fade") { specialNeed ->
            specialNeed?.let {
                // The card body and its action both report the same need through
                // onSpecialNeedMoreInfoClicked.
                SpecialNeedsInfoCard(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    selectedSpecialNeed = it,
                    onClick = { onSpecialNeedMoreInfoClicked(it) },
                )
            }
        }
    }
}

@Composable
private fun SpecialNeedsCard(
    modifier: Modifier = Modifier,
    need: SpecialNeed,
    isSelected: Boolean,
    onSelected: (SpecialNeed) -> Unit,
) {
    SpecialNeedCardTheme(selected = isSelected) {
        // Selected cards get a 2dp leaf-coloured border, the others a 1dp border in the palette
        // border colour.
        val borderColor = if (isSelected) SJPalette.leaf.color() else SJPalette.border.color()
        SJOutlinedCard(
            modifier = modifier,
            border = BorderStroke(
                width = if (isSelected) 2.dp else 1.dp,
                color = borderColor,
            ),
            content = SpecialNeedsPickerSpecialNeedsCardClosure1x1(isSelected, onSelected, need),
        )
    }
}

@Composable
private fun SpecialNeedsInfoCard(
    modifier: Modifier = Modifier,
    selectedSpecialNeed: SpecialNeed,
    onClick: () -> Unit,
) {
    // Title and message are empty strings for any need other than Pets and WheelChair, because the
    // mapping functions below fall back to "".
    InfoCard(
        modifier = modifier.clickable(onClick = onClick),
        severity = InfoCardDefaults.Severity.Informational,
        title = { Text(selectedSpecialNeed.asInfoCardTitle()) },
        message = { Text(selectedSpecialNeed.asInfoCardDescription()) },
        actions = {
            InfoCardAction(
                action = SpecialNeedsPickerSpecialNeedsInfoCardClosure3x1(selectedSpecialNeed),
                onClick = onClick,
            )
        },
    )
}

/**
 * Lays children out in a grid of equal cells, by default two columns with 16dp gaps, filling the
 * incoming maximum width.
 */
@Composable
fun SpecialNeedsLayout(
    modifier: Modifier = Modifier,
    columns: Int = 2,
    gridPadding: Dp = 16.dp,
    content: @Composable () -> Unit
) {

    // The row count is computed in the measure block but read by the semantics block, so it is
    // kept in state and reflects the most recent measure pass.
    var rows by remember { mutableStateOf(0) }

    Layout(
        content = content,
        modifier
            .semantics(mergeDescendants = false) {
                // CollectionInfo tells accessibility services the grid's row and column counts.
                this.collectionInfo = CollectionInfo(rows, columns)
            },
    ) { measurables: List<Measurable>, constraints: Constraints ->
        rows = ceil(measurables.size.toDouble() / columns).toInt()
        // Worked example with 5 items, 2 columns and a density of 2: rows = ceil(5/2) = 3, and the
        // gap is 32px, giving horizontalPadding = 32 and verticalPadding = 64.
        val gridPaddingPx = gridPadding.toPx().toInt()
        val horizontalPadding = (columns - 1) * gridPaddingPx
        val verticalPadding = (rows - 1) * gridPaddingPx
        // Integer division drops any leftover pixels; with a maxWidth of 1000 each item is (1000 -
        // 32) / 2 = 484px wide.
        val itemWidth = (constraints.maxWidth - horizontalPadding) / columns
        // Every cell takes the tallest child's intrinsic height at itemWidth, so all rows line up
        // even when card texts differ in length.
        val itemHeight = measurables.maxOf { measurable ->
            measurable.maxIntrinsicHeight(itemWidth)
        }
        // Exact min/max constraints force every child to the same cell size.
        val measurablePlaceables = measurables.map { measurable ->
            measurable.measure(
                Constraints(
                    minWidth = itemWidth,
                    maxWidth = itemWidth,
                    minHeight = itemHeight,
                    maxHeight = itemHeight,
                )
            )
        }
        // Continuing the example, an itemHeight of 200 gives a total height of 3 * 200 + 64 =
        // 664px.
        layout(
            width = constraints.maxWidth,
            height = rows * itemHeight + verticalPadding,
        ) {
            // Index 3 lands in column 3 % 2 = 1 and row 3 / 2 = 1, at x = 1 * (484 + 32) = 516 and
            // y = 1 * (200 + 32) = 232. placeRelative mirrors x in right-to-left layouts.
            measurablePlaceables.forEachIndexed { index, placeable ->
                placeable.placeRelative(
                    x = index % columns * (itemWidth + gridPaddingPx),
                    y = index / columns * (itemHeight + gridPaddingPx),
                )
            }
        }
    }
}

/**
 * For a selected card, overrides surface and outline in the current colour scheme; otherwise the
 * content keeps the surrounding scheme.
 */
@Composable
private fun SpecialNeedCardTheme(selected: Boolean, content: @Composable () -> Unit) {
    if (selected) {
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                surface = SJPalette.meadow.color(),
                outline = SJPalette.leaf.color(),
            ),
            content = content,
        )
    } else {
        MaterialTheme(content = content)
    }
}

/**
 * Returns a drawable id for the five listed needs and null for any other value, so callers must
 * handle a missing icon.
 */
@DrawableRes
internal fun SpecialNeed.asIcon() = when (this) {
    SpecialNeed.Pets -> R.drawable.sj_special_needs_pets
    SpecialNeed.PetsNo -> R.drawable.sj_special_needs_pets_no
    SpecialNeed.Priority -> R.drawable.sj_special_needs_priority
    SpecialNeed.WheelChair -> R.drawable.sj_special_needs_wheelchair
    SpecialNeed.ServiceDog -> R.drawable.sj_special_needs_service_dog
    else -> null
}

/**
 * Only Pets and WheelChair have info-card titles; any other need yields an empty string.
 */
@Composable
fun SpecialNeed.asInfoCardTitle(): String = when (this) {
    SpecialNeed.Pets -> stringResource(id = R.string.purchase_editTravellerScreen_specialNeedsInfoCard_petsLabel)
    SpecialNeed.WheelChair -> stringResource(id = R.string.purchase_editTravellerScreen_specialNeedsInfoCard_wheelchairLabel)
    else -> ""
}

@Composable
private fun SpecialNeed.asInfoCardDescription(): String = when (this) {
    SpecialNeed.Pets -> stringResource(id = R.string.purchase_editTravellerScreen_specialNeedsInfoCard_petsDescription)
    SpecialNeed.WheelChair -> stringResource(id = R.string.purchase_editTravellerScreen_specialNeedsInfoCard_wheelchairDescription)
    else -> ""
}

/**
 * Action label for the info card. Pets and WheelChair reuse their info-card title strings, while
 * PetsNo, Priority and ServiceDog use the common special-need strings.
 */
@Composable
internal fun SpecialNeed.asInfoCardAction(): String = when (this) {
    SpecialNeed.Pets -> stringResource(id = R.string.purchase_editTravellerScreen_specialNeedsInfoCard_petsLabel)
    SpecialNeed.PetsNo -> stringResource(id = R.string.common_specialNeed_petsNo)
    SpecialNeed.Priority -> stringResource(id = R.string.common_specialNeed_priority)
    SpecialNeed.WheelChair -> stringResource(id = R.string.purchase_editTravellerScreen_specialNeedsInfoCard_wheelchairLabel)
    SpecialNeed.ServiceDog -> stringResource(id = R.string.common_specialNeed_serviceDog)
    else -> ""
}

/**
 * Preview with Pets selected, so the highlighted card and the pets info card are both shown.
 */
@Preview(showBackground = true)
@Composable
private fun SpecialNeedsPetPreview() {
    SJPreview {
        SpecialNeedPicker(
            state = SpecialNeedPickerState(
                specialNeeds = SpecialNeed.previewList,
                selectedSpecialNeed = SpecialNeed.Pets,
            ),
            onSpecialNeedSelected = {},
            onSpecialNeedMoreInfoClicked = {}
        )
    }
}

/**
 * Preview with no selection, so only the grid is shown and the Crossfade renders nothing.
 */
@Preview(showBackground = true)
@Composable
private fun SpecialNeedsUnselectedPreview() {
    SJPreview {
        SpecialNeedPicker(
            state = SpecialNeedPickerState(
                specialNeeds = SpecialNeed.previewList,
                selectedSpecialNeed = null,
            ),
            onSpecialNeedSelected = {},
            onSpecialNeedMoreInfoClicked = {}
        )
    }
}

/**
 * Annotated with SJPreview instead of Preview, and renders the same unselected state as the
 * preview above.
 */
@SJPreview
@Composable
private fun SpecialNeedsDisabledPreview() {
    SJPreview {
        SpecialNeedPicker(
            state = SpecialNeedPickerState(
                specialNeeds = SpecialNeed.previewList,
                selectedSpecialNeed = null,
            ),
            onSpecialNeedSelected = {},
            onSpecialNeedMoreInfoClicked = {}
        )
    }
}

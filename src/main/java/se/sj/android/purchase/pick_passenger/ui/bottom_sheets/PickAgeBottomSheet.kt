/*
 * Shows a modal bottom sheet where the user picks an age from a number picker bounded by the
 * state's minimum and maximum ages, then confirms it. PickAgeBottomSheet wraps
 * PickAgeBottomSheetContent in the sheet and handles dismissal. The content keeps the picker's
 * current value locally and reports it through onSelect only when the button or the picker's Done
 * action fires. AgePicker adapts that value to SJNumberPicker, adding numeric keyboard and
 * accessibility settings. A category-based start-age helper and a preview complete the file.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.picker.SJNumberPicker
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.activityContentPadding

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickAgeBottomSheet(
    modifier: Modifier = Modifier,
    state: PickAgeBottomSheetContentState,
    sheetState: SheetState,
    onSelect: (age: Int) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Padding by the status bar insets keeps the sheet from extending under the status bar, and
    // pressing Escape dismisses the sheet through the same callback as a swipe or an outside tap.
    val bottomSheetModifier = modifier
        .windowInsetsPadding(WindowInsets.statusBars)
        .onEscapeKeyPressed(onDismissRequest)

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = bottomSheetModifier,
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        PickAgeBottomSheetContent(
            modifier = Modifier
                .padding(horizontal = activityContentPadding)
                .padding(bottom = activityContentPadding),
            state = state,
            onSelect = onSelect,
        )
    }
}

@Composable
fun PickAgeBottomSheetContent(
    modifier: Modifier = Modifier,
    state: PickAgeBottomSheetContentState,
    onSelect: (age: Int) -> Unit,
) {
    // Keyed on initialAge, so a new initial age from the state resets the picker. Scrolling
    // changes only this local value, and nothing reaches the caller until confirmation.
    var currentPickerAge by remember(state.initialAge) {
        mutableIntStateOf(state.initialAge)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeadingText(
            text = stringResource(R.string.purchase_editTravellerScreen_selectAgeTitle),
            style = MaterialTheme.typography.headlineMedium,
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(R.string.purchase_editTravellerScreen_selectAgeDescription),
            style = MaterialTheme.typography.bodyLarge,
        )

        HorizontalDivider(modifier = Modifier.padding(top = 16.dp))
        // Scrolling updates the local value through onUpdate, while the picker's Done action
        // passes an age straight to onSelect without going through the button.
        AgePicker(
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            age = currentPickerAge,
            minAge = state.minAge,
            maxAge = state.maxAge,
            onUpdate = { age -> currentPickerAge = age },
            onDone = onSelect,
        )
        HorizontalDivider(modifier = Modifier.padding(bottom = 24.dp))

        // Confirms whatever value the picker currently shows; if the user never scrolled, that is
        // the initial age.
        SJPrimaryActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.purchase_editTravellerScreen_selectAgeCta),
            onClick = { onSelect(currentPickerAge) },
        )
    }
}

@Composable
private fun AgePicker(
    modifier: Modifier = Modifier,
    age: Int,
    minAge: Int,
    maxAge: Int,
    onUpdate: (Int) -> Unit,
    onDone: (Int) -> Unit,
) {
    // The selectable values and the accessibility items both use the same inclusive range. With
    // minAge 18 and maxAge 66, as in the preview, the picker offers 49 ages.
    val range = minAge..maxAge
    val a11yDescriptions = minAge..maxAge
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done,
    )
    // Rebuilt whenever age changes, so the keyboard Done action reports the value currently shown
    // rather than the age captured on first composition.
    val keyboardActions = remember(age, onDone) {
        KeyboardActions(onDone = { onDone(age) })
    }
    val accessibilityOptions = SJNumberPicker.AccessibilityOptions.ofRange(
        items = a11yDescriptions,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
    )

    SJNumberPicker(
        modifier = modifier,
        range = range,
        value = age,
        onValueChange = onUpdate,
        onDone = onDone,
        itemDecoration = { dividerModifier -> HorizontalDivider(modifier = dividerModifier) },
        accessibilityOptions = accessibilityOptions,
    )
}

/**
 * Returns minAge for every category except Senior, which starts at 65 whatever minAge is passed.
 * For example, Student with minAge 16 gives 16, and Senior with minAge 16 gives 65.
 */
internal fun PassengerCategoryType.startAge(minAge: Int): Int = when (this) {
    PassengerCategoryType.ChildAndYouth -> minAge
    PassengerCategoryType.Student -> minAge
    PassengerCategoryType.Senior -> 65
    else -> minAge
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview
private fun PickAgePreview() = SJPreview {
    // Hosts the sheet over placeholder screen content so the sheet can be seen in context.
    Scaffold { contentPadding ->
        var showBottomSheet by remember { mutableStateOf(true) }
        // Skipping the partially expanded state makes the sheet open fully at once.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        Text(
            modifier = Modifier.padding(contentPadding),
            text = "Description of context for the bottom sheet...",
        )
        // A dismiss request sets the flag to false, which removes the sheet from composition until
        // the preview is restarted.
        if (showBottomSheet) {
            PickAgeBottomSheet(
                state = PickAgeBottomSheetContentState(
                    minAge = 18,
                    maxAge = 66,
                    selectedAge = 30,
                    selectedCategory = PassengerCategoryType.Adult,
                ),
                sheetState = sheetState,
                onSelect = { },
                onDismissRequest = { showBottomSheet = false },
            )
        }
    }
}

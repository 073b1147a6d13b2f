/*
 * Renders the travel-pass calendar header: a tappable block showing the selected date, and a row
 * of three chips that pick today, tomorrow or the day after tomorrow. The header only reads
 * selectedDate and enabledDateRange from TravelPassCalendarHeaderState. Picks are reported through
 * onDateSelected, so the caller must update the state before the new date and chip highlight
 * appear. Tapping the date block calls onClick, and isExpanded only changes the spoken action
 * label. Each chip is drawn by PickDateChip, whose highlight follows the isSelected value passed
 * on every recomposition.
 */
package com.melsanor.travel_pass.select.calendar

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.util.Locale
import se.sj.android.fagus.common.date.getDayOfWeekWithDate
import se.sj.android.fagus.common.date.fullWeekdayMonthYear
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.SJPreviewScreenSizes
import se.sj.android.ui.compose.theme.SJPalette
import com.melsanor.travel_pass.R

/**
 * The caller's modifier is applied to the inner clickable date column inside the Crossfade, not to
 * the outer Column that also holds the chips.
 */
@Composable
fun TravelPassCalendarHeader(
    modifier: Modifier = Modifier,
    state: TravelPassCalendarHeaderState,
    isExpanded: Boolean,
    onDateSelected: (LocalDate) -> Unit,
    onClick: () -> Unit,
) {
    // This single spoken description stands in for both Text lines below, whose own semantics are
    // cleared.
    val selectedDateSemanticsString =
        stringResource(
            id = R.string.android_purchase_timetableScreen_dateSelectionBar_voice,
            state.selectedDate.getDayOfWeekWithDate(),
        )
    // Screen readers announce the tap as a hide action while expanded and as a show action
    // otherwise.
    val selectedDateOnClickLabel =
        if (isExpanded) {
            stringResource(R.string.android_purchase_timetableScreen_dateSelectionBar_hideAction_voice)
        } else {
            stringResource(R.string.android_purchase_timetableScreen_dateSelectionBar_showAction_voice)
        }
    // The chip lambdas read through this updated state, so a tap always calls the latest
    // onDateSelected passed in, even if the lambda was created in an earlier composition.
    val currentOnSelectDate by rememberUpdatedState(onDateSelected)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The block uses the lambda's selectedDate rather than state.selectedDate, so the outgoing
        // content keeps showing the old date while it fades out.
        Crossfade(
            targetState = state.selectedDate,
            label = "selected_date_crossfade",
        ) { selectedDate ->
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .semantics { contentDescription = selectedDateSemanticsString }
                    .defaultMinSize(minHeight = 56.dp)
                    .clickable(
                        onClickLabel = selectedDateOnClickLabel,
                        onClick = onClick,
                    )
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Cleared semantics stop this text from being read separately, leaving the
                // parent's contentDescription as the only announcement.
                Text(
                    text = stringResource(R.string.purchase_selectTravelPassScreen_calendarTitle),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.clearAndSetSemantics { },
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = selectedDate.fullWeekdayMonthYear.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    },
                    textAlign = TextAlign.Center,
                    modifier = Modifier.clearAndSetSemantics { },
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The row holds at most three chips, and they wrap onto further rows when the width is too
        // small.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = 3,
        ) {
            // LocalDate.now() is read when the chip is tapped, and the date is clamped only to the
            // range's upper bound (second). The lower bound (first) is not applied.
            PickDateChip(
                onClick = {
                    currentOnSelectDate(LocalDate.now().coerceAtMost(state.enabledDateRange.second))
                },
                isSelected = state.selectedDate == LocalDate.now(),
                text = stringResource(R.string.purchase_selectTravelPassScreen_calendarSelectTodayAction),
            )
            // If enabledDateRange ends today, this chip also reports today, so after the state
            // updates, the Today chip is the one highlighted.
            PickDateChip(
                onClick = {
                    currentOnSelectDate(
                        LocalDate.now().plusDays(1).coerceAtMost(state.enabledDateRange.second),
                    )
                },
                isSelected = state.selectedDate == LocalDate.now().plusDays(1),
                text = stringResource(R.string.purchase_selectTravelPassScreen_calendarSelectTomorrowAction),
            )
            PickDateChip(
                onClick = {
                    currentOnSelectDate(
                        LocalDate.now().plusDays(2).coerceAtMost(state.enabledDateRange.second),
                    )
                },
                isSelected = state.selectedDate == LocalDate.now().plusDays(2),
                text = stringResource(R.string.purchase_selectTravelPassScreen_calendarSelectTwoDaysAction),
            )
        }
    }
}

@Composable
private fun PickDateChip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isSelected: Boolean,
    text: String,
) {
    // Keying rememberSaveable on isSelected recreates the state whenever the parameter changes, so
    // it always starts from the current isSelected value and survives configuration changes.
    val isChipSelected = rememberSaveable(isSelected) { mutableStateOf(isSelected) }
    // Selected and unselected chips share the same container and label colours. Selection shows
    // only in the border, which goes from 1 dp onSurface to 2 dp leaf colour.
    InputChip(
        selected = isChipSelected.value,
        onClick = onClick,
        label = { Text(text = text) },
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = InputChipDefaults.inputChipColors(
            containerColor = MaterialTheme.colorScheme.surface,
            labelColor = MaterialTheme.colorScheme.onSurface,
            leadingIconColor = MaterialTheme.colorScheme.onSurface,
            selectedContainerColor = MaterialTheme.colorScheme.surface,
            selectedLabelColor = MaterialTheme.colorScheme.onSurface,
        ),
        border = InputChipDefaults.inputChipBorder(
            enabled = true,
            selected = isChipSelected.value,
            borderColor = MaterialTheme.colorScheme.onSurface,
            selectedBorderColor = SJPalette.leaf.color(),
            borderWidth = 1.dp,
            selectedBorderWidth = 2.dp,
        ),
    )
}

/**
 * The preview's range runs from today to three days ahead, so none of the chips is clamped and the
 * Today chip appears selected.
 */
@SJPreview
@SJPreviewScreenSizes
@Composable
private fun TravelPassCalenderHeaderPreview() {
    SJPreview {
        TravelPassCalendarHeader(
            state = remember {
                TravelPassCalendarHeaderState(
                    selectedDate = LocalDate.now(),
                    enabledDateRange = LocalDate.now().let { it to it.plusDays(3) },
                )
            },
            isExpanded = true,
            onDateSelected = {},
            onClick = {},
        )
    }
}

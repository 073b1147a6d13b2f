/*
 * Renders the travel-pass calendar header: a tappable title block showing the selected date, which
 * cross-fades when the date changes and reports taps through onClick, above a row of quick-pick
 * chips for today, tomorrow and two days ahead. A chip tap builds a date from the device clock,
 * caps it at the upper end of the enabled range and hands it to onDateSelected. Each chip's
 * highlight comes from comparing the state's selected date with the same offset. PickDateChip
 * keeps a saveable copy of that flag, keyed on the incoming value, so it follows the parent's
 * result. A preview shows the header with today selected and a one-year range.
 */
package se.sj.android.purchase.travel_pass.select.calendar

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.FlowRow
import java.time.LocalDate
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.date.fullWeekdayMonthYear
import se.sj.android.fagus.common.date.getDayOfWeekWithDate
import se.sj.android.purchase.travel_pass.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.SJPreviewScreenSizes
import se.sj.android.ui.compose.theme.SJPalette

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TravelPassCalendarHeader(
    modifier: Modifier = Modifier,
    state: TravelPassCalendarHeaderState,
    isExpanded: Boolean,
    onDateSelected: (LocalDate) -> Unit,
    onClick: () -> Unit,
) {
    // Screen readers read this one sentence for the whole title block, because both Text children
    // below clear their own semantics.
    val selectedDateDescription = stringResource(
        R.string.android_purchase_timetableScreen_dateSelectionBar_voice,
        state.selectedDate.getDayOfWeekWithDate(),
    )
    // The click action label reads as hide while expanded and show while collapsed, so the spoken
    // hint matches what onClick is expected to do next.
    val toggleLabel = if (isExpanded) {
        stringResource(R.string.android_purchase_timetableScreen_dateSelectionBar_hideAction_voice)
    } else {
        stringResource(R.string.android_purchase_timetableScreen_dateSelectionBar_showAction_voice)
    }
    // The chip lambdas read this delegate, so they always call the most recent onDateSelected even
    // if the caller passes a new lambda on a later recomposition.
    val currentOnDateSelected by rememberUpdatedState(newValue = onDateSelected)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Keyed on selectedDate, so a date change fades the old title block out and the new one
        // in. The caller's modifier goes on this inner Column, not the outer one, so its padding
        // applies to each faded copy.
        Crossfade(
            targetState = state.selectedDate,
            label = "selected_date_crossfade",
        ) { targetSelectedDate ->
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .semantics { contentDescription = selectedDateDescription }
                    .defaultMinSize(minHeight = 56.dp)
                    .clickable(
                        onClickLabel = toggleLabel,
                        onClick = onClick,
                    )
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title text is visual only, and its semantics are cleared so the block's
                // contentDescription is not read twice.
                Text(
                    modifier = Modifier.clearAndSetSemantics { },
                    text = stringResource(R.string.purchase_selectTravelPassScreen_calendarTitle),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    modifier = Modifier.clearAndSetSemantics { },
                    // Capitalize the first letter using the app's locale
                    text = targetSelectedDate.fullWeekdayMonthYear.replaceFirstChar {
                        // titlecase returns a String because some characters titlecase to more
                        // than one character. A first character that is already uppercase or not a
                        // letter is kept as is.
                        if (it.isLowerCase()) it.titlecase(Application.applicationLocale) else it.toString()
                    },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // Three chips and a limit of three per row put them all on one row when they fit. On
        // narrow widths FlowRow wraps the rest onto another row.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = 3,
        ) {
            // Only the upper bound, enabledDateRange.second, is applied; the lower bound, first,
            // is not consulted. For example, if the range ends tomorrow, the two-days chip sends
            // tomorrow.
            PickDateChip(
                onClick = {
                    val now = LocalDate.now()
                    currentOnDateSelected(
                        now.coerceAtMost(maximumValue = state.enabledDateRange.second),
                    )
                },
                selected = state.selectedDate == LocalDate.now(),
                text = stringResource(R.string.purchase_selectTravelPassScreen_calendarSelectTodayAction),
            )
            // Sends tomorrow, capped at the range's last date.
            PickDateChip(
                onClick = {
                    val tomorrow = LocalDate.now().plusDays(1)
                    currentOnDateSelected(tomorrow.coerceAtMost(maximumValue = state.enabledDateRange.second))
                },
                selected = state.selectedDate == LocalDate.now().plusDays(1),
                text = stringResource(R.string.purchase_selectTravelPassScreen_calendarSelectTomorrowAction),
            )
            // Sends the day after tomorrow, capped at the range's last date.
            PickDateChip(
                onClick = {
                    val twoDaysFromNow = LocalDate.now().plusDays(2)
                    currentOnDateSelected(
                        twoDaysFromNow.coerceAtMost(maximumValue = state.enabledDateRange.second),
                    )
                },
                selected = state.selectedDate == LocalDate.now().plusDays(2),
                text = stringResource(R.string.purchase_selectTravelPassScreen_calendarSelectTwoDaysAction),
            )
        }
    }
}

@Composable
private fun PickDateChip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    selected: Boolean,
    text: String,
) {
    // Keying rememberSaveable on selected resets the stored value whenever the parent's flag
    // changes. Nothing here writes selectedState, so it follows selected and also survives
    // saved-state restoration.
    var selectedState by rememberSaveable(selected) { mutableStateOf(selected) }
    // The container and label colours are the same whether or not the chip is selected, so
    // selection shows only through the border colour and its width.
    InputChip(
        shape = RoundedCornerShape(16.dp),
        onClick = onClick,
        modifier = modifier,
        label = { Text(text = text) },
        selected = selectedState,
        colors = InputChipDefaults.inputChipColors(
            containerColor = MaterialTheme.colorScheme.surface,
            leadingIconColor = MaterialTheme.colorScheme.onSurface,
            labelColor = MaterialTheme.colorScheme.onSurface,
            selectedContainerColor = MaterialTheme.colorScheme.surface,
            selectedLabelColor = MaterialTheme.colorScheme.onSurface,
        ),
        border = InputChipDefaults.inputChipBorder(
            enabled = true,
            selected = selectedState,
            borderColor = MaterialTheme.colorScheme.onSurface,
            selectedBorderColor = SJPalette.leaf.color(),
            borderWidth = 1.dp,
            selectedBorderWidth = 2.dp,
        ),
    )
}

/**
 * Preview with today selected and a range that ends one year from today, so none of the three
 * chips hits the cap.
 */
@SJPreview
@SJPreviewScreenSizes
@Composable
private fun TravelPassCalenderHeaderPreview() {
    SJPreview {
        TravelPassCalendarHeader(
            modifier = Modifier.padding(16.dp),
            state = TravelPassCalendarHeaderState(
                selectedDate = LocalDate.now(),
                enabledDateRange = LocalDate.now() to LocalDate.now().plusYears(1),
            ),
            isExpanded = false,
            onDateSelected = {},
            onClick = {},
        )
    }
}

/*
 * Composes the calendar header shown in the travel-pass bottom sheet and links it to the sheet
 * state. Layout measurement writes the header height into shared state that other code can read. A
 * date pick reports the date and then collapses the sheet. The expand button toggles the sheet.
 * Both of these actions run in coroutines from the given scope.
 */
package com.melsanor.travel_pass.select

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.melsanor.travel_pass.select.calendar.TravelPassCalendarHeader

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.sj.android.ui.compose.components.bottom_sheet.calendar.collapse
import se.sj.android.ui.compose.components.bottom_sheet.calendar.isExpanded
import se.sj.android.ui.compose.components.bottom_sheet.calendar.toggleExpanded

internal class SelectTravelPassScreenSelectTravelPassScreenClosure1x1(
    private val density: Density,
    private val calendarHeaderHeight: MutableState<Dp>,
    private val state: SelectTravelPassScreenState,
    private val bottomSheetState: SheetState,
    private val coroutineScope: CoroutineScope,
    private val onDateSelected: (LocalDate) -> Unit,
) : @Composable () -> Unit {

    /**
     * The positioning callback is remembered with density and the height state as keys, so
     * recompositions reuse one lambda. The conversion divides pixels by density, so 100 px at
     * density 2.0 stores 50.dp.
     */
    @Composable
    override operator fun invoke() {
        // Records the measured header height so the sheet can be laid out around it
        val onPositioned = remember(density, calendarHeaderHeight) {
            { coordinates: LayoutCoordinates ->
                calendarHeaderHeight.value = with(density) { coordinates.size.height.toDp() }
            }
        }
        // In each launched coroutine the date callback runs before collapse(400L) is called, so
        // the date is reported before the sheet starts collapsing. The expanded flag is read again
        // from the sheet state on every composition.
        TravelPassCalendarHeader(
            modifier = Modifier.onGloballyPositioned(onPositioned),
            state = state.travelPassCalendarHeaderState,
            expanded = bottomSheetState.isExpanded,
            onDateSelected = {
                coroutineScope.launch { onDateSelected(it); bottomSheetState.collapse(400L) }
            },
            onExpandButtonClicked = { coroutineScope.launch { bottomSheetState.toggleExpanded() } },
        )
    }
}

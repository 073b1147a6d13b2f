/*
 * Composable content for the travel pass calendar header. It draws TravelPassCalendarHeader with
 * the screen state's header state and the sheet's current expanded flag. Each time the header is
 * laid out, it writes the header's height, converted from pixels to Dp, into the shared
 * calendarHeaderHeight. It also ties the header to calendarFocusRequester so callers can move
 * focus to it. Date picks and expand toggles from the header start coroutines in coroutineScope,
 * because the sheet calls suspend.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.travel_pass.select

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.sj.android.purchase.travel_pass.select.calendar.TravelPassCalendarHeader
import se.sj.android.ui.compose.components.bottom_sheet.calendar.collapse
import se.sj.android.ui.compose.components.bottom_sheet.calendar.isExpanded
import se.sj.android.ui.compose.components.bottom_sheet.calendar.toggleExpanded

internal class SelectTravelPassScreenSelectTravelPassScreenClosure2x1(
    private val density: Density,
    private val calendarFocusRequester: FocusRequester,
    private val state: SelectTravelPassScreenState,
    private val bottomSheetState: SheetState,
    private val calendarHeaderHeight: MutableState<Dp>,
    private val coroutineScope: CoroutineScope,
    private val onDateSelected: (LocalDate) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembers the measured header height so the bottom sheet can be laid out around it
        val onHeaderPositioned = remember(density) {
            { coordinates: LayoutCoordinates ->
                calendarHeaderHeight.value = with(density) { coordinates.size.height.toDp() }
            }
        }
        // Arguments after the modifier are positional: the header state, then the expanded flag,
        // then the date callback, then the toggle callback, so reordering them changes their
        // meaning.
        TravelPassCalendarHeader(
            Modifier.onGloballyPositioned(onHeaderPositioned)
                .focusRequester(calendarFocusRequester),
            state.travelPassCalendarHeaderState,
            bottomSheetState.isExpanded,
            { date: LocalDate ->
                coroutineScope.launch {
                    // The date is reported before the suspending collapse starts, so the selection
                    // is already delivered if the collapse is slow or cancelled. 400L is passed
                    // unchanged to collapse.
                    onDateSelected.invoke(date)
                    bottomSheetState.collapse(400L)
                }
            },
            { coroutineScope.launch { bottomSheetState.toggleExpanded() } },
        )
    }
}

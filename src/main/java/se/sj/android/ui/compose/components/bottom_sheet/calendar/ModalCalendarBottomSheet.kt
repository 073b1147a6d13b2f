// Written from its caller (transition/ui/TransitionScreen): the calendar in a modal bottom sheet.
package se.sj.android.ui.compose.components.bottom_sheet.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate

/**
 * By default the sheet opens fully expanded, because the partially expanded stop is skipped. A
 * picked date goes straight to onDateSelected; the sheet itself stays open, so the caller hides it
 * through its own sheet state or onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalCalendarBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismissRequest: () -> Unit,
    screenState: CalendarState,
    headerContent: (@Composable () -> Unit)? = null,
    onDateSelected: (LocalDate) -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The optional header sits above the calendar, inside the same 16 dp horizontal
            // padding.
            headerContent?.invoke()
            CalendarSheetContent(
                calendarState = screenState,
                monthSelectorContent = null,
                onDateSelected = onDateSelected,
            )
        }
    }
}

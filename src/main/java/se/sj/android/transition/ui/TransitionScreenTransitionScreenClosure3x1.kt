/*
 * Suspend lambda run in a coroutine when a calendar date is picked. It reports the date, waits,
 * then hides the calendar sheet and clears the flag that shows it.
 */
package se.sj.android.transition.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
internal class TransitionScreenTransitionScreenClosure3x1(
    private val selectedDate: LocalDate,
    private val calendarSheetState: SheetState,
    private val onUpdatedDateSelected: State<(LocalDate) -> Unit>,
    private val showCalendarBottomSheet: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the State when the lambda runs, so it calls the latest callback rather than the
        // one present when this object was built.
        onUpdatedDateSelected.value.invoke(selectedDate)

        // Pauses 400 ms after reporting the date, before the sheet starts to hide.
        delay(timeMillis = 400)

        calendarSheetState.hide()
        // Set only after hide() returns. If the coroutine is cancelled during the delay or the
        // hide, the flag stays true.
        showCalendarBottomSheet.value = false
    }
}

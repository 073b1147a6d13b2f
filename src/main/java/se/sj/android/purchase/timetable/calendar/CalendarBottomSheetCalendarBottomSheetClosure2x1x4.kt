/*
 * Composable content lambda that renders CalendarSheetContent with 8 dp of horizontal padding.
 * Each of its two callbacks launches a coroutine in the captured scope. Picking a date reports the
 * date first, then waits, then hides the sheet. The toggle hides the sheet when its targetValue is
 * Expanded and shows it otherwise. The content receives state, while every hide and show call goes
 * through sheetState.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package se.sj.android.purchase.timetable.calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CalendarBottomSheetCalendarBottomSheetClosure2x1x4(
	private val contentModifier: Modifier,
	private val state: CalendarBottomSheetState,
	private val scope: CoroutineScope,
	private val onDateSelected: (LocalDate) -> Unit,
	private val sheetState: CalendarBottomSheetState
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		CalendarSheetContent(
			modifier = contentModifier.padding(horizontal = 8.dp),
			state = state,
			onDateSelected = { date ->
				scope.launch {
					onDateSelected(date)
					// Hiding starts only after this 450 ms pause, and onDateSelected has already
					// returned by then.
					delay(SELECTION_DELAY_MS)
					sheetState.hide()
				}
			},
			onToggleSheetState = {
				scope.launch {
					if (sheetState.targetValue == CalendarBottomSheetValue.Expanded) {
						sheetState.hide()
					} else {
						sheetState.show()
					}
				}
			},
		)
	}

	private companion object {
		const val SELECTION_DELAY_MS = 450L
	}
}

/*
 * Suspending callback that holds one fixed selectedDate. It reports that date to onDateSelected
 * and then collapses the bottom sheet with 400L. Because the date is reported first, the selection
 * is delivered before the collapse suspends; the scope argument is unused.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.travel_pass.select

import androidx.compose.material3.SheetState

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope

import se.sj.android.ui.compose.components.bottom_sheet.calendar.collapse

internal class SelectTravelPassScreenSelectTravelPassScreenClosure2x2x1(
    private val onDateSelected: (LocalDate) -> Unit,
    private val selectedDate: LocalDate,
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onDateSelected.invoke(selectedDate)
        bottomSheetState.collapse(400L)
    }
}

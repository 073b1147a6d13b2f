/*
 * Launches a coroutine in the given scope that passes the selected date to onDateSelected and then
 * calls collapse(400L) on the sheet. invoke returns at once without waiting for either step.
 */
package com.melsanor.travel_pass.select

import androidx.compose.material3.SheetState

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.sj.android.ui.compose.components.bottom_sheet.calendar.collapse

internal class SelectTravelPassScreenSelectTravelPassScreenClosure1x2(
    private val coroutineScope: CoroutineScope,
    private val onDateSelected: (LocalDate) -> Unit,
    private val bottomSheetState: SheetState,
) : (LocalDate) -> Unit {

    override fun invoke(selectedDate: LocalDate) {
        coroutineScope.launch {
            onDateSelected(selectedDate)
            bottomSheetState.collapse(400L)
        }
    }
}

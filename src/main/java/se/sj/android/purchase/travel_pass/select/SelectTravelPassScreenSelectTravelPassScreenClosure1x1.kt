/*
 * Suspending callback that keeps only the bottom sheet state. Each call runs toggleExpanded on
 * that sheet and ignores the coroutine scope it is given, so the caller's scope only decides where
 * the suspension runs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.travel_pass.select

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

import se.sj.android.ui.compose.components.bottom_sheet.calendar.toggleExpanded

internal class SelectTravelPassScreenSelectTravelPassScreenClosure1x1(
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.toggleExpanded()
    }
}

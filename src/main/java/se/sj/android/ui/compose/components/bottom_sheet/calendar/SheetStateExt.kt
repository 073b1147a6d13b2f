package se.sj.android.ui.compose.components.bottom_sheet.calendar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.delay

/**
 * True while the calendar sheet is fully expanded; collapsed means partially expanded (the peek).
 */
@OptIn(ExperimentalMaterial3Api::class)
val SheetState.isExpanded: Boolean
    get() = currentValue == SheetValue.Expanded

/**
 * Collapses the calendar sheet to its peek height, after [delayMillis] so a just-picked date shows
 * in the calendar before it closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetState.collapse(delayMillis: Long = 0L) {
    if (delayMillis > 0L) delay(delayMillis)
    partialExpand()
}

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetState.toggleExpanded() {
    if (isExpanded) partialExpand() else expand()
}

/*
 * Focus listener for a list row that scrolls the shared list state so that the row at the given
 * index is brought into view once it gains focus.
 */
package se.sj.android.purchase.timetable

import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TimetableScreenTimetableScreenClosure5x2x3x7x1(
  private val coroutineScope: CoroutineScope,
  private val state: TimetableScreenState,
  private val index: Int
) : (FocusState) -> Unit {
  override fun invoke(focusState: FocusState) {
    // isFocused ignores focus held by children, and every gain of focus launches a new animated
    // scroll.
    if (focusState.isFocused) coroutineScope.launch { state.listState.animateScrollToItem(index) }
  }
}

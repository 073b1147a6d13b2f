/*
 * Coroutine block that drives the list's anchored drag state from a captured focus state,
 * suspending until the drag animation finishes.
 */
package se.sj.android.travelmode

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope

/**
 * Expands or collapses the list when its focus changes, then remembers the new focus state.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class TravelModeScaffoldTravelModeScaffoldClosure1x1x2x1x1(
    private val focusState: FocusState,
    private val anchoredDraggableState: AnchoredDraggableState<ListStates>,
    private val listHasFocus: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A stored focus equal to the current one means this change was already handled, so
        // nothing animates.
        if (focusState.hasFocus != listHasFocus.value) {
            val newState = if (focusState.hasFocus) ListStates.Expanded else ListStates.Collapsed
            anchoredDraggableState.animateTo(newState)
            // Set only after animateTo returns; a cancelled animation leaves the old value, so a
            // later run retries.
            listHasFocus.value = focusState.hasFocus
        }
    }
}

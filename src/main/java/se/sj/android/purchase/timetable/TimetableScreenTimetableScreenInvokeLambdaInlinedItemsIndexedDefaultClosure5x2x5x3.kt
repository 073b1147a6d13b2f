/*
 * Draws one row of the timetable departure list for a given index by looking up the departure in
 * items and rendering it with TimetableDeparture. The first row also gets a Departures heading.
 * The selection and price callbacks are wrapped once per callback instance. Focus changes go to a
 * closure holding the shared coroutine scope, screen state and row index.
 */
package se.sj.android.purchase.timetable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import kotlinx.coroutines.CoroutineScope
import se.sj.android.purchase.timetable.ui.TimetableDeparture
import se.sj.android.purchase.timetable.ui.TimetableDepartureState

class TimetableScreenTimetableScreenInvokeLambdaInlinedItemsIndexedDefaultClosure5x2x5x3(
    private val items: List<TimetableDepartureState>,
    private val state: TimetableScreenState,
    private val onSelectDeparture: (String) -> Unit,
    private val fetchPrice: (String, Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
): @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Only index 0 adds the heading, so it appears once above the list, animating in or out as
        // the view type switches to or from Card.
        if (index == 0) {
            AnimatedVisibility(visible = state.timetableViewType == TimetableViewType.Card) { Text(text = "Departures") }
        }
        // Keyed on onSelectDeparture, the wrapper is rebuilt only when a new callback instance
        // arrives, keeping onClick stable across recompositions.
        val selectDeparture = remember(onSelectDeparture) {
            TimetableScreenTimetableScreenClosure5x2x3x7x2x1(onSelectDeparture)
        }
        // Same pattern: a new price lambda is created only when fetchPrice itself changes.
        val fetchDeparturePrice = remember(fetchPrice) {
            { departureId: String, flag: Boolean -> fetchPrice(departureId, flag) }
        }
        TimetableDeparture(
            modifier = Modifier.onFocusChanged(TimetableScreenTimetableScreenClosure5x2x3x7x1(coroutineScope, state, index)),
            state =item ,
            viewType =state.timetableViewType ,
            onClick = selectDeparture,
            onFetchPrice = fetchDeparturePrice
        )
    }
}

/*
 * Renders a list-view TimetableDeparture with a bare Modifier and a state from
 * TimetableDepartureState.preview given only stopCount = 1, so every other parameter keeps its
 * default.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import se.sj.android.purchase.timetable.TimetableViewType

internal object ComposableSingletonsTimetableDepartureKtClosure7 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // skipToGroupEnd replaces drawing only when the masked change bits equal 2 and the
        // composer is skipping.
        return if (changed and 0b01011 != 2 || !composer.skipping) { TimetableDeparture(modifier = Modifier, state = TimetableDepartureState.preview(stopCount = 1), viewType = TimetableViewType.List, onDepartureClick = {}, onPriceInfoClick = { _, _ -> }, composer, 28096, 1) } else { composer.skipToGroupEnd() }
    }
}

/*
 * Renders a list-view TimetableDeparture with a bare Modifier. Its preview state has one stop and
 * one leg, with TimetableDepartureLegState.highSpeed passed as is rather than through copy().
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import se.sj.android.purchase.timetable.TimetableViewType

internal object ComposableSingletonsTimetableDepartureKtClosure6 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Callbacks are empty. Skipping via skipToGroupEnd happens only when the masked change
        // bits equal 2 and the composer is skipping.
        return if (changed and 0b01011 != 2 || !composer.skipping) { TimetableDeparture(modifier = Modifier, state = TimetableDepartureState.preview(stopCount = 1, legs = listOf(TimetableDepartureLegState.highSpeed)), viewType = TimetableViewType.List, onDepartureClick = {}, onPriceInfoClick = { _, _ -> }, composer, 28096, 1) } else { composer.skipToGroupEnd() }
    }
}

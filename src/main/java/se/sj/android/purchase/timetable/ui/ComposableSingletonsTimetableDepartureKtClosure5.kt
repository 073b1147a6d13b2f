/*
 * Renders a list-view TimetableDeparture with a bare Modifier. The preview state has one stop, one
 * leg copied from TimetableDepartureLegState.highSpeed, and isFareBonusApplied set to true.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import se.sj.android.purchase.timetable.TimetableViewType

internal object ComposableSingletonsTimetableDepartureKtClosure5 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Taps do nothing. skipToGroupEnd replaces drawing only for masked change bits of 2 with a
        // skipping composer.
        return if (changed and 0b01011 != 2 || !composer.skipping) { TimetableDeparture(modifier = Modifier, state = TimetableDepartureState.preview(stopCount = 1, legs = listOf(TimetableDepartureLegState.highSpeed.copy()), isFareBonusApplied = true), viewType = TimetableViewType.List, onDepartureClick = {}, onPriceInfoClick = { _, _ -> }, composer, 28096, 1) } else { composer.skipToGroupEnd() }
    }
}

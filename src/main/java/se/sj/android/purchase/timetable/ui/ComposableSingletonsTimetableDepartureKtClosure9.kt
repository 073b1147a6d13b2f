/*
 * Renders a list-view TimetableDeparture with a bare Modifier from a preview state with one stop,
 * producer MIX_OF_OTHER and a single leg, TimetableDepartureLegState.other.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.purchase.timetable.TimetableViewType

internal object ComposableSingletonsTimetableDepartureKtClosure9 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The callbacks are empty, so taps do nothing. When the masked change bits equal 2 and the
        // composer is skipping, skipToGroupEnd is called rather than building the state and
        // drawing.
        return if (changed and 0b01011 != 2 || !composer.skipping) { TimetableDeparture(modifier = Modifier, state = TimetableDepartureState.preview(stopCount = 1, producer = Producer.MIX_OF_OTHER, legs = listOf(TimetableDepartureLegState.other)), viewType = TimetableViewType.List, onDepartureClick = {}, onPriceInfoClick = { _, _ -> }, composer, 28096, 1) } else { composer.skipToGroupEnd() }
    }
}

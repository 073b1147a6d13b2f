/*
 * Renders a list-view TimetableDeparture with a bare Modifier from a preview state with one stop
 * and producer SJ_AND_OTHER. Unlike the card variants, it applies no padding, no hasSjPrio and no
 * class availability change.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.purchase.timetable.TimetableViewType

internal object ComposableSingletonsTimetableDepartureKtClosure8 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Both click lambdas are empty. skipToGroupEnd runs only for masked change bits of 2 with
        // a skipping composer.
        return if (changed and 0b01011 != 2 || !composer.skipping) { TimetableDeparture(modifier = Modifier, state = TimetableDepartureState.preview(stopCount = 1, producer = Producer.SJ_AND_OTHER), viewType = TimetableViewType.List, onDepartureClick = {}, onPriceInfoClick = { _, _ -> }, composer, 28096, 1) } else { composer.skipToGroupEnd() }
    }
}

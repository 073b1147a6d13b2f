/*
 * Shows one TimetableDeparture card with 8 dp vertical padding, built from
 * TimetableDepartureState.preview using one stop, hasSjPrio and producer MIX_OF_OTHER. It is then
 * copied so that first, second and second calm class are all unavailable.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.purchase.timetable.TimetableViewType

internal object ComposableSingletonsTimetableDepartureKtClosure2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The state is rebuilt on each call that draws. skipToGroupEnd replaces that work only
        // when the masked change bits equal 2 and the composer is skipping.
        return if (changed and 0b01011 != 2 || !composer.skipping) { TimetableDeparture(Modifier.padding(vertical = 8.dp), TimetableDepartureState.preview(stopCount = 1, hasSjPrio = true, producer = Producer.MIX_OF_OTHER).copy(classAvailability = ClassAvailability(isFirstClassAvailable = false, isSecondClassAvailable = false, isSecondClassCalmAvailable = false)), viewType = TimetableViewType.Card, onDepartureClick = {}, onPriceInfoClick = { _, _ -> }, composer, 28102, 0) } else { composer.skipToGroupEnd() }
    }
}

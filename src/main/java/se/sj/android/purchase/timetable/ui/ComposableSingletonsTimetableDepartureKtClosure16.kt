/*
 * Renders one TimetableDeparture as a card with 8 dp vertical padding. Its state comes from
 * TimetableDepartureState.preview with one stop and hasSjPrio, then copy sets all three class
 * availability flags to false.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.timetable.TimetableViewType

internal object ComposableSingletonsTimetableDepartureKtClosure16 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Drawing is replaced by skipToGroupEnd only when the masked change bits equal 2 and the
        // composer is skipping.
        return if (changed and 0b01011 != 2 || !composer.skipping) { TimetableDeparture(Modifier.padding(vertical = 8.dp), TimetableDepartureState.preview(stopCount = 1, hasSjPrio = true).copy(classAvailability = ClassAvailability(isFirstClassAvailable = false, isSecondClassAvailable = false, isSecondClassCalmAvailable = false)), viewType = TimetableViewType.Card, onDepartureClick = {}, onPriceInfoClick = { _, _ -> }, composer, 28102, 0) } else { composer.skipToGroupEnd() }
    }
}

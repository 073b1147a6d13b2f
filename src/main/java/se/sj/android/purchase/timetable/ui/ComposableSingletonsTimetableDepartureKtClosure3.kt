/*
 * Renders one card-style TimetableDeparture with 8 dp vertical padding from a preview state with
 * one stop and hasSjPrio. Copy swaps in a TimetablePriceState of PriceType.POINTS, with both other
 * arguments null, and sets every class availability flag to false.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.purchase.timetable.TimetableViewType

internal object ComposableSingletonsTimetableDepartureKtClosure3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The click lambdas do nothing. skipToGroupEnd runs only when the masked change bits equal
        // 2 and the composer is skipping.
        return if (changed and 0b01011 != 2 || !composer.skipping) { TimetableDeparture(Modifier.padding(vertical = 8.dp), TimetableDepartureState.preview(stopCount = 1, hasSjPrio = true).copy(priceState = TimetablePriceState(null, PriceType.POINTS, null), classAvailability = ClassAvailability(isFirstClassAvailable = false, isSecondClassAvailable = false, isSecondClassCalmAvailable = false)), viewType = TimetableViewType.Card, onDepartureClick = {}, onPriceInfoClick = { _, _ -> }, composer, 28102, 0) } else { composer.skipToGroupEnd() }
    }
}

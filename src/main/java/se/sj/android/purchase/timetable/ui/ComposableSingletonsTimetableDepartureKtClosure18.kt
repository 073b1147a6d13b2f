/*
 * Draws a single card-style TimetableDeparture padded 8 dp vertically. Its state is
 * TimetableDepartureState.preview with one stop, hasSjPrio and producer OTHER_ONLY, copied with
 * every ClassAvailability flag set to false.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.purchase.timetable.TimetableViewType

internal object ComposableSingletonsTimetableDepartureKtClosure18 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Empty onDepartureClick and onPriceInfoClick lambdas leave the card inert. When the
        // masked change bits equal 2 and the composer is skipping, skipToGroupEnd replaces the
        // draw.
        return if (changed and 0b01011 != 2 || !composer.skipping) { TimetableDeparture(Modifier.padding(vertical = 8.dp), TimetableDepartureState.preview(stopCount = 1, hasSjPrio = true, producer = Producer.OTHER_ONLY).copy(classAvailability = ClassAvailability(isFirstClassAvailable = false, isSecondClassAvailable = false, isSecondClassCalmAvailable = false)), viewType = TimetableViewType.Card, onDepartureClick = {}, onPriceInfoClick = { _, _ -> }, composer, 28102, 0) } else { composer.skipToGroupEnd() }
    }
}

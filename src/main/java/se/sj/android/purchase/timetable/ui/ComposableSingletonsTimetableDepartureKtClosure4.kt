/*
 * Renders one TimetableDeparture in list view with a bare Modifier. Its preview state has one stop
 * and a single leg copied from TimetableDepartureLegState.highSpeed, with showEmptySeatsInfo,
 * isHidden, isBookable and canOnlyExchangeOrRefundThroughCreditNote all true.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import se.sj.android.purchase.timetable.TimetableViewType

internal object ComposableSingletonsTimetableDepartureKtClosure4 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Click callbacks are empty. When the masked change bits equal 2 and the composer is
        // skipping, skipToGroupEnd runs instead of drawing.
        return if (changed and 0b01011 != 2 || !composer.skipping) { TimetableDeparture(modifier = Modifier, state = TimetableDepartureState.preview(stopCount = 1, legs = listOf(TimetableDepartureLegState.highSpeed.copy()), showEmptySeatsInfo = true, isHidden = true, isBookable = true, canOnlyExchangeOrRefundThroughCreditNote = true), viewType = TimetableViewType.List, onDepartureClick = {}, onPriceInfoClick = { _, _ -> }, composer, 28096, 1) } else { composer.skipToGroupEnd() }
    }
}

/*
 * Bundles the timetable price result with the selected price type and the optional preferred
 * comfort for the price UI.
 */
package se.sj.android.purchase.timetable.ui

import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.purchase.timetable.BaseTimetableViewModel

data class TimetablePriceState(
    val priceResult: BaseTimetableViewModel.PriceResult?,
    val selectedPriceType: PriceType,
    val preferredComfort: Comfort?
) {

    /**
     * A null priceResult means loading, so preview() yields a loading state.
     */
    val isLoading = priceResult == null

    companion object {
        fun preview() = TimetablePriceState(
            priceResult = null,
            selectedPriceType = PriceType.MONEY,
            preferredComfort = null
        )
    }
}

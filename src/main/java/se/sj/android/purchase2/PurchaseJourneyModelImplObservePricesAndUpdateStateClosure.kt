/*
 * Adjusts a prices result to the purchase mode; only change mode and flexible rebooking rewrite
 * the value, and every other mode returns it as given.
 */
package se.sj.android.purchase2

import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.purchase.journey.timetable.PriceConverter
import se.sj.android.util.DataResult

internal class PurchaseJourneyModelImplObservePricesAndUpdateStateClosure(
		private val mode: PurchaseMode,
		private val isFlex: Boolean
) : (@Suppress("ParameterName") (DataResult<SJAPIJourneyPrices>) -> DataResult<SJAPIJourneyPrices>) {
	override fun invoke(pricesResult: DataResult<SJAPIJourneyPrices>): DataResult<SJAPIJourneyPrices> {
		// Only successful results are modified
		if (pricesResult !is DataResult.Success) return pricesResult

		return when (mode) {
			PurchaseMode.PURCHASE -> pricesResult
			// Change mode converts the prices into change-departure prices, and copy keeps the
			// success wrapper.
			PurchaseMode.CHANGE -> pricesResult.copy(PriceConverter.convertToChangeDeparturePrice(pricesResult.value))
			PurchaseMode.REBOOKING -> {
				if (isFlex) {
					// Flexible rebooking drops full-flex prices; non-flexible rebooking keeps the
					// prices untouched.
					pricesResult.copy(PriceConverter.removeFullFlex(pricesResult.value))
				} else {
					pricesResult
				}
			}
			PurchaseMode.DISRUPTION_REBOOKING -> pricesResult
		}
	}
}

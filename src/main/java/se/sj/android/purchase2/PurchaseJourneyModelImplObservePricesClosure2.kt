/*
 * Combines a prices result, the selected price tokens and the available points into timetable
 * prices for one fetch token. Loading and failure map to matching timetable states that carry the
 * token. A success is split into comfort, standard, optional standard-plus and compartment
 * entries. The model's conversion builds each entry with the same points and selected token.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.SJAPIClassPrice
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.util.DataResult

internal class PurchaseJourneyModelImplObservePricesClosure2(
		private val token: PriceFetchToken,
		private val excludeComfortClass: Boolean,
		private val model: PurchaseJourneyModelImpl
) : (
		@Suppress("ParameterName") (
		DataResult<SJAPIJourneyPrices>,
		ImmutableList<PriceTokenParameter>,
		Int
) -> TimetablePrices) {
	override fun invoke(
			result: DataResult<SJAPIJourneyPrices>,
			selectedPriceTokens: ImmutableList<PriceTokenParameter>,
			availablePoints: Int
	): TimetablePrices = when (result) {
		is DataResult.Loading -> TimetablePrices.Loading(token)
		is DataResult.Failure -> TimetablePrices.Failed(token, result.error)
		is DataResult.Success -> {
			// Matched by fetch-token id. It is null when nothing is selected for this token, and
			// it is passed as is to every conversion.
			val selectedPriceToken = selectedPriceTokens.find { it.id == token.id }

			val apiClassPrices = result.value.transport.seat

			// With comfort excluded, an all-null class price stands in for the API comfort price,
			// so the comfort entry is still built, but from empty data.
			val comfortPrice = if (excludeComfortClass) SJAPIClassPrice(null, null, null) else apiClassPrices.comfort
			val standardPrice = model.toTimetablePrice(
					classPrice = apiClassPrices.standard,
					availablePoints = availablePoints,
					priceClass = TimetablePrice.PriceClass.STANDARD,
					priceType = TimetablePrice.PriceType.SEAT,
					selectedPriceToken = selectedPriceToken
			)

			// Standard plus may be missing from the response; then the entry is null rather than a
			// converted price.
			val standardPlusPrice = apiClassPrices.standardPlus?.let {
				model.toTimetablePrice(

						classPrice = it,
						availablePoints = availablePoints,
						priceClass = TimetablePrice.PriceClass.STANDARD_PLUS,
						priceType = TimetablePrice.PriceType.SEAT,
						selectedPriceToken = selectedPriceToken
				)
			}

			val comfortTimetablePrice = model.toTimetablePrice(
					classPrice = comfortPrice,
					availablePoints = availablePoints,
					priceClass = TimetablePrice.PriceClass.COMFORT,
					priceType = TimetablePrice.PriceType.SEAT,
					selectedPriceToken = selectedPriceToken
			)

			// Compartment prices use the model's compartment overload, which takes no price class
			// or type.
			TimetablePrices.Success(
					token = token,
					comfort = comfortTimetablePrice,
					standard = standardPrice,
					standardPlus = standardPlusPrice,
					compartment = model.toTimetablePrice(
							compartmentPrice = result.value.transport.compartment,
							availablePoints = availablePoints,
							selectedPriceToken = selectedPriceToken
					)
			)
		}
	}
}

/*
 * Derives the price information of the selected price for one journey from a prices result.
 * Loading and failure pass through unchanged, and a success wraps a lookup that may be null.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.util.DataResult

internal class PurchaseJourneyModelImplObserveSJAPIPriceInformationClosure(
		private val token: PriceFetchToken
) : (
		@Suppress("ParameterName") (
		DataResult<SJAPIJourneyPrices>,
		ImmutableList<PriceTokenParameter>
) -> DataResult<SJAPIPriceInformation?>) {
	override fun invoke(
			prices: DataResult<SJAPIJourneyPrices>,
			selectedPrices: ImmutableList<PriceTokenParameter>
	): DataResult<SJAPIPriceInformation?> = when (prices) {
		is DataResult.Loading -> DataResult.Loading
		is DataResult.Failure -> prices
		is DataResult.Success -> {
			// Null when no selected entry has this journey token or its price token is null; the
			// result is still a success.
			val selectedPriceInformation = selectedPrices
					.find { it.journeyToken == token.journeyToken }
					?.priceToken
					?.let { prices.value.transport.getPriceInformation(it) }
			DataResult.Success(selectedPriceInformation)
		}
	}
}

/*
 * Maps the selected prices to the placements stream for one journey: the first entry whose journey
 * token matches supplies the price token, looked up in the model's cache.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.ObservableSource
import se.sj.android.api.objects.Placement
import se.sj.android.util.DataResult

internal class PurchaseJourneyModelImplObservePlacementsClosure(
		private val journeyToken: String,
		private val model: PurchaseJourneyModelImpl
) : (@Suppress("ParameterName") (ImmutableList<PriceTokenParameter>) -> ObservableSource<out DataResult<List<Placement>>>?) {
	/**
	 * Yields null instead of a source when no entry matches or the matched price token is null.
	 */
	override fun invoke(selectedPrices: ImmutableList<PriceTokenParameter>): ObservableSource<out DataResult<List<Placement>>>? =
			selectedPrices
					.firstOrNull { it.journeyToken == journeyToken }
					?.priceToken
					?.let { model.cache.observePlacements(it) }
}

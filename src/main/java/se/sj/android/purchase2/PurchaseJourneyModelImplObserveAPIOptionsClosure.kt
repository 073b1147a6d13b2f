/*
 * Maps the selected prices to the options stream for one journey: the first entry with a matching
 * journey token supplies the price token, which the model's cache turns into an options source.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.ObservableSource
import se.sj.android.api.objects.SJAPIOptions
import se.sj.android.util.DataResult

internal class PurchaseJourneyModelImplObserveAPIOptionsClosure(
		private val journeyToken: String,
		private val model: PurchaseJourneyModelImpl
) : (@Suppress("ParameterName") (ImmutableList<PriceTokenParameter>) -> ObservableSource<out DataResult<SJAPIOptions>>?) {
	/**
	 * Returns null when no entry matches or its price token is null, so no source is produced.
	 */
	override fun invoke(selectedPrices: ImmutableList<PriceTokenParameter>): ObservableSource<out DataResult<SJAPIOptions>>? =
			selectedPrices
					.firstOrNull { it.journeyToken == journeyToken }
					?.priceToken
					?.let { model.cache.observeOptions(it) }
}

/*
 * Turns one price DataResult into a stream: a success is emitted alone, while a failure is emitted
 * as an item and then raised as the stream's error.
 */
package se.sj.android.purchase2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.util.DataResult

/** Causes any [DataResult.Failure]s to be fatal. */
internal object PurchaseJourneyCacheImplObservePricesClosure1x1x3 : (DataResult<SJAPIJourneyPrices>) -> ObservableSource<out DataResult<SJAPIJourneyPrices>> {
	override fun invoke(result: DataResult<SJAPIJourneyPrices>): ObservableSource<out DataResult<SJAPIJourneyPrices>> {
		return if (result is DataResult.Failure) {
			// The order matters: subscribers receive the failure item before onError ends the
			// stream.
			Observable.just<DataResult<SJAPIJourneyPrices>>(result)
				.concatWith(Observable.error(result.error))
		} else {
			Observable.just(result)
		}
	}
}

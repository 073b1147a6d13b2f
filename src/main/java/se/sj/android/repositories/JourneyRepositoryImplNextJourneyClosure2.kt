/*
 * Merges per-journey observables into one stream of present journeys sorted by firstActiveTime,
 * dropping empty Optionals; combineLatest re-emits whenever any source changes.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.ObservableSource
import se.sj.android.journey.models.SimpleJourney

internal object JourneyRepositoryImplNextJourneyClosure2 :
	(List<Observable<Optional<SimpleJourney>>>) -> ObservableSource<List<SimpleJourney>> {

	override fun invoke(journeyObservables: List<Observable<Optional<SimpleJourney>>>): ObservableSource<List<SimpleJourney>> {
		return when {
			// combineLatest over no sources emits nothing, so an empty input yields a single empty
			// list instead.
			journeyObservables.isEmpty() -> Observable.just(emptyList())
			else -> Observable.combineLatest(journeyObservables) { journeys ->
				journeys.mapNotNullTo(mutableListOf()) { (it as? Optional<*>)?.value as? SimpleJourney }
					.sortedBy { it.firstActiveTime }
			}
		}
	}
}

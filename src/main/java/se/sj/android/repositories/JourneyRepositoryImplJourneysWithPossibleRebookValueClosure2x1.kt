/*
 * Builds the observable list of journeys that may still carry rebook value from cancelled
 * segments, whether paid or not, keeping journeys whose mayHaveRebookValue is true.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.ObservableSource
import se.sj.android.account.LoggedInCustomer
import se.sj.android.journey.models.SimpleJourney

internal class JourneyRepositoryImplJourneysWithPossibleRebookValueClosure2x1(private val repository: JourneyRepositoryImpl) :
	(Triple<Collection<FetchedOrder>, Optional<LoggedInCustomer>, Boolean>) -> ObservableSource<List<SimpleJourney>> {
	override fun invoke(
		triple: Triple<Collection<FetchedOrder>, Optional<LoggedInCustomer>, Boolean>,
	): ObservableSource<List<SimpleJourney>> {
		// Only the orders are destructured, and the customer and flag in the triple are ignored.
		val (ordersData) = triple
		return repository.observeFilteredJourneys(
			orders = ordersData,
			filter = { _, journey -> journey.mayHaveRebookValue },
			onlyPaidSegments = false,
			onlyCancelledSegments = true,
		)
	}
}

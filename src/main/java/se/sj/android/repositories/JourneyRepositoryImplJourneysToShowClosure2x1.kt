/*
 * Turns a triple of fetched orders, an optional logged-in customer and a show-only-my-journeys
 * flag into an observable journey list. It does this through repository.observeFilteredJourneys,
 * keeping only journeys that isJourneyValid accepts for that customer and flag.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.ObservableSource
import se.sj.android.account.LoggedInCustomer
import se.sj.android.journey.models.SimpleJourney

internal class JourneyRepositoryImplJourneysToShowClosure2x1(private val repository: JourneyRepositoryImpl) :
	(Triple<Collection<FetchedOrder>, Optional<LoggedInCustomer>, Boolean>) -> ObservableSource<List<SimpleJourney>> {
	override fun invoke(
		triple: Triple<Collection<FetchedOrder>, Optional<LoggedInCustomer>, Boolean>,
	): ObservableSource<List<SimpleJourney>> {
		val (ordersData, loggedInCustomer, showOnlyMyJourneys) = triple
		// Only paid segments count here, unlike the rebook-value lookup, which asks for cancelled
		// segments instead.
		return repository.observeFilteredJourneys(
			orders = ordersData,
			// Keeps only journeys that are considered valid for the current customer
			filter = { fetchedOrder, journey ->
				repository.isJourneyValid(
					showOnlyMyJourneys = showOnlyMyJourneys,
					order = fetchedOrder.order,
					journey = journey,
					customer = loggedInCustomer.value,
				)
			},
			onlyPaidSegments = true,
		)
	}
}

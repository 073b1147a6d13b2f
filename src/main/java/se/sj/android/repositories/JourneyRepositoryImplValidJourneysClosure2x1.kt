/*
 * Bridges a triple of fetched orders, an optional logged-in customer and a flag into the
 * repository's filtered journey observation.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.ObservableSource
import kotlin.Triple
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.journey.models.SimpleJourney

/**
 * Observe the journeys of the fetched orders, keeping those that pass the journey validity check.
 */
internal class JourneyRepositoryImplValidJourneysClosure2x1(
  private val repository: JourneyRepositoryImpl,
) : (Triple<Collection<FetchedOrder>, Optional<LoggedInCustomer?>, Boolean>) -> ObservableSource<out List<SimpleJourney>> {
  override fun invoke(triple: Triple<Collection<FetchedOrder>, Optional<LoggedInCustomer?>, Boolean>): ObservableSource<out List<SimpleJourney>> {
    // Only the first two triple components are destructured. Each journey is checked with
    // isJourneyValid using false as its first argument and the customer unwrapped from the
    // Optional, and true is passed as the final argument of observeFilteredJourneys.
    val (fetchedOrders, loggedInCustomer) = triple
    return repository.observeFilteredJourneys(
      fetchedOrders,
      { fetchedOrder: FetchedOrder, journey: SJAPIServiceGroup.Journey ->
        repository.isJourneyValid(false, fetchedOrder.order, journey, loggedInCustomer.value)
      },
      true,
    )
  }
}

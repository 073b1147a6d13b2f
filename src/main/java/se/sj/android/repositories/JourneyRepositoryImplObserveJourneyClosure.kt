/*
 * Looks up a single journey in a list by order id and journey id and returns it as an RxJava
 * Single of Optional.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.SingleSource
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.journey.models.SimpleJourney

/**
 * Find the journey or emit empty
 */
internal class JourneyRepositoryImplObserveJourneyClosure(
  private val orderId: String,
  private val journeyId: String,
) : (List<SimpleJourney>) -> SingleSource<out Optional<SimpleJourney>> {
  override fun invoke(journeys: List<SimpleJourney>): SingleSource<out Optional<SimpleJourney>> {
    // first(Optional.Empty) emits the first match wrapped in Present and ignores any later match;
    // an empty list or no match gives Empty rather than an error. The destructuring compares the
    // first and fourth components of SimpleJourney, so reordering its properties changes what is
    // matched.
    return Observable.fromIterable<SimpleJourney>(journeys)
      // Filter a specific journey based on order id and journey id
      .filter { (sgOrderId, _, _, sgJourneyId) ->
        sgOrderId == orderId && ServiceGroupItemKey.groupIdEquals(sgJourneyId, journeyId)
      }
      .map<Optional<SimpleJourney>> { Optional.Present(it) }
      .first(Optional.Empty)
  }
}

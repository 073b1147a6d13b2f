/*
 * Wraps a non-null SimpleJourney in Optional.Present so that a journey stream can share its type
 * with streams that may emit Optional.Empty.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.journey.models.SimpleJourney

internal object JourneyRepositoryImplObserveSimpleJourneyClosure1x3 : (SimpleJourney) -> Optional<SimpleJourney> {
  override fun invoke(journey: SimpleJourney): Optional<SimpleJourney> = Optional.Present(journey)
}

/*
 * Hands a journey list to JourneyRepositoryImpl.findNextJourney, which picks the next journey as
 * an Optional.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.journey.models.SimpleJourney

internal object JourneyRepositoryImplNextJourneyClosure3 : (List<SimpleJourney>) -> Optional<SimpleJourney> {
	override fun invoke(journeys: List<SimpleJourney>): Optional<SimpleJourney> = JourneyRepositoryImpl.findNextJourney(journeys)
}

package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.journey.models.SimpleJourney

/**
 * Takes a [List] of [SimpleJourney] and returns the journey that matches, or an empty optional if no such journey could be found
 */
internal class JourneyRepositoryImplGetJourneyClosure(private val orderId: String, private val journeyId: String) : (List<SimpleJourney>) -> Optional<SimpleJourney> {
	/**
	 * Both the order id and the group id must match; group ids are compared through
	 * ServiceGroupItemKey.groupIdEquals rather than plain equality. No match gives an empty
	 * optional.
	 */
	override fun invoke(journeys: List<SimpleJourney>): Optional<SimpleJourney> =
		journeys.find { (uicNumber, _, _, groupId) -> uicNumber == orderId && ServiceGroupItemKey.groupIdEquals(groupId, journeyId) }
			.let { Optional.ofNullable(it) }
}

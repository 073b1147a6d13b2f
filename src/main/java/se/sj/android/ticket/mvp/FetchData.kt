/*
 * Bundles a journey list, a collapsed-multiride list and a nullable next journey into one
 * module-internal value.
 */
package se.sj.android.ticket.mvp

import se.sj.android.journey.models.SimpleJourney
import se.sj.android.repositories.CollapsedMultiride

internal data class FetchData(
	val journeys: List<SimpleJourney>,
	val multirides: List<CollapsedMultiride>,
	val nextJourney: SimpleJourney?,
)

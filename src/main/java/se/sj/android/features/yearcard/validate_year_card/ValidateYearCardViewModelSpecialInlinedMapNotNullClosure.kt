/*
 * Turns a flow of optional travel pass instances into a flow of their year card ids, dropping null
 * instances and instances with no id.
 */
package se.sj.android.features.yearcard.validate_year_card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance

class ValidateYearCardViewModelSpecialInlinedMapNotNullClosure(
    private val upstream: Flow<TravelPassInstance?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { instance ->
            val yearCardId = instance?.yearCardId
            // Skipping nulls rather than emitting them keeps the output flow non-null.
            if (yearCardId != null) {
                collector.emit(yearCardId)
            }
        }
    }
}

/*
 * Presents a flow of nullable travel-pass instances as a flow of movingo ids.
 */
package se.sj.android.features.yearcard.movingo.validate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance

class ValidateMovingoViewModelSpecialInlinedMapNotNullClosure(
    private val source: Flow<TravelPassInstance?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection of this flow starts a new collection of the source.
        source.collect(MovingoIdCollector<TravelPassInstance?>(collector))
    }
}

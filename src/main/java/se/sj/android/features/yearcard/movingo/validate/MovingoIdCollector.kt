/*
 * Turns a stream of nullable travel-pass instances into their movingo ids and passes each non-null
 * id downstream.
 */
package se.sj.android.features.yearcard.movingo.validate

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance

class MovingoIdCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<TravelPassInstance?>
{
    override suspend fun emit(value: TravelPassInstance?) {
        // A null instance or a null id emits nothing, so downstream never receives null.
        value?.movingoId?.let {
            downstream.emit(it)
        }
    }
}

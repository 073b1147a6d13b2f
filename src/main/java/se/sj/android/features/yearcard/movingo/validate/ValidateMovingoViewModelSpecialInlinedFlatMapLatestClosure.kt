/*
 * Forwards every value of the repository's stored-ticket flow for one movingo id to the given
 * collector, nulls included. It returns only when that flow completes, or it ends by cancellation.
 */
package se.sj.android.features.yearcard.movingo.validate

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import se.sj.android.features.yearcard.movingo.StoredMovingoTicketPayload

class ValidateMovingoViewModelSpecialInlinedFlatMapLatestClosure(
    private val model: ValidateMovingoViewModel,
) : suspend (FlowCollector<StoredMovingoTicketPayload?>, String) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<StoredMovingoTicketPayload?>,
        movingoId: String,
    ) {
        collector.emitAll(model.repository.getStoredMovingoTicketAsFlow(movingoId))
    }
}

package se.sj.android.features.yearcard.movingo.validate

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ValidateMovingoViewModelSpecialInlinedFlatMapLatestClosure(
    private val model: ValidateMovingoViewModel,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * Emits every value of the stored ticket flow for this movingo id; a non-String id throws on
     * the cast.
     */
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        movingoId: Any?,
    ) {
        collector.emitAll(model.repository.getStoredMovingoTicketAsFlow(movingoId as String))
    }
}

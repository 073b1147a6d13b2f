/*
 * Builds a cold flow: each collect reads the source again and sends its values through an
 * OperatorStateCollector to the caller's collector.
 */
package se.sj.android.features.yearcard.resplus.validate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.features.yearcard.resplus.ResplusOperator
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusViewModel.ResplusOperatorState

// Wraps every emitted operator in a success state.
class ValidateResplusViewModelSpecialInlinedMapClosure(
    private val source: Flow<ResplusOperator?>,
) : Flow<ResplusOperatorState.Success> {
    /**
     * Finishes when the source finishes, and lets its exceptions through.
     */
    override suspend fun collect(collector: FlowCollector<ResplusOperatorState.Success>) =
        source.collect(OperatorStateCollector(collector))
}

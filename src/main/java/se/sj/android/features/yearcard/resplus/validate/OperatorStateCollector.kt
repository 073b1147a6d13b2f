/*
 * Turns each nullable operator value, null included, into a success state and passes it to the
 * downstream collector.
 */
package se.sj.android.features.yearcard.resplus.validate

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.features.yearcard.resplus.ResplusOperator
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusViewModel.ResplusOperatorState

class OperatorStateCollector(
    private val downstream: FlowCollector<ResplusOperatorState.Success>,
) : FlowCollector<ResplusOperator?> {
    /**
     * A null operator still becomes a Success, so a missing operator never shows as a failure.
     */
    override suspend fun emit(value: ResplusOperator?) =
        downstream.emit(ResplusOperatorState.Success(value))
}

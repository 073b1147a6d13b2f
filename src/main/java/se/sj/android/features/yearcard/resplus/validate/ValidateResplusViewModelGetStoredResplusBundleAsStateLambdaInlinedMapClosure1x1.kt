/*
 * Builds a cold flow: nothing runs until it is collected, and each collect then reads the source
 * through a StoredResplusBundlesCollector.
 */
package se.sj.android.features.yearcard.resplus.validate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusViewModel.ResplusBundlesState
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository

// Wraps every emitted list of stored bundles in a success state.
class ValidateResplusViewModelGetStoredResplusBundleAsStateLambdaInlinedMapClosure1x1(
    private val source: Flow<List<YearCardRepository.ResplusBundle>?>,
) : Flow<ResplusBundlesState.Success> {
    /**
     * Each call starts its own collection of the source, and any exception or cancellation from
     * the source reaches the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<ResplusBundlesState.Success>) =
        source.collect(StoredResplusBundlesCollector(collector))
}

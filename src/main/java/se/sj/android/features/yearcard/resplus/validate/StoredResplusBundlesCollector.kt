/*
 * Turns each nullable list of stored bundles, null included, into a success state and passes it to
 * the downstream collector in the order it arrives.
 */
package se.sj.android.features.yearcard.resplus.validate

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusViewModel.ResplusBundlesState
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository

class StoredResplusBundlesCollector(
    private val downstream: FlowCollector<ResplusBundlesState.Success>,
) : FlowCollector<List<YearCardRepository.ResplusBundle>?> {
    /**
     * A null list is still wrapped as a Success state.
     */
    override suspend fun emit(value: List<YearCardRepository.ResplusBundle>?) =
        downstream.emit(ResplusBundlesState.Success(value))
}

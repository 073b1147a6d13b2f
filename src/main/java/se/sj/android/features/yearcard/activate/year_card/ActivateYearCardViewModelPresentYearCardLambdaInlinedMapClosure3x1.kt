/*
 * Turns a flow of nullable year card payloads into a flow of year card states. Each collection
 * wraps the downstream collector in a YearCardStateCollector, which maps null to NotFound.
 */
package se.sj.android.features.yearcard.activate.year_card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.features.yearcard.activate.year_card.ActivateYearCardViewModel.YearCardState
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository

class ActivateYearCardViewModelPresentYearCardLambdaInlinedMapClosure3x1(
  private val source: Flow<YearCardRepository.YearCardResplusPayload?>,
) : Flow<YearCardState> {

  /**
   * Every collect call collects the source again, and no state is shared between collectors.
   */
  override suspend fun collect(collector: FlowCollector<YearCardState>) =
    this.source.collect(YearCardStateCollector(collector))
}

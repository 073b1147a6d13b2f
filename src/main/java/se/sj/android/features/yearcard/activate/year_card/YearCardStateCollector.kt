/*
 * Sits between a flow of nullable year card payloads and a collector of year card states. Each
 * payload is forwarded straight away: a present payload becomes Success carrying it, and a null
 * becomes NotFound.
 */
package se.sj.android.features.yearcard.activate.year_card

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.features.yearcard.activate.year_card.ActivateYearCardViewModel.YearCardState
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository

internal class YearCardStateCollector(
  private val collector: FlowCollector<YearCardState>,
) : FlowCollector<YearCardRepository.YearCardResplusPayload?> {

  override suspend fun emit(value: YearCardRepository.YearCardResplusPayload?) = this.collector.emit(
    if (value != null) YearCardState.Success(value) else YearCardState.NotFound
  )
}

/*
 * Sits between a flow of nullable travel pass instances and a collector of travel pass states. It
 * forwards each value straight away, and no value is buffered or skipped.
 */
package se.sj.android.features.yearcard.activate.year_card

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.activate.year_card.ActivateYearCardViewModel.TravelPassState

internal class TravelPassStateCollector(private val collector: FlowCollector<TravelPassState>) :
  FlowCollector<TravelPassInstance?> {

  /**
   * A present instance becomes Success carrying that instance. A null becomes NotFound.
   */
  override suspend fun emit(value: TravelPassInstance?) = this.collector.emit(
    if (value != null) TravelPassState.Success(value) else TravelPassState.NotFound
  )
}

/*
 * Turns a flow of nullable travel pass instances into a flow of travel pass states. Each
 * collection wraps the downstream collector in a TravelPassStateCollector, which maps each value
 * as it arrives.
 */
package se.sj.android.features.yearcard.activate.year_card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.activate.year_card.ActivateYearCardViewModel.TravelPassState

class ActivateYearCardViewModelUiStateInvokeLambdaInlinedMapClosure1x2x1(private val source: Flow<TravelPassInstance?>) :
  Flow<TravelPassState> {

  override suspend fun collect(collector: FlowCollector<TravelPassState>) {
    this.source.collect(TravelPassStateCollector(collector))
  }
}

/*
 * Produces the matched-stations value for a produceState block on the Default dispatcher: it waits
 * debounceTime, then publishes the fuzzy-filtered stations, or null when the filter is empty.
 */
package se.sj.android.purchase.pick_station

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import se.sj.android.purchase.pick_station.repository.PickerStation
import se.sj.android.purchase.pick_station.utils.fuzzyFilter

internal class PickStationViewModelMatchedStationsResultClosure2 internal constructor(
  private val debounceTime: Long,
  private val filter: String,
  private val stations: List<PickerStation>,
) : suspend (ProduceStateScope<List<PickerStation>?>) -> Unit {
  override suspend fun invoke(produceState: ProduceStateScope<List<PickerStation>?>) {
    withContext(Dispatchers.Default) {
      // Debounce before filtering; an empty filter yields no matches list
      delay(debounceTime)
      // Null, rather than a list, marks the no-filter case apart from any result fuzzyFilter
      // gives.
      produceState.value = if (filter.isEmpty()) null else stations.fuzzyFilter(filter)
    }
  }
}

/*
 * Flips a station's favourite state through the model's repository: a station not marked favourite
 * is added by id, otherwise it is removed.
 */
package se.sj.android.purchase.pick_station

import kotlinx.coroutines.CoroutineScope
import se.sj.android.purchase.pick_station.repository.PickerStation

internal class PickStationViewModelToggleFavoriteStationClosure internal constructor(
  private val station: PickerStation,
  private val model: PickStationViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The branch reads isFavorite from the captured station, so a stale copy repeats its original
    // action instead of flipping back.
    if (!station.isFavorite)
      model.repository.addFavoriteStation(station.id)
    else
      model.repository.removeFavoriteStation(station.id)
  }
}

/*
 * Adapts the assisted PickStationViewModel.Factory to ViewModelProvider.Factory, handing the
 * captured direction and reverseHint to it on each create call.
 */
package se.sj.android.purchase.pick_station

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.sj.android.fagus.model.shared.StationType

class PickStationViewModelCompanionProvideFactoryClosure internal constructor(
  private val assistedFactory: PickStationViewModel.Factory,
  private val direction: StationType,
  private val reverseHint: Boolean,
) : ViewModelProvider.Factory {
  override fun <T: ViewModel> create(modelClass: Class<T>): T {
    // Whatever modelClass is asked for, the factory's result is cast to T unchecked.
    @Suppress("UNCHECKED_CAST")
    return assistedFactory.create(direction, reverseHint) as T
  }
}

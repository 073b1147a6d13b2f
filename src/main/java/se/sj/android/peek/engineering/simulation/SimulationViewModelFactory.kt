package se.sj.android.peek.engineering.simulation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.sj.android.peek.engineering.navigation.JourneyType

class SimulationViewModelFactory(private val journeyType: JourneyType) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T = SimulationViewModel(journeyType) as T
}

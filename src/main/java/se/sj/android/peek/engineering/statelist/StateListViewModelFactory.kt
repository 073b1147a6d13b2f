package se.sj.android.peek.engineering.statelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.sj.android.peek.engineering.navigation.JourneyType

class StateListViewModelFactory(private val journeyType: JourneyType) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T = StateListViewModel(journeyType) as T
}

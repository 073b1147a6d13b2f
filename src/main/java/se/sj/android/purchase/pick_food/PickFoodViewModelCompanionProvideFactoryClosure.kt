/*
 * Builds the food-picking view model by passing a fixed state to the assisted factory and casting
 * the result to whatever class is requested.
 */
package se.sj.android.purchase.pick_food

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.sj.android.purchase.pick_food.state.PickFoodState

class PickFoodViewModelCompanionProvideFactoryClosure internal constructor(
  private val assistedFactory: PickFoodViewModel.Factory,
  private val state: PickFoodState,
) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The cast is unchecked, so callers must request the class that the assisted factory actually
    // creates.
    return assistedFactory.create(state) as T
  }
}

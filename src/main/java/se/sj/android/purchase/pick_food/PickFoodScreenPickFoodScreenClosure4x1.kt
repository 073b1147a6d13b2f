/*
 * Renders the list's header item, which shows the state's passengers.
 */
package se.sj.android.purchase.pick_food

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_food.ui.Header

internal class PickFoodScreenPickFoodScreenClosure4x1(
  private val state: PickFoodScreenState,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // The 24 dp bottom padding separates the header from the list items that follow it.
    Header(
      modifier = Modifier.padding(bottom = 24.dp),
      passengers = state.passengers,
    )
  }
}

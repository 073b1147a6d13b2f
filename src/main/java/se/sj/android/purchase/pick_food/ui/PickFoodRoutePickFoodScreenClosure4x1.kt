/*
 * Composable list item that draws the add-on list header from the screen state's passengers, with
 * 24 dp of space below it.
 */
package se.sj.android.purchase.pick_food.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Header item of the add-on list. */
internal class PickFoodRoutePickFoodScreenClosure4x1(
    private val state: PickFoodScreenState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Passengers come from the state captured at construction, so a new state needs a new
        // instance.
        Header(modifier = Modifier.padding(bottom = 24.dp), passengers = state.passengers)
    }
}

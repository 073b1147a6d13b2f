/*
 * A composable function object that draws the close navigation action and passes its clicks
 * straight to the captured onCloseScreen callback.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.runtime.Composable

import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class PickTravelPassScreenPickTravelPassScreenClosure4x1(
    private val onCloseScreen: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CloseNavigationAction(onClick = onCloseScreen)
    }
}

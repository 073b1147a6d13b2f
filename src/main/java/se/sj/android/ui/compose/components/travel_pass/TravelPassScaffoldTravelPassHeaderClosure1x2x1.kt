/*
 * Composable slot that runs the optional action content and emits nothing when action is null.
 */
package se.sj.android.ui.compose.components.travel_pass

import androidx.compose.runtime.Composable

internal class TravelPassScaffoldTravelPassHeaderClosure1x2x1(
    private val action: (@Composable () -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        action?.invoke()
    }
}

/*
 * Composable lambda object that draws a close navigation action and calls the stored onClose
 * callback when it is clicked.
 */
package se.sj.android.features.yearcard.activate

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class TravelPassActivatedScreenTravelPassActivatedScreenClosure1x1(
    private val onClose: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CloseNavigationAction(onClick = onClose)
    }
}

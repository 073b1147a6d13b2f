/*
 * Composable slot that draws a check mark only while no travel pass is selected; otherwise it
 * emits nothing.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.shared.TravelPassInstance

internal class PassengerItemTravelPassSectionClosure3x3(
    private val selectedTravelPass: TravelPassInstance?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any non-null selection hides the mark, whichever pass it is.
        if (selectedTravelPass == null) {
            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = null)
        }
    }
}

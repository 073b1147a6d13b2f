/*
 * Composable slot that draws a check mark beside a travel pass only when it matches the selected
 * pass; otherwise it emits nothing.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.shared.TravelPassInstance

internal class PassengerItemTravelPassSectionClosure3x1x3(
    private val travelPass: TravelPassInstance,
    private val selectedTravelPass: TravelPassInstance?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Passes are matched by id, not by instance. A null selection makes the right side null,
        // so a pass with a non-null id gets no mark.
        if (travelPass.id == selectedTravelPass?.id) {
            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = null
            )
        }
    }
}

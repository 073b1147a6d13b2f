/*
 * Composable slot that shows one travel pass's card name as plain text; the pass is fixed when the
 * instance is built.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.shared.TravelPassInstance

internal class PassengerItemTravelPassSectionClosure3x1x1(private val travelPass: TravelPassInstance) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = travelPass.cardName)
    }
}

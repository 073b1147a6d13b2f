/*
 * Wraps a string in a composable lambda that, when invoked, shows it as one Text element.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class TravelCategoryInputPassengerCategoryInfoCardClosure1x1(
    private val text: String
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        Text(
            text = text
        )
    }
}

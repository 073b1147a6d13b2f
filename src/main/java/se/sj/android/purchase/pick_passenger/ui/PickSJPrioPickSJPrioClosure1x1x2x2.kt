/*
 * Wraps a PickSJPrioState in an object that implements a @Composable () -> Unit lambda. The object
 * can then fill any composable content slot and show the Prio number.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.sj.android.presentation.formatLoyaltyCardNumber

// Shows the full SJ Prio number formatted as a card number.
internal class PickSJPrioPickSJPrioClosure1x1x2x2(
    val state: PickSJPrioState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The number is read from the state on every invocation, so each recomposition formats the
        // value the state holds at that moment.
        val text = formatLoyaltyCardNumber(state.fullPrioNumber)
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/*
 * Wraps one constraint set as a callback that offers it to the channel with trySend, which never
 * suspends and drops it if refused.
 */
package se.sj.android.purchase.common.ui

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class RoutePickerRoutePickerInvokeInlinedConstraintLayoutClosure1x1(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet,
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}

/*
 * Callback that snapshots the scope's current constraints as a RawConstraintSet. The first
 * snapshot, taken while start or end is null, seeds both states with the same set; later snapshots
 * go to the channel instead.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class FirebaseEngineeringModeActivityRequestedEnvironmentInlinedConstraintLayoutClosure1x1(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    override fun invoke() {
        // trySend does not suspend, so a set the channel cannot accept is dropped.
        scope.containerObject.clone().also { requested ->
            when (start.value == null || end.value == null) {
                true -> {
                    start.value = RawConstraintSet(requested)
                    end.value = start.value
                }
                else -> channel.trySend(RawConstraintSet(requested))
            }
        }
    }
}

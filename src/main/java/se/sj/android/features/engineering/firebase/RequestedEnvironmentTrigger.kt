package se.sj.android.features.engineering.firebase

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Requests a remeasure by flipping the requester state and marking the constraint set dirty.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class RequestedEnvironmentTrigger(
  private val remeasureRequesterState: MutableState<Boolean>,
  private val constraintSet: ConstraintSetForInlineDsl,
) : Lambda<Unit>(0), Function0<Unit> {

  /**
   * Flipping the boolean always changes its value, so every call produces a state change even when
   * called twice in a row.
   */
  override fun invoke() {
    remeasureRequesterState.value = !remeasureRequesterState.value
    // Marking the set dirty makes the next measure recompute constraints instead of reusing cached
    // ones.
    constraintSet.knownDirty = true
  }
}

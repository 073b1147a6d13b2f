/*
 * Measures a constraint layout by passing the incoming constraints, the layout direction, the
 * constraint set, the children and the optimization level to the measurer, then sizing the layout
 * to the result. The reads of the content tracker and the remeasure requester tie measuring to
 * both states.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class RequestedEnvironmentMeasurePolicy(
  private val contentTracker: MutableState<Unit>,
  private val measurer: Measurer,
  private val constraintSet: ConstraintSetForInlineDsl,
  private val optimizationLevel: Int,
  private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
  ): MeasureResult {

    // Reading both states makes changes to them trigger a new measurement.
    @Suppress("UNUSED_VARIABLE")
    val cft = contentTracker.value
    val size = measurer.performMeasure(
      constraints,
      layoutDirection,
      constraintSet,
      measurables,
      optimizationLevel
    )
    remeasureRequesterState.value
    // The width and height come straight from the measurer's result. Placement is deferred to a
    // block that uses the same measurer and children.
    return layout(size.width, size.height, placementBlock = RequestedEnvironmentPlacement(measurer, measurables))
  }
}

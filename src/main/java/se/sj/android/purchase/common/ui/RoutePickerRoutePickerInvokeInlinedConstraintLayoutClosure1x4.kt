/*
 * Measures and places the children of a constraint layout through a Measurer. performMeasure
 * solves constraintSet against the incoming constraints and the layout direction, and the solved
 * result supplies the container width and height. performLayout then places each measurable.
 * Reading contentTracker subscribes this measure pass to that state, so it runs again whenever
 * content composition writes to it.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer

class RoutePickerRoutePickerInvokeInlinedConstraintLayoutClosure1x4(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurable: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read to re-measure whenever the content recomposes
        contentTracker.value
        return measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurable,
            optimizationLevel
        )
            .run {
                // Placement must run inside this block, after measurement, because it relies on
                // the positions just solved.
                layout(width, height) {
                    measurer.performLayout(this, measurable)
                }
            }
    }
}

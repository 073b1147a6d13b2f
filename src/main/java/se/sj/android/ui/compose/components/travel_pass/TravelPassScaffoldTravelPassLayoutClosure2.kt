/*
 * Measure policy for a pass card with exactly three children in order: header, passenger and
 * footer. It places them at the top, vertical center and bottom. Width always equals maxWidth.
 * Height is the larger of the content's needs and maxWidth / 1.59.
 */
package se.sj.android.ui.compose.components.travel_pass

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

internal object TravelPassScaffoldTravelPassLayoutClosure2 : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Each child gets the parent's constraints unchanged. Fewer than three measurables makes
        // the indexing below throw.
        val measuredElements: List<Placeable> = measurables.map { it.measure(constraints) }
        val integrationHeaderHeight = measuredElements[0]
        val passenger = measuredElements[1]
        val footer = measuredElements[2]

        // Doubling the taller of header and footer keeps the centered passenger block clear of
        // both edges. For example, passenger 100, header 40 and footer 60 gives 220.
        val naturalHeight = passenger.height + 2 * max(integrationHeaderHeight.height, footer.height)
        val calculatedHeight = (constraints.maxWidth / 1.59f).toInt()

        // With maxWidth 318, the ratio height is 200, so the 220 from the example wins.
        val totalHeight = if (naturalHeight > calculatedHeight) naturalHeight else calculatedHeight

        return layout(constraints.maxWidth, totalHeight) {
            integrationHeaderHeight.place(0, 0)
            // Integer division centers the passenger; in the example, (220 - 100) / 2 = 60.
            passenger.place(0, (totalHeight - passenger.height) / 2)
            footer.place(0, totalHeight - footer.height)
        }
    }
}

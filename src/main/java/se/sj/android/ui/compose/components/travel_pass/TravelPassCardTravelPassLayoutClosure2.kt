/*
 * Measures the three children with the incoming constraints and lays them out in a box as wide as
 * the maximum width, with the first pinned to the top, the second centred vertically and the third
 * pinned to the bottom.
 */
package se.sj.android.ui.compose.components.travel_pass

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

// Places the top section at the top, the logo vertically centred and the bottom section at the bottom.
internal object TravelPassCardTravelPassLayoutClosure2 : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables: List<Placeable> = measurables.map {
            it.measure(constraints)
        }

        val aspectRatio = 1.59f
        val minHeight = (constraints.maxWidth / aspectRatio).toInt()

        // Needs at least three children in this order, and fewer throws an index error.
        val topSectionComponent = placeables[0]
        val logoComponent = placeables[1]
        val bottomSectionComponent = placeables[2]
        // Doubling the taller edge section leaves room for it on both sides of the centred logo;
        // for example, logo 40, top 30 and bottom 20 give 40 + 2*30 = 100.
        val minimumHeightWithComfortMargins = logoComponent.height + 2 * max(topSectionComponent.height, bottomSectionComponent.height)
        val height: Int = if (minimumHeightWithComfortMargins > minHeight) {
            minimumHeightWithComfortMargins
        } else {
            minHeight
        }
        return layout(constraints.maxWidth, height) {
            topSectionComponent.place(0, 0)
            logoComponent.place(0, (height - logoComponent.height) / 2)
            bottomSectionComponent.place(0, height - bottomSectionComponent.height)
        }
    }
}

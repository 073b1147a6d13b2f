/*
 * Places the measured children by calling the measurer's performLayout inside the placement scope,
 * using the child list captured when the placement block was built.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class RequestedEnvironmentPlacement(
  private val measurer: Measurer,
  private val measurables: List<Measurable>,
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {

  override fun invoke(scope: Placeable.PlacementScope) {
    with(measurer) { scope.performLayout(measurables) }
  }
}

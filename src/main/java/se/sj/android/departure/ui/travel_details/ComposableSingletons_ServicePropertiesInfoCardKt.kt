/*
 * Keeps a single composable lambda that renders ServicePropertyBadge for the value from
 * ServiceProperty.preview(), created once and returned by getLambda_1.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import se.sj.android.fagus.model.journey_search.ServiceProperty

object `ComposableSingletons$ServicePropertiesInfoCardKt` {
  @JvmField
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1904800981, false) @Composable {
        // ServiceProperty.preview() is called on each run of the lambda rather than stored in the
        // object.
        ServicePropertyBadge(
            serviceProperty = ServiceProperty.preview())
      } as Function2<Composer, Int, Unit>

  internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda_1
}

/*
 * Keeps three ready-made composable lambdas, each rendering IntermediateStation for a Stockholm
 * stop with a different deviation: none, Deviation.Canceled and Deviation.SoldOut. Each lambda is
 * created once when the object is initialized and handed out through its getter, so every caller
 * gets the same instance.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import java.time.LocalDateTime
import se.sj.android.departure.model.Deviation
import se.sj.android.fagus.model.shared.Station

object `ComposableSingletons$IntermediateStationKt` {
  /**
   * The state is built inside the lambda, so LocalDateTime.now() is read each time the lambda is
   * composed rather than once at initialization, and the shown time moves between renders.
   */
  @JvmField
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-2126861397, false) @Composable {
        IntermediateStation(
            state = TravelDetailsItemState.IntermediateStation(
                null,
                LocalDateTime.now(),
                Station.Stockholm.name))
      } as Function2<Composer, Int, Unit>

  @JvmField
  internal var lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1281954524, false) @Composable {
        IntermediateStation(
            state = TravelDetailsItemState.IntermediateStation(
                Deviation.Canceled,
                LocalDateTime.now(),
                Station.Stockholm.name))
      } as Function2<Composer, Int, Unit>

  @JvmField
  internal var lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-563879403, false) @Composable {
        IntermediateStation(
            state = TravelDetailsItemState.IntermediateStation(
                Deviation.SoldOut,
                LocalDateTime.now(),
                Station.Stockholm.name))
      } as Function2<Composer, Int, Unit>

  /**
   * Returns the field as it stands; since the fields are var, a later assignment is what callers
   * of the getter see.
   */
  internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda_1

  internal fun getLambda_2(): Function2<Composer, Int, Unit> = lambda_2

  internal fun getLambda_3(): Function2<Composer, Int, Unit> = lambda_3
}

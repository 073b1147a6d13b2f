/*
 * Provides six composable lambdas that render Product with the same identifiers, names, 100-minute
 * duration and OriginalX2000 vehicle image. They differ only in the service-property and
 * unavailable-reason lists: lambdas 1, 4, 5 and 6 pass the preview service properties with no
 * unavailable reasons, while 2 and 3 pass no service properties and one reason, SALES_STOP or
 * CANCELLED. Each lambda is built once at object initialization and handed out by its getter.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import java.time.Duration
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.fagus.model.journey_search.UnavailableReason
import se.sj.android.ui.compose.components.trains.VehicleImageState

object `ComposableSingletons$ProductKt` {
  /**
   * Passes a non-empty service-property list from ServiceProperty.previewList() with an empty
   * reason list; these two lists are the only arguments that vary across this object's lambdas.
   */
  @JvmField
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-260636022, false) @Composable {
        Product(
            state = TravelDetailsItemState.Product(
                "SJHIGH",
                "SJ Snabbtåg",
                "2",
                "X 2000",
                ServiceProperty.previewList(),
                Duration.ofMinutes(100),
                emptyList<UnavailableReason>(),
                VehicleImageState.OriginalX2000))
      } as Function2<Composer, Int, Unit>

  /**
   * Pairs an empty service-property list with one reason built by UnavailableReason.preview from
   * the key SALES_STOP.
   */
  @JvmField
  internal var lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(171558829, false) @Composable {
        Product(
            state = TravelDetailsItemState.Product(
                "SJHIGH",
                "SJ Snabbtåg",
                "2",
                "X 2000",
                emptyList<ServiceProperty>(),
                Duration.ofMinutes(100),
                listOf(UnavailableReason.preview("SALES_STOP")),
                VehicleImageState.OriginalX2000))
      } as Function2<Composer, Int, Unit>

  /**
   * Same arguments as lambda_2 except that the reason key is CANCELLED.
   */
  @JvmField
  internal var lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-105885764, false) @Composable {
        Product(
            state = TravelDetailsItemState.Product(
                "SJHIGH",
                "SJ Snabbtåg",
                "2",
                "X 2000",
                emptyList<ServiceProperty>(),
                Duration.ofMinutes(100),
                listOf(UnavailableReason.preview("CANCELLED")),
                VehicleImageState.OriginalX2000))
      } as Function2<Composer, Int, Unit>

  /**
   * Builds a state equal in every argument to lambda_1's; only the integer key passed to
   * composableLambdaInstance differs.
   */
  @JvmField
  internal var lambda_4: Function2<Composer, Int, Unit> =
      composableLambdaInstance(2045397418, false) @Composable {
        Product(
            state = TravelDetailsItemState.Product(
                "SJHIGH",
                "SJ Snabbtåg",
                "2",
                "X 2000",
                ServiceProperty.previewList(),
                Duration.ofMinutes(100),
                emptyList<UnavailableReason>(),
                VehicleImageState.OriginalX2000))
      } as Function2<Composer, Int, Unit>

  /**
   * Like lambda_4, this repeats lambda_1's arguments; the copies stay separate lambda instances,
   * each with its own key.
   */
  @JvmField
  internal var lambda_5: Function2<Composer, Int, Unit> =
      composableLambdaInstance(348093929, false) @Composable {
        Product(
            state = TravelDetailsItemState.Product(
                "SJHIGH",
                "SJ Snabbtåg",
                "2",
                "X 2000",
                ServiceProperty.previewList(),
                Duration.ofMinutes(100),
                emptyList<UnavailableReason>(),
                VehicleImageState.OriginalX2000))
      } as Function2<Composer, Int, Unit>

  @JvmField
  internal var lambda_6: Function2<Composer, Int, Unit> =
      composableLambdaInstance(799520271, false) @Composable {
        Product(
            state = TravelDetailsItemState.Product(
                "SJHIGH",
                "SJ Snabbtåg",
                "2",
                "X 2000",
                ServiceProperty.previewList(),
                Duration.ofMinutes(100),
                emptyList<UnavailableReason>(),
                VehicleImageState.OriginalX2000))
      } as Function2<Composer, Int, Unit>

  /**
   * Each getter returns its field as it stands, so a caller of getLambda_n sees any later
   * assignment to lambda_n.
   */
  internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda_1

  internal fun getLambda_2(): Function2<Composer, Int, Unit> = lambda_2

  internal fun getLambda_3(): Function2<Composer, Int, Unit> = lambda_3

  internal fun getLambda_4(): Function2<Composer, Int, Unit> = lambda_4

  internal fun getLambda_5(): Function2<Composer, Int, Unit> = lambda_5

  internal fun getLambda_6(): Function2<Composer, Int, Unit> = lambda_6
}

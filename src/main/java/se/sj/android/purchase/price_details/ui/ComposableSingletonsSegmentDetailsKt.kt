/*
 * Holds one composable lambda that renders SegmentDetails from a hand-built SegmentDetailsState.
 * The state holds a train Vehicle, a ServiceType with most fields null, an empty list argument and
 * two Station values.
 */
package se.sj.android.purchase.price_details.ui

import androidx.compose.runtime.Composable
import java.time.LocalDateTime
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.ui.compose.components.trains.VehicleImageState

@Suppress("ktlint")
internal object `ComposableSingletons$SegmentDetailsKt` {
  internal var lambda_1: @Composable () -> Unit = @Composable {
    // The fully qualified Vehicle.X52E refers to the shared model's Vehicle, not the Vehicle
    // constructed here. Both times are read from LocalDateTime.now() on each composition.
    SegmentDetails(state = SegmentDetailsState("doming", Vehicle(ServiceType("urbanitas", "Sample Service", null, null, null, null, null, null), null, "Sample Vehicle", TransportMethod.Train, VehicleImageState(TransportMethod.Train, se.sj.android.fagus.model.shared.Vehicle.X52E, false)), emptyList(), LocalDateTime.now(), LocalDateTime.now(), Station("cubilia", "Northfield", null), Station("graeci", "Southport", null)))
  }
}

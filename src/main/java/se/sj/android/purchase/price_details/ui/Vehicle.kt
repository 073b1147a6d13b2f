/*
 * Groups a vehicle's service details with its image state. The brand name and transport method may
 * be null, while the service type, name and image must always be given.
 */
package se.sj.android.purchase.price_details.ui

import se.sj.android.fagus.model.shared.ServiceBrandName
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.ui.compose.components.trains.VehicleImageState

data class Vehicle(
    val serviceType: ServiceType,
    val serviceBrandName: ServiceBrandName?,
    val serviceName: String,
    val vehicleType: TransportMethod?,
    val image: VehicleImageState,
)

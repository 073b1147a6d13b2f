/*
 * Travel pass products and instances; when the JSON leaves them out, instances become an empty
 * list but products become null.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiTravelPassInstance

@Serializable
data class ApiTravelPasses(
    val travelPassProducts: List<ApiTravelPassProduct>? = null,
    val travelPassInstances: List<ApiTravelPassInstance> = emptyList(),
)

/*
 * Holds one travel order item and fills SJAPIOrderItem through its order id, cart token and
 * service. Its times are threeten Instants, and only endDateTime may be null. Both start and end
 * times carry @Wrapped, while lastUpdated carries @Flattened.
 */
package se.sj.android.api.objects

import org.threeten.bp.Instant

import se.sj.android.api.annotations.Flattened
import se.sj.android.api.annotations.Wrapped

data class SJAPITravelOrderItem(
    override val orderId: String,
    override val cartToken: String,
    override val service: RequiredBasicObject,
    val serviceType: String,
    val orderStatus: String,
    val orderItemStatus: String,
    val startLocationName: String?,
    val endLocationName: String?,
    @Wrapped
    val startDateTime: Instant,
    @Wrapped
    val endDateTime: Instant?,
    @Flattened
    val lastUpdated: Instant,
) : SJAPIOrderItem

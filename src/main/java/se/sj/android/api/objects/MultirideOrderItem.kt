/*
 * Holds one multiride order line from the API as an SJAPIOrderItem. It exposes the wrapped start
 * and end times as lazily computed java.time instants and derives the multiride flag from the
 * service type.
 */
package se.sj.android.api.objects

import org.threeten.bp.Instant
import se.sj.android.api.annotations.Flattened
import se.sj.android.util.Discounts

data class MultirideOrderItem(
    override val orderId: String,
    override val cartToken: String,
    override val service: RequiredBasicObject,
    val startLocationName: String?,
    val endLocationName: String?,
    val startDateTime: WrappedDateTime,
    val endDateTime: WrappedDateTime,
    val multiRideInformation: Multiride,
    val serviceType: String,
    val consumerCategory: RequiredBasicObject,
    val consumerName: Name,
    val price: Price,
    @Flattened val lastUpdated: Instant,
) : SJAPIOrderItem {

    /**
     * Computed once, on first access; the !! throws if the wrapped value yields no date-time.
     */
    val startInstant: java.time.Instant by lazy { startDateTime.asDateTime()!!.toInstant() }
    val endInstant: java.time.Instant by lazy { endDateTime.asDateTime()!!.toInstant() }
    val isMultiride get(): Boolean = Discounts.isMultiride(serviceType)

    data class Multiride(
        val ticketNumber: String,
        val remainingAmount: Int,
    )
}

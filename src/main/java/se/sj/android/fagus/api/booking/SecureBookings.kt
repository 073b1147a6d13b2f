package se.sj.android.fagus.api.booking

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Operations on secure bookings.
 */
@Serializable
@Resource("/public/sales/secure/booking/v3/bookings")
internal class SecureBookings(
    public val fromPage: Int? = null,
    public val startDate: String? = null,
    public val endDate: String? = null
)

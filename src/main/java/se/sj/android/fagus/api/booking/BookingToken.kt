package se.sj.android.fagus.api.booking

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/** Resource for the booking token endpoint. */
@Serializable
@Resource("/public/sales/booking/v3/token")
internal object BookingToken

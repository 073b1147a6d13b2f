package se.sj.android.fagus.api.booking

import io.ktor.resources.Resource

/** Resource for the booking token endpoint. */
@Resource("/public/sales/booking/v3/token")
internal object BookingToken

package se.sj.android.fagus.api.booking

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * All travel passes.
 */
@Serializable
@Resource("/public/sales/secure/booking/v3/travelpasses")
internal object SecureTravelPasses

/*
 * Root Ktor resource that fixes the booking API base path for nested resources.
 */
package se.sj.android.fagus.api.journey_search

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/public/sales/booking/v3")
object JourneySearch

/*
 * Details of a travel pass category: optional image, code, tags defaulting to null, a nullable
 * trip count beside an unlimited-trips flag, and an optional ISO start validity date.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

@Serializable
data class ApiTravelPassInfo(
    val cardImage: String?,
    val categoryCode: String,
    val tags: List<String>? = null,
    val numberOfTrips: Int?,
    val unlimitedNumberOfTrips: Boolean,
    @Serializable(with = ISOLocalDateSerializer::class) val startValidityDate: LocalDate?,
)

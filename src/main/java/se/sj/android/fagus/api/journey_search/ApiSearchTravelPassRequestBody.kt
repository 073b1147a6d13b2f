/*
 * Body built by validateSearchForTravelPass from its arguments in this order: origin, destination,
 * outbound ISO date, the searching passenger and an optional corporate agreement id.
 */
package se.sj.android.fagus.api.journey_search

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

@Serializable
data class ApiSearchTravelPassRequestBody(
    val originId: String,
    val destinationId: String,
    @Serializable(with = ISOLocalDateSerializer::class) val outboundDate: LocalDate,
    val passenger: ApiSearchPassenger,
    val corporateAgreementId: String?,
)

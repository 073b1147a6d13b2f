/*
 * Pairs a travel-pass segment and its travel date with that segment's products, for
 * kotlinx.serialization.
 */
package se.sj.android.fagus.api.booking

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer
import se.sj.android.fagus.api.shared.ApiStation

/**
 * Both dates are read and written through ISOLocalDateSerializer, and only the stations and
 * plausibleValidityEndDate may be null.
 */
@Serializable
data class ApiTravelPassProduct(
    val segmentId: String,
    val departureStation: ApiStation?,
    val arrivalStation: ApiStation?,
    @Serializable(with = ISOLocalDateSerializer::class)
    val travelDate: LocalDate,
    @Serializable(with = ISOLocalDateSerializer::class)
    val plausibleValidityEndDate: LocalDate?,
    val products: List<ApiProduct>,
)

/*
 * Holds one response of departure offers for an exchange, with seat and bed offers, availabilities
 * and price flags, decoded by kotlinx.serialization.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present; the
 * nullable ones also accept an explicit null.
 */
@Serializable
data class ApiDepartureOffersForExchangeResponse(
    val intention: String?,
    val replacementIds: List<String>,
    val passengersForExchange: List<String>,
    val departureId: String,
    val seatOffers: ApiSeatOffers,
    val bedOffers: ApiBedOffers,
    val priceFrom: ApiPriceFrom?,
    val availabilities: List<ApiAvailabilities>,
    val hasContractPrice: Boolean,
    val hasCompartmentPrice: Boolean?,
    val departureStatus: List<String>?,
)

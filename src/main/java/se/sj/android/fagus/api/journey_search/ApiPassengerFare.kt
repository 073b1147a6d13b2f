/*
 * Serializable fare for one passenger, holding the charged price beside the original price and an
 * optional point price.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPointPrice
import se.sj.android.fagus.api.shared.ApiPrice
import se.sj.android.fagus.api.booking.ApiPassengerFareDiscount

/**
 * A missing discounts field decodes as an empty list, so callers need no null check.
 */
@Serializable
data class ApiPassengerFare(
    val tariffCode: String,
    val originalPrice: ApiPrice,
    val price: ApiPrice,
    val pointPrice: ApiPointPrice?,
    val passengerId: String,
    val serviceIdentifier: String,
    val discounts: List<ApiPassengerFareDiscount> = emptyList(),
)

/*
 * Serializable data holder for a price with its currency, point price, fare class and flexibility.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.Serializable

/**
 * Only price may be null; the four string fields reject null values.
 */
@Serializable
data class ApiPointPriceFrom(
  val price: Double?,
  val currency: String,
  val pointPrice: String,
  val fareClass: String,
  val flexibility: String,
)

/*
 * Holds a journey's price breakdown for kotlinx serialization: pay, refund, paid and active-value
 * amounts, each split into additional-product, required-product and total, plus a single refunded
 * total and a fee.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiTotalPrice

/**
 * No property has a default, so decoding fails unless every field is present; feeAmount is a plain
 * String, not an ApiTotalPrice.
 */
@Serializable
data class ApiJourneyPrice(
    val additionalProductPriceToPay: ApiTotalPrice,
    val requiredProductPriceToPay: ApiTotalPrice,
    val totalPriceToPay: ApiTotalPrice,
    val additionalProductPriceToRefund: ApiTotalPrice,
    val requiredProductPriceToRefund: ApiTotalPrice,
    val totalPriceToRefund: ApiTotalPrice,
    val additionalProductPricePaid: ApiTotalPrice,
    val requiredProductPricePaid: ApiTotalPrice,
    val totalPricePaid: ApiTotalPrice,
    val totalPriceRefunded: ApiTotalPrice,
    val additionalProductActiveValue: ApiTotalPrice,
    val requiredProductActiveValue: ApiTotalPrice,
    val totalActiveValue: ApiTotalPrice,
    val feeAmount: String,
)

/*
 * Holds what the price details screen shows: one entry per journey, an optional travel pass, the
 * price to pay, the total price, an optional discount and any vouchers.
 */
package se.sj.android.purchase.price_details.ui

import se.sj.android.fagus.model.shared.PaymentVoucher
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice

/**
 * When journeys has exactly one entry, the heading shows the purchase title.
 */
data class PriceDetailsScreenState(
        val journeys: List<JourneyDetailsState>,
        val travelPass: TravelPassPriceDetailsState?,
        val priceToPay: TotalPrice,
        val totalPrice: TotalPrice,
        val discount: Price?,
        val vouchers: List<PaymentVoucher>,
)

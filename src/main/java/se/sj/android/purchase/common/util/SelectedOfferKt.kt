/*
 * Subtracts the selected price from a required price with TotalPrice's minus operator, and returns
 * null whenever no required price can be formed.
 */
@file:JvmName("SelectedOfferKt")

package se.sj.android.purchase.common.util

import se.sj.android.fagus.model.shared.TotalPrice

fun calculatePriceDifference(
	isRebook: Boolean,
	bookingPriceToPay: TotalPrice?,
	bookingPriceToRefund: TotalPrice?,
	newJourneyRequiredPrice: TotalPrice?,
	selectedPrice: TotalPrice
): TotalPrice? {
	// On rebooking, the required price is what remains after the refund
	val requiredPrice = if (isRebook) {
		// Both booking prices must be present; if either is missing, the whole difference is null
		// rather than treating it as zero.
		if (bookingPriceToPay != null && bookingPriceToRefund != null)
			bookingPriceToPay - bookingPriceToRefund
		else null
	} else newJourneyRequiredPrice
	return requiredPrice?.minus(selectedPrice)
}

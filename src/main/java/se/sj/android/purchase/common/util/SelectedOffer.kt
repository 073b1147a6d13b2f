/*
 * Bundles a chosen flexibility offer and price type with the booking's pay, refund and new-journey
 * prices, and sends them between Android components as a Parcelable. priceDifference picks the
 * offer's own price and passes it, with the stored prices, to calculatePriceDifference.
 */
package se.sj.android.purchase.common.util

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.TotalPrice

data class SelectedOffer(
	val selectedFlexibilityOffer: FlexibilityOffer,
	val selectedPriceType: PriceType,
	val bookingPriceToPay: TotalPrice?,
	val bookingPriceToRefund: TotalPrice?,
	val newJourneyRequiredPrice: TotalPrice?
) : Parcelable {

	/**
	 * Rebooking always uses the cash total even when POINTS is selected; only a new purchase in
	 * points fills the second TotalPrice argument with the point price, and cash prices leave it
	 * null.
	 */
	fun priceDifference(isRebook: Boolean): TotalPrice? {
		val selectedOfferPrice = if (isRebook)
			TotalPrice(selectedFlexibilityOffer.journeyPrices?.totalPriceToBePaid, null)
		else if (selectedPriceType == PriceType.POINTS)
			TotalPrice(
				selectedFlexibilityOffer.journeyPointPrices?.price,
				selectedFlexibilityOffer.journeyPointPrices?.pointPrice
			)
		else TotalPrice(selectedFlexibilityOffer.journeyPrices?.totalPriceToBePaid, null)

		return calculatePriceDifference(
			isRebook = isRebook,
			bookingPriceToPay = bookingPriceToPay,
			bookingPriceToRefund = bookingPriceToRefund,
			newJourneyRequiredPrice = newJourneyRequiredPrice,
			selectedPrice = selectedOfferPrice
		)
	}

	override fun describeContents(): Int = 0
	/**
	 * Fields go out in constructor order, and createFromParcel reads them back in that same order,
	 * so reordering one side alone scrambles the values.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeParcelable(selectedFlexibilityOffer, flags)
		dest.writeParcelable(selectedPriceType, flags)
		dest.writeParcelable(bookingPriceToPay, flags)
		dest.writeParcelable(bookingPriceToRefund, flags)
		dest.writeParcelable(newJourneyRequiredPrice, flags)
	}

	companion object CREATOR : Parcelable.Creator<SelectedOffer> {
		override fun createFromParcel(parcel: Parcel): SelectedOffer {
			// The first two reads are force-unwrapped because the offer and price type are
			// non-null, so a parcel lacking them throws NullPointerException.
			return SelectedOffer(
				parcel.readParcelable(SelectedOffer::class.java.classLoader)!!,
				parcel.readParcelable(SelectedOffer::class.java.classLoader)!!,
				parcel.readParcelable(SelectedOffer::class.java.classLoader),
				parcel.readParcelable(SelectedOffer::class.java.classLoader),
				parcel.readParcelable(SelectedOffer::class.java.classLoader),
			)
		}

		override fun newArray(size: Int): Array<SelectedOffer?> = arrayOfNulls(size)
	}
}

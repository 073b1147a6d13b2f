/*
 * Defines the customer account contract. It persists fetched details and streams the customer's
 * role, the loyalty card barcode and valid company contracts. It also renders a card's barcode
 * bitmap and logs out. The barcode stream emits an Optional, so a missing card arrives as a value,
 * not an error.
 */
package se.sj.android.repositories

import android.graphics.Bitmap
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.api.objects.SJAPICustomerDetails
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.persistence.model.StoredCompanyContract

interface CustomersRepository {
	fun invalidateCustomerData()

	/**
	 * Persists the given [customerDetails].
	 */
	fun persist(customerDetails: SJAPICustomerDetails): Completable

	val customerRoleObservable: Observable<CustomerRole>
	fun observeLoyaltyCardBarcode(): Observable<Optional<LoyaltyCardBarcode>>
	fun observeValidCompanyContracts(): Observable<ImmutableList<StoredCompanyContract>>
	fun renderLoyaltyCardBarcode(loyaltyCard: SJAPILoyaltyCard): Single<Bitmap>
	fun logOut(tokenSessionType: TokenSessionType?): Completable

	/**
	 * The overridden equals and hashCode replace the generated ones, while the generated copy and
	 * component functions still include barcode.
	 */
	data class LoyaltyCardBarcode(val loyaltyCard: SJAPILoyaltyCard, val barcode: Bitmap) {
		// Equality is based on the loyalty card only, not on the rendered bitmap
		override fun equals(other: Any?) = other is LoyaltyCardBarcode && loyaltyCard == other.loyaltyCard
		/**
		 * This matches equals: two instances with the same card and different bitmaps hash alike,
		 * so sets and maps treat them as one entry.
		 */
		override fun hashCode() = loyaltyCard.hashCode()
	}
}

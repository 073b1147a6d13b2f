package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.purchase.UsableDiscount

interface DiscountsRepository {
	/**
	 * Observes a [Optional] with the multiride associated with [ticketNumber] if it exists
	 */
	fun observeMultiride(ticketNumber: String): Observable<Optional<Multiride>>

	/**
	 * All multirides; validMultirides and usedMultirides are views split from this set.
	 */
	val multirides: Observable<List<Multiride>>

	val validMultirides: Observable<List<Multiride>>

	val usedMultirides: Observable<List<Multiride>>

	val validYearCards: Observable<ImmutableList<StoredYearCard>>

	/**
	 * Emits whether a discount load is currently in progress.
	 */
	val loadState: Observable<Boolean>
	fun observeYearCard(discountCardNumber: String): Observable<Optional<StoredYearCard>>

	val preferredYearCard: Observable<Optional<StoredYearCard>>

	val usableDiscounts: Observable<ImmutableMap<String, UsableDiscount>>

	/**
	 * Count matching the entries in usableDiscounts, exposed separately so callers need not
	 * observe the whole map.
	 */
	val usableDiscountCount: Observable<Long>

	/**
	 * Emits an empty Optional while no usable discount has discountId, instead of completing or
	 * failing.
	 */
	fun observeDiscount(discountId: String): Observable<Optional<UsableDiscount>>

	val collapsedMultirides: Observable<List<CollapsedMultiride>>

	fun observeCollapsedMultiride(ticketId: String): Observable<Optional<CollapsedMultiride>>

	/**
	 * Refreshes the barcode of the multiride associated with [ticketNumber].
	 */
	fun refreshMultirideBarcode(
		ticketNumber: String,
		refreshPublicKey: Boolean,
		allowedToSwitchMobileDevice: Boolean,
	): Maybe<Multiride>

	/**
	 * Empty Optional when no collapsed multiride is current.
	 */
	val currentMultiride: Observable<Optional<CollapsedMultiride>>

	val refreshMultirideBarcodes: Completable

	val refresh: Completable

	/**
	 * Refresh while throttling requests based on given parameters.
	 *
	 * @param interval Time interval of requests
	 * @param timeUnit Time unit of given interval
	 */
	fun refreshThrottled(interval: Long, timeUnit: TimeUnit): Completable

	/** Remove the multiride with [ticketNumber] for [customerId]. */
	fun removeMultiride(ticketNumber: String, customerId: String?): Completable

	/** Remove the multiride with [ticketNumber]. */
	fun removeMultiride(ticketNumber: String): Completable

	/**
	 * Persists the discounts of the given [fetchedOrder].
	 */
	fun persistFromOrder(fetchedOrder: FetchedOrder): Completable

	/**
	 * Store the specified [discountSecurity] for the discount that matches [ticketNumber].
	 */
	fun setSecurityForDiscount(ticketNumber: String, discountSecurity: String?)

	/**
	 * Clears cached discount data, for example when the customer changes or logs out.
	 */
	fun invalidateCustomerData()
}

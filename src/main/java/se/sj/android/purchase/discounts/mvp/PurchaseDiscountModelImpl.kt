/*
 * Fetches multiride search data and discount prices from the discounts API and turns them into
 * purchase discount items and bookable discounts. Prices are fetched only after search data for
 * the stations and consumer category arrives, using a search token taken from it. Both steps go
 * through small LRU caches of shared observables, so equal concurrent or repeated calls reuse one
 * request.
 */
package se.sj.android.purchase.discounts.mvp

import androidx.collection.LruCache
import com.melsanor.apputils.common.dagger.ActivityScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.toOptional
import com.jakewharton.rx.ReplayingShare
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.IBasicObject
import se.sj.android.api.objects.SearchMultirideTicketData
import se.sj.android.api.parameters.SearchMultirideTicketDataParameter
import se.sj.android.api.services.DiscountsApiService
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.getOrPut
import se.sj.android.models.SimpleKeyValue
import javax.inject.Inject

@ActivityScope
class PurchaseDiscountModelImpl @Inject internal constructor(
    private val discountsApiService: DiscountsApiService
) : PurchaseDiscountModel {
    // Shared results that are loaded on demand and cached,
    // used to avoid doing the exact same network request twice when the relevant publisher is
    // subscribed to multiple times at the same time.

    private val searchDataCache = LruCache<SearchMultirideTicketDataParameter, Observable<SearchMultirideTicketData>>(5)
    /**
     * The key holds the search parameter plus start date and contract key, so the same route on
     * another date gets its own entry. With five slots, a sixth distinct key evicts the least
     * recently used one.
     */
    private val cache = LruCache<DiscountServicesParameter, Observable<List<PurchaseDiscountItem>>>(5)

    override fun observeSearchMultirideTicketData(
        fromStation: IBasicObject,
        toStation: IBasicObject,
        consumerCategory: IBasicObject
    ): Observable<SearchMultirideTicketData> {
        // Built the same way as in observePurchaseDiscountItems, so equal inputs there and here
        // can share one searchDataCache entry.
        val parameter = SearchMultirideTicketDataParameter.create(
            null,
            fromStation,
            toStation,
            consumerCategory
        )
        return observeSearchMultirideTicketData(parameter)
    }

    /**
     * Picks the first bookable discount whose primary variant id, or alternate variant id when
     * present, equals discountId. If no discount matches, find yields null.
     */
    override fun observeDiscount(
        fromStation: IBasicObject,
        toStation: IBasicObject,
        consumerCategory: IBasicObject,
        companyContractKey: String?,
        startDate: LocalDate,
        discountId: String
    ): Observable<Optional<BookableDiscount>> = observeDiscounts(
        fromStation,
        toStation,
        consumerCategory,
        companyContractKey,
        startDate
    ).map { discounts -> Optional.of(discounts.find { discount -> discount.primaryVariant.id == discountId || discount.alternateVariant?.id == discountId }) }

    /**
     * Drops every item that is not a BookableDiscount and keeps the rest in order.
     */
    override fun observeDiscounts(
        fromStation: IBasicObject,
        toStation: IBasicObject,
        consumerCategory: IBasicObject,
        companyContractKey: String?,
        startDate: LocalDate
    ): Observable<List<BookableDiscount>> = observePurchaseDiscountItems(
        fromStation,
        toStation,
        consumerCategory,
        companyContractKey,
        startDate
    ).map { items -> items.filterIsInstance<BookableDiscount>() }

    /**
     * @param startDate the first day the discount should be valid.
     */
    override fun observePurchaseDiscountItems(
        fromStation: IBasicObject,
        toStation: IBasicObject,
        consumerCategory: IBasicObject,
        companyContractKey: String?,
        startDate: LocalDate
    ): Observable<List<PurchaseDiscountItem>> {
        // Construct parameters
        val parameter = SearchMultirideTicketDataParameter.create(
            null,
            fromStation,
            toStation,
            consumerCategory
        )

        // Two calls that differ only in contract key share the search data but make separate price
        // requests, because the token depends on companyContractKey.
        return cache.use(
            DiscountServicesParameter(parameter, startDate, companyContractKey)
        ) {
            // Fetch required data
            observeSearchMultirideTicketData(parameter)
                .switchMapSingle { searchData ->
                    discountsApiService.getDiscountPrices(
                        searchData.getSearchToken(companyContractKey),
                        startDate
                    )
                        .map { discountPrices ->
                            PurchaseDiscountItem.from(
                                SimpleKeyValue.copyOf(fromStation),
                                SimpleKeyValue.copyOf(toStation),
                                SimpleKeyValue.copyOf(consumerCategory),
                                startDate,
                                discountPrices
                            )
                        }
                }
        }
    }

    /**
     * Cached by the search parameter alone, so start date and contract key never split this entry.
     */
    fun observeSearchMultirideTicketData(parameter: SearchMultirideTicketDataParameter): Observable<SearchMultirideTicketData> =
        searchDataCache.use(parameter) {
            discountsApiService.createSearchMultirideTicketData(parameter).toObservable()
        }
}

/**
 * Each subscriber gets exactly one value, either the latest replayed one or the first from a new
 * request, and the stream then never completes. Errors before that value still pass through.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun <K : Any, V : Any> LruCache<K, Observable<V>>.use(
    key: K,
    crossinline valueSupplier: () -> Observable<V>
): Observable<V> = getOrPut(key) {
    // ReplayingShare keeps one upstream subscription for all current subscribers and replays the
    // latest value to new ones. The composed observable is what gets cached for the key.
    valueSupplier().compose(ReplayingShare.instance())
}
    .take(1)
    .concatWith(Observable.never())
    .ensureObserveOnMain()

/*
 * Predicate that passes only order data whose data was fetched successfully.
 */
package se.sj.android.repositories

internal object DiscountsRepositoryImplReloadMultiridesClosure5 : (OrderData) -> Boolean {
    override fun invoke(orderData: OrderData): Boolean {
        return orderData.hasSuccessfullyFetchedData
    }
}

package se.sj.android.repositories

/**
 * Whether the [OrderData] has successfully fetched data from the API.
 */
internal object OrderRepositoryImplCreateReloadOrdersCompletableClosure5 : (OrderData) -> Boolean {
    /**
     * Only orders whose API fetch succeeded pass this filter.
     */
    override fun invoke(orderData: OrderData): Boolean =
            orderData.hasSuccessfullyFetchedData
}

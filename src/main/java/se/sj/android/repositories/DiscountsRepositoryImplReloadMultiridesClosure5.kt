package se.sj.android.repositories

internal object DiscountsRepositoryImplReloadMultiridesClosure5 : (OrderData) -> Boolean {
    override fun invoke(it: OrderData): Boolean {
        // Keeps only orders whose data fetch succeeded.
        return it.hasSuccessfullyFetchedData
    }
}

package se.sj.android.repositories

/**
 * Maps an [OrderData] to a list of db friendly [PersistableMultiride]s.
 */
internal object DiscountsRepositoryImplPersistFromOrderClosure : (OrderData) -> List<PersistableMultiride> {
    /**
     * One order may produce several persistable multirides, or none.
     */
    override fun invoke(orderData: OrderData): List<PersistableMultiride> {
        return orderData.asPersistableMultirides()
    }
}

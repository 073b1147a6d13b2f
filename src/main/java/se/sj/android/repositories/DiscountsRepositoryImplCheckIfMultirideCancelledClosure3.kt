package se.sj.android.repositories

import se.sj.android.api.objects.SJAPIOrderService

/**
 * Returns true if [SJAPIOrderService] is not paid.
 */
internal object DiscountsRepositoryImplCheckIfMultirideCancelledClosure3 : (SJAPIOrderService) -> Boolean {
    /**
     * A service that is no longer paid is treated as the sign that the multiride was cancelled.
     */
    override fun invoke(service: SJAPIOrderService): Boolean {
        return !service.isPaid
    }
}

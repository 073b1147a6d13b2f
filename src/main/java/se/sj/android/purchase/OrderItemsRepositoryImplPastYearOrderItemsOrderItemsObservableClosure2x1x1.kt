/*
 * Converts an epoch-millisecond count into an Instant as a reusable function value.
 */
package se.sj.android.purchase

import org.threeten.bp.Instant

internal object OrderItemsRepositoryImplPastYearOrderItemsOrderItemsObservableClosure2x1x1 : (Long) -> Instant {
    override fun invoke(
        millis: Long
    ): Instant {
        return Instant.ofEpochMilli(millis)
    }
}

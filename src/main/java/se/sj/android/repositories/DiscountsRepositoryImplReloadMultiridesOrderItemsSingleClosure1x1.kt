/*
 * Converts fetched multiride order items into order data, forwarding the cut-off time and the
 * customer id captured at construction; the customer id may be null and is passed on unchanged.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.Instant
import se.sj.android.api.objects.MultirideOrderItem

internal class DiscountsRepositoryImplReloadMultiridesOrderItemsSingleClosure1x1(private val cutOffTime: Instant, private val optionalCustomerId: String?) : (ImmutableList<MultirideOrderItem>) -> List<OrderData> {
    override fun invoke(items: ImmutableList<MultirideOrderItem>): List<OrderData> {
        return items.asOrderData(cutOffTime, optionalCustomerId)
    }
}

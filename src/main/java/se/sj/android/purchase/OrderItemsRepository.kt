/*
 * Declares streams of travel order items for the past year and for recent orders, plus a callback
 * that receives newly loaded API order items.
 */
package se.sj.android.purchase

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Observable
import se.sj.android.api.objects.SJAPITravelOrderItem

interface OrderItemsRepository {
  val pastYearOrderItems: Observable<ImmutableList<TravelOrderItem>>
  val recentOrderItems: Observable<ImmutableList<TravelOrderItem>>
  fun onOrderItemsLoaded(orderItems: Iterable<SJAPITravelOrderItem>)
}

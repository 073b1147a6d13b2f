/*
 * Ends the reload chain by pairing the existing items with the order items followed by the
 * refreshed items, emitted at once as a Single. For example, two order items and one refreshed
 * item give a second list of three.
 */
package se.sj.android.repositories

import io.reactivex.Single
import io.reactivex.SingleSource

import kotlin.Pair

internal class ExistingItemsMerger(
        private val existingItems: List<OrderData>,
        private val orderItems: List<OrderData>
) : (List<OrderData>) -> SingleSource<out Pair<List<OrderData>, List<OrderData>>> {
    override fun invoke(refreshedItems: List<OrderData>): SingleSource<out Pair<List<OrderData>, List<OrderData>>> = Single.just(
            existingItems to orderItems + refreshedItems
    )
}

/*
 * List item carrying only the base discount fields, with id, price and sort class protected and
 * events empty by default.
 */
package se.sj.android.purchase.discounts.mvp

data class DiscountDiscontinuedInformation(
        override protected val id: String,
        override val discountProducer: DiscountProducer,
        override protected val price: Double,
        override val discountGroup: DiscountGroup,
        override protected val sortClass: DiscountSortClass,
        override val events: List<DiscountEvent> = emptyList()
) : PurchaseDiscountItem()

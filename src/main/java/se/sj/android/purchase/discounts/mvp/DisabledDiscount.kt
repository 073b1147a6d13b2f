/*
 * List item for a discount that isn't bookable; it keeps id, sort class and price protected, and
 * events default to an empty list.
 */
package se.sj.android.purchase.discounts.mvp

data class DisabledDiscount(
        override protected val id: String,
        override protected val sortClass: DiscountSortClass,
        override val discountProducer: DiscountProducer,
        override protected val price: Double,
        override val discountGroup: DiscountGroup,
        override val events: List<DiscountEvent> = emptyList(),
        val primaryVariant: DiscountVariant
) : PurchaseDiscountItem()

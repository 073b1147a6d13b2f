/*
 * Function object mapping a discount zone to its producer id, used to collect zone producer ids.
 */
package se.sj.android.purchase.discounts.mvp

import se.sj.android.movingo.tickets.DiscountZone

internal object BookableDiscountProducerIdsClosure2x1 : (DiscountZone) -> String {
    override fun invoke(discountZone: DiscountZone) = discountZone.producerId
}

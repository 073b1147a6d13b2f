/*
 * Maps price level codes to travel class: NO gives second class and AL gives first. Unknown codes
 * report an error via throwIfDebug and then fall back to second class.
 */
package se.sj.android.purchase.discounts.mvp

import se.sj.android.util.CommonErrorUtils

enum class DiscountClass {
    SECOND_CLASS,
    FIRST_CLASS;

    companion object {
        fun fromPriceLevel(priceLevel: String) = when (priceLevel) {
            "NO" -> SECOND_CLASS
            "AL" -> FIRST_CLASS
            else -> SECOND_CLASS.also { CommonErrorUtils.throwIfDebug(IllegalArgumentException("Unknown price level $priceLevel")) }
        }
    }
}
